/*
 * Abstract binding for the activity_cpd_list screen. It holds a toolbar with title and subtitle;
 * back, cancel, save and share buttons; and a body that is either a shimmer list in a
 * SwipeRefreshLayout within a content layout or an empty-state layout. The constructor stores the
 * eleven views, and headerText is the one data variable, changed through the abstract
 * setHeaderText. The static inflate overloads build the view tree and return its generated
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public abstract class BaseToolbarBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final Button cancelButton;
    public final MaterialButton saveButton;
    public final ImageButton backButton;
    public final MaterialButton shareButton;
    public final LinearLayout contentLayout;
    public final RelativeLayout emptyLayout;
    public final ShimmerRecyclerViewX listView;
    public final SwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Backing value for setHeaderText. It is not observed, so writing it directly does not by
     * itself schedule a rebind.
     */
    public String headerText;

    public BaseToolbarBinding(Object component, View root,
                              Button cancelButton,
                              MaterialButton saveButton,
                              ImageButton backButton,
                              MaterialButton shareButton,
                              LinearLayout contentLayout,
                              RelativeLayout emptyLayout,
                              ShimmerRecyclerViewX listView,
                              SwipeRefreshLayout refreshLayout,
                              Toolbar toolbar,
                              TextView titleView,
                              TextView subtitleView) {
        // rootIndex passes 0 as the count of observed local fields.
        super(component, root, rootIndex);
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setHeaderText(String text);

    // The layout of this binding is activity_cpd_list (CpdListActivity).
    public static BaseToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout with the default DataBindingComponent and returns
        // its binding. When attachToRoot is true the new tree is added to root; otherwise root
        // only supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cpd_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseToolbarBinding inflate(LayoutInflater inflater) {
        // Has no parent and does not attach, so the returned root gets no layout params from a
        // container and must be added by the caller, for example through setContentView.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_cpd_list, null, false, DataBindingUtil.getDefaultComponent());
    }
}
