/*
 * Abstract binding for a list screen. The constructor stores an included toolbar binding and four
 * views as public final fields. The static inflate methods build the concrete binding from
 * R.layout.activity_liked_posts with the default binding component. The concrete subclass supplies
 * the views after mapping the layout, so the parameter order alone ties each field to its view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normezo.R;

/**
 * This layout includes a toolbar, and that child binding is held in toolbarBinding.
 */
public abstract class ActivityLikedPostsBinding extends ViewDataBinding {

    @NonNull
    public final app.databinding.LoadingStateView toolbarBinding;

    @NonNull
    public final android.widget.RelativeLayout emptyContainer;

    @NonNull
    public final com.lorsatro.views.shimmer.ShimmerRecyclerViewX shimmerList;

    /**
     * An AndroidX SwipeRefreshLayout, which wraps a scrolling child and reports the pull-down
     * refresh gesture.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.TextView statusText;


    public ActivityLikedPostsBinding(Object _bindingComponent, View _root, app.databinding.LoadingStateView toolbarBinding, android.widget.RelativeLayout emptyContainer, com.lorsatro.views.shimmer.ShimmerRecyclerViewX shimmerList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, android.widget.TextView statusText) {
        // One local field is observed, unlike the plain layouts here that pass zero.
        super(_bindingComponent, _root, 1);
        // The child toolbar binding is stored alongside the views so it can be updated with this
        // layout.
        this.toolbarBinding = toolbarBinding;
        this.emptyContainer = emptyContainer;
        this.shimmerList = shimmerList;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
    }

    /**
     * Passing attachToRoot true adds the inflated root to the given parent.
     */
    public static ActivityLikedPostsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_liked_posts, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument form with no parent and attachToRoot false.
     */
    public static ActivityLikedPostsBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_liked_posts, null, false, DataBindingUtil.getDefaultComponent());
    }
}
