/*
 * Abstract binding for a feed built from a shimmer list inside a SwipeRefreshLayout, inflated from
 * fragment_group_recent_posts. The constructor receives just the two views and fans each one out
 * to several public aliases. Every alias of a kind therefore refers to the same object, and code
 * may use whichever name it reads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;
import com.normezo.R;

public abstract class BaseShimmerRefreshBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final ShimmerRecyclerViewX shimmerRecyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /** The list's loading view: the shimmer list (its placeholder rows show while loading). */
    public final ShimmerRecyclerViewX loadingView;

    // The names the group feed screen (GroupRecentPostsFragment) and its callbacks read these views
    // under.
    public final ShimmerRecyclerViewX recycler;
    /**
     * pullToRefresh, swipeRefresh and swipeRefreshLayout are further names for refreshLayout; they
     * share one instance, so a state change made through any of them shows through all.
     */
    public final SwipeRefreshLayout pullToRefresh;
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /** The layout's fragment variable: the screen that shows it (the layout binds nothing from it). */
    public androidx.fragment.app.Fragment fragment;

    public BaseShimmerRefreshBinding(Object component, View root,
                                     ShimmerRecyclerViewX shimmerRecyclerView,
                                     SwipeRefreshLayout refreshLayout) {
        super(component, root, rootIndex);
        this.shimmerRecyclerView = shimmerRecyclerView;
        this.refreshLayout = refreshLayout;
        // Each alias is final and set only here, so the shared identity holds for the binding's
        // whole life; for example, recycler == shimmerRecyclerView is always true.
        this.loadingView = shimmerRecyclerView;
        this.recycler = shimmerRecyclerView;
        this.pullToRefresh = refreshLayout;
        this.swipeRefresh = refreshLayout;
        this.swipeRefreshLayout = refreshLayout;
    }

    public static BaseShimmerRefreshBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout under root, attaching it when attachToRoot is true,
        // and returns its generated binding cast to this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_recent_posts, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BaseShimmerRefreshBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_recent_posts, null, false, DataBindingUtil.getDefaultComponent());
    }
}
