/*
 * Defines an abstract data binding for the fragment_rxclub layout. It holds the same kinds of list
 * views as RefreshListBinding, plus a LinearLayout container. The views arrive through the
 * constructor and never change afterwards. The static inflate helpers return the library's binding
 * for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public abstract class RefreshableListBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;

    // views
    public final ImageView emptyImage;

    public final LinearLayout container;

    public final ShimmerRecyclerViewX list;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final AppCompatTextView titleView;

    /**
     * Subclasses must pass views in this parameter order: emptyImage, container, list,
     * refreshLayout, toolbar, titleView.
     */
    public RefreshableListBinding(Object bindingComponent, View root,
            ImageView emptyImage, LinearLayout container, ShimmerRecyclerViewX list, SwipeRefreshLayout refreshLayout, Toolbar toolbar, AppCompatTextView titleView) {
        super(bindingComponent, root, 0);
        this.emptyImage = emptyImage;
        this.container = container;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    /**
     * Inflates fragment_rxclub with root as parent. Passing false for attachToRoot returns the
     * tree unattached.
     */
    public static RefreshableListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rxclub, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the caller must attach the returned root view itself.
     */
    public static RefreshableListBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rxclub, null, false, DataBindingUtil.getDefaultComponent());
    }
}
