/*
 * Produces placeholder rows for a shimmer list. The owner sets the public fields, and each new
 * holder copies the shimmer color, angle, mask width, background, duration and direction into its
 * layout. Binding starts the animation whatever the position, so itemCount alone decides how many
 * identical rows appear.
 */
package app.shimmer;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView Adapter that acts as the data adapter of the RecyclerView.
 * Internally, this adapter manages and uses inflated {@link io.supercharge.shimmerlayout.ShimmerLayout} instance
 * for each item of the RecyclerView that contains a content layout placed as a
 * child.
 */
public final class ShimmerAdapter extends RecyclerView.Adapter {

    /**
     * These values are copied into a holder only when it is created, so changing them later
     * affects only holders made afterwards.
     */
    public int itemCount;
    public int layoutResId;
    public int shimmerColor;
    public int shimmerAngle;
    public float maskWidth;
    public Drawable background;
    public int animationDuration;
    public boolean animationReversed;

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent is cast to RecyclerView because the holder inflates into it; any other parent
        // type throws ClassCastException.
        ShimmerViewHolder shimmerViewHolder = new ShimmerViewHolder(layoutInflater, (RecyclerView) parent, layoutResId);

        shimmerViewHolder.shimmerLayout.setShimmerColor(this.shimmerColor);

        shimmerViewHolder.shimmerLayout.setShimmerAngle(this.shimmerAngle);

        shimmerViewHolder.shimmerLayout.setMaskWidth(this.maskWidth);

        Drawable background = this.background;
        // A null background keeps the background that came from inflation.
        if (background != null) {
            shimmerViewHolder.shimmerLayout.setBackground(background);
        }

        shimmerViewHolder.shimmerLayout.setShimmerAnimationDuration(this.animationDuration);

        shimmerViewHolder.shimmerLayout.setAnimationReversed(this.animationReversed);
        return shimmerViewHolder;
    }

    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        ShimmerViewHolder shimmerViewHolder = (ShimmerViewHolder) holder;
        shimmerViewHolder.shimmerLayout.startShimmerAnimation();
    }

}
