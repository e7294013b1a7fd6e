package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

public abstract class BaseShimmerRefreshBinding extends ViewDataBinding {

    public static final int rootIndex;

    static {
        rootIndex = 0;
    }

    public final ShimmerRecyclerViewX shimmerRecyclerView;
    public final SwipeRefreshLayout refreshLayout;

    public BaseShimmerRefreshBinding(Object component, View root,
                                     ShimmerRecyclerViewX shimmerRecyclerView,
                                     SwipeRefreshLayout refreshLayout) {
        super(component, root, rootIndex);
        this.shimmerRecyclerView = shimmerRecyclerView;
        this.refreshLayout = refreshLayout;
    }
}
