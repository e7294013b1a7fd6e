/*
 * Abstract base holding the included toolbar binding, a list and its refresh container for the
 * layout the inflate methods name. Those static methods build the layout through the default
 * binding component and return the binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.normezo.R;

public abstract class ViewPageProfileBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;
    public final LoadingStateView toolbar;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public ViewPageProfileBinding(Object bindingComponent, View view, LoadingStateView toolbar, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        // The 1 reserves one observable-field slot in the base class.
        super(bindingComponent, view, 1);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    public static ViewPageProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_view_page_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewPageProfileBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must place the root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_view_page_profile, null, false, DataBindingUtil.getDefaultComponent());
    }
}
