/*
 * Horizontal, non-reversed linear layout manager whose horizontal scrolling follows the owning
 * shimmer list's canScroll flag. The flag is read each time the framework asks, so toggling it
 * needs no new manager.
 */
package app.shimmer;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

public final class ShimmerHorizontalLayoutManager extends LinearLayoutManager {

    public final ShimmerRecyclerViewX shimmerRecyclerView;

    /**
     * Creates a horizontal LinearLayoutManager
     */
    public ShimmerHorizontalLayoutManager(ShimmerRecyclerViewX shimmerRecyclerView) {
        super(shimmerRecyclerView.getContext(), HORIZONTAL, false);
        this.shimmerRecyclerView = shimmerRecyclerView;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return shimmerRecyclerView.canScroll;
    }

}
