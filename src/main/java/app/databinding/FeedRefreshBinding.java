/*
 * Abstract binding for a layout with a RecyclerView inside a SwipeRefreshLayout, with static
 * factories that inflate fragment_home_v2 using the default binding component. Two getters return
 * the same two views under a second pair of names. Subclasses supply the view instances through
 * the constructor.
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

public abstract class FeedRefreshBinding extends ViewDataBinding {

    public static final int ZERO;

    public final RecyclerView feedList;
    public final SwipeRefreshLayout refreshLayout;

    static {
        ZERO = 0;
    }

    public FeedRefreshBinding(
        Object _bindingComponent,
        View _root,
        RecyclerView feedList,
        SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, 0);
        this.feedList = feedList;
        this.refreshLayout = refreshLayout;
    }

    public static FeedRefreshBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns whatever binding the library builds for fragment_home_v2; with attachToRoot
        // false, the parent is used only to resolve the root's layout params and the view is not
        // added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FeedRefreshBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout's root params are not resolved against any container, so
        // the caller must attach the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_v2, null, false, DataBindingUtil.getDefaultComponent());
    }

    /** The list (the home screen's name for feedList). */
    public RecyclerView getRecyclerView() {
        return feedList;
    }

    /** The pull-to-refresh layout (the home screen's name for refreshLayout). */
    public SwipeRefreshLayout getSwipeRefresh() {
        return refreshLayout;
    }
}
