package app.shimmer;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * The ViewHolder that hosts an instance of {@link ShimmerLayout}.
 * An internal {@link ShimmerLayout} is inflated and
 * a content layout is inflated and added as a child of the {@link ShimmerLayout}.
 */
public final class ShimmerViewHolder extends RecyclerView.ViewHolder {

    public ShimmerLayout shimmerLayout;

    /**
     * Creates an instance of {@link ShimmerViewHolder}.
     *
     * @param layoutInflater The LayoutInflater object that can be used to inflate
     *                       any views in the specified content layout of this
     *                       {@link ShimmerViewHolder}'s parent.
     * @param parent         The RecyclerView used as the parent when inflating
     *                       the {@link ShimmerLayout} of this
     *                       {@link ShimmerViewHolder}.
     * @param layoutResId    The resource of the content layout of this
     *                       {@link ShimmerViewHolder} specified using Android's
     *                       R class.
     */
    public ShimmerViewHolder(
            LayoutInflater layoutInflater,
            RecyclerView parent,
            int layoutResId
    ) {
        // attachToRoot is false because RecyclerView attaches item views itself; attaching here
        // would give the view a parent twice.
        super(layoutInflater.inflate(R.layout.viewholder_shimmer, parent, false));
        // The root of viewholder_shimmer must be a ShimmerLayout, or this cast throws
        // ClassCastException.
        this.shimmerLayout = (ShimmerLayout) this.itemView;
        // The content is attached as a child of the shimmer layout so the shimmer effect draws
        // over it.
        layoutInflater.inflate(layoutResId, this.shimmerLayout, true);
    }

}
