/*
 * Vertical, non-reversed linear layout manager whose vertical scrolling follows the owning shimmer
 * list's canScroll flag. The flag is read on each check, so toggling it takes effect without
 * rebuilding the manager.
 */
package app.shimmer;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

public final class ShimmerVerticalLayoutManager extends LinearLayoutManager {

    public final ShimmerRecyclerViewX shimmerRecyclerView;

    /**
     * Creates a vertical LinearLayoutManager
     */
    public ShimmerVerticalLayoutManager(ShimmerRecyclerViewX shimmerRecyclerView) {
        super(shimmerRecyclerView.getContext(), VERTICAL, false);
        this.shimmerRecyclerView = shimmerRecyclerView;
    }

    @Override
    public final boolean canScrollVertically() {
        return shimmerRecyclerView.canScroll;
    }

}
