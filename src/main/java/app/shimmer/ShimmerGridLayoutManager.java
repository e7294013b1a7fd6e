/*
 * Grid layout manager whose vertical scrolling follows the owning shimmer list's canScroll flag.
 * The flag is read on every check, so changes apply at once.
 */
package app.shimmer;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lorsatro.views.shimmer.ShimmerRecyclerViewX;

public final class ShimmerGridLayoutManager extends GridLayoutManager {

    public final ShimmerRecyclerViewX shimmerRecyclerView;

    public ShimmerGridLayoutManager(ShimmerRecyclerViewX shimmerRecyclerView, int spanCount) {
        super(shimmerRecyclerView.getContext(), spanCount);
        this.shimmerRecyclerView = shimmerRecyclerView;
    }

    @Override
    public final boolean canScrollVertically() {
        return shimmerRecyclerView.canScroll;
    }

}
