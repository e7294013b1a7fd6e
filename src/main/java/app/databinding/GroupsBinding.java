package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

/**
 * Base for a list with shimmer loading inside a swipe-to-refresh container, without a toolbar.
 */
public abstract class GroupsBinding extends ViewDataBinding {
    public final ShimmerRecyclerViewX shimmerRecycler;
    public final SwipeRefreshLayout swipeRefresh;

    public static final int defaultId = 0;

    public GroupsBinding(Object obj, View view, ShimmerRecyclerViewX shimmerRecycler, SwipeRefreshLayout swipeRefresh) {
        // Passes 0, so no child binding is declared at this level.
        super(obj, view, 0);
        this.shimmerRecycler = shimmerRecycler;
        this.swipeRefresh = swipeRefresh;
    }
}
