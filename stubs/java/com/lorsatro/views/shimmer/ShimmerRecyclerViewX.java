/*
 * Stand-in for ShimmerRecyclerViewX (com.lorsatro.views.shimmer), an AndroidX RecyclerView with a
 * "shimmer" loading state, from a shimmer-recyclerview library that no registry serves (its
 * adapter, holder and layout managers stand in app/shimmer). While loading is shown, the list's own
 * adapter is held back and the list does not scroll, so no stale rows show; hiding it puts the
 * adapter back. This one draws no shimmer placeholders.
 */
package com.lorsatro.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerViewX extends RecyclerView {

    /** Whether the list may scroll: false while the loading state shows. */
    public boolean mCanScroll = true;
    private Adapter<?> actualAdapter;
    private boolean shimmerShown;

    public ShimmerRecyclerViewX(Context context) {
        super(context);
    }

    public ShimmerRecyclerViewX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerViewX(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showShimmerAdapter() {
        if (!shimmerShown) {
            actualAdapter = getAdapter();
            shimmerShown = true;
            mCanScroll = false;
            super.setAdapter(null);
        }
    }

    public void hideShimmerAdapter() {
        if (shimmerShown) {
            shimmerShown = false;
            mCanScroll = true;
            super.setAdapter(actualAdapter);
        }
    }

    /** Sets the list's adapter; while loading shows, it is held until hideShimmerAdapter. */
    @Override
    public void setAdapter(Adapter adapter) {
        if (shimmerShown) {
            actualAdapter = adapter;
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mCanScroll && super.canScrollVertically(direction);
    }
}
