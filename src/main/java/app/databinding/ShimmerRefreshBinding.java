/*
 * Abstract binding holding a shimmer list and a SwipeRefreshLayout, with no variables and no
 * inflate method.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShimmerRefreshBinding extends ViewDataBinding {

    /**
     * The non-null annotations are hints for callers; the constructor stores its arguments without
     * checking them.
     */
    @NonNull
    public final com.lorsatro.views.shimmer.ShimmerRecyclerViewX shimmerList;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;


    public ShimmerRefreshBinding(Object _bindingComponent, View _root, com.lorsatro.views.shimmer.ShimmerRecyclerViewX shimmerList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, 0);
        this.shimmerList = shimmerList;
        this.refreshLayout = refreshLayout;
    }

}
