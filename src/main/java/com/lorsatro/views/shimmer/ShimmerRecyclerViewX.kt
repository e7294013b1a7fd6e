/*
 * Swaps a RecyclerView between shimmer placeholder rows and its real content. The overridden
 * setAdapter and setLayoutManager remember every adapter and manager set from outside, telling the
 * placeholder ones apart by identity, so hideShimmerAdapter can put the remembered pair back.
 * showShimmerAdapter builds the placeholder manager from the XML attributes read in init, only
 * once, and reuses it afterwards. Both switches also pass through those overrides. Each value they
 * pass is either a placeholder or the remembered object itself, so the remembered pair is never
 * disturbed.
 */
package com.lorsatro.views.shimmer

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.shimmer.ShimmerAdapter
import app.shimmer.ShimmerGridLayoutManager
import app.shimmer.ShimmerHorizontalLayoutManager
import app.shimmer.ShimmerVerticalLayoutManager
import com.normezo.R

/**
 * A list that shows shimmering placeholder rows while its content loads: showShimmerAdapter() puts
 * the placeholders in, hideShimmerAdapter() puts back the list's own adapter and layout manager.
 * It starts with the placeholders shown.
 */
class ShimmerRecyclerViewX @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    /** False while the placeholders are shown: the placeholder layout managers do not scroll. */
    @JvmField
    var canScroll = true

    /**
     * One adapter serves the whole life of the view. init writes its layout, count and animation
     * settings before it is first shown, and setAdapter recognises it by identity.
     */
    private val shimmerAdapter = ShimmerAdapter()
    /**
     * The adapter set from outside. It is null until one is set, and again after setAdapter(null).
     */
    private var actualAdapter: Adapter<*>? = null
    /**
     * The manager set from outside, which hideShimmerAdapter restores. If none was ever set, it
     * restores null.
     */
    private var actualLayoutManager: LayoutManager? = null
    /**
     * Built on the first showShimmerAdapter call, which happens in init. It is then reused, so
     * setLayoutManager can keep recognising it by identity.
     */
    private var shimmerLayoutManager: LayoutManager? = null
    /**
     * One of the companion's LINEAR_VERTICAL, LINEAR_HORIZONTAL or GRID. Any other value gives the
     * vertical manager.
     */
    private val layoutManagerType: Int
    /**
     * Column count for the GRID manager only; the linear types ignore it.
     */
    private val gridChildCount: Int

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerRecyclerViewX, defStyle, 0)
        try {
            shimmerAdapter.layoutResId = a.getResourceId(
                R.styleable.ShimmerRecyclerViewX_shimmer_demo_layout, R.layout.layout_sample_view
            )
            // Defaults to ten placeholder rows when the attribute is absent.
            shimmerAdapter.itemCount = a.getInteger(R.styleable.ShimmerRecyclerViewX_shimmer_demo_child_count, 10)
            layoutManagerType = a.getInteger(R.styleable.ShimmerRecyclerViewX_shimmer_demo_layout_manager_type, LINEAR_VERTICAL)
            gridChildCount = a.getInteger(R.styleable.ShimmerRecyclerViewX_shimmer_demo_grid_child_count, 2)
            // When their attributes are absent, the defaults are: angle 20, mask width 0.5,
            // duration 1500, and an animation that is not reversed.
            shimmerAdapter.shimmerAngle = a.getInteger(R.styleable.ShimmerRecyclerViewX_shimmer_demo_angle, 20)
            shimmerAdapter.shimmerColor = a.getColor(
                R.styleable.ShimmerRecyclerViewX_shimmer_demo_shimmer_color,
                ContextCompat.getColor(context, R.color.shared_shimmer_color)
            )
            shimmerAdapter.maskWidth = a.getFloat(R.styleable.ShimmerRecyclerViewX_shimmer_demo_mask_width, 0.5f)
            shimmerAdapter.animationDuration = a.getInteger(R.styleable.ShimmerRecyclerViewX_shimmer_demo_duration, 1500)
            shimmerAdapter.animationReversed = a.getBoolean(R.styleable.ShimmerRecyclerViewX_shimmer_demo_reverse_animation, false)
        } finally {
            // Runs even if a lookup throws, so the TypedArray is always handed back.
            a.recycle()
        }
        // Must come after the attributes are read, because it uses layoutManagerType and
        // gridChildCount. As a result, the view starts in placeholder mode.
        showShimmerAdapter()
    }

    /** Shows the placeholder rows in place of the list's own adapter. */
    fun showShimmerAdapter() {
        canScroll = false
        // Example: layoutManagerType 2 (GRID) with gridChildCount 3 builds a three-column
        // ShimmerGridLayoutManager on the first call. Later calls reuse it through
        // shimmerLayoutManager.
        val manager = shimmerLayoutManager ?: when (layoutManagerType) {
            LINEAR_HORIZONTAL -> ShimmerHorizontalLayoutManager(this)
            GRID -> ShimmerGridLayoutManager(this, gridChildCount)
            else -> ShimmerVerticalLayoutManager(this)
        }.also { shimmerLayoutManager = it }
        layoutManager = manager
        adapter = shimmerAdapter
    }

    /** Puts back the list's own layout manager and adapter. */
    fun hideShimmerAdapter() {
        // Scrolling is turned back on before the remembered manager returns.
        canScroll = true
        // If nothing was ever set, both the manager and the adapter become null and the list shows
        // nothing.
        layoutManager = actualLayoutManager
        adapter = actualAdapter
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        // The list's own manager is kept aside while the placeholders' one is shown.
        if (layout == null) {
            // Setting null forgets the remembered manager, so a later hideShimmerAdapter leaves
            // the list without one.
            actualLayoutManager = null
        } else if (layout !== shimmerLayoutManager) {
            // Any manager other than the placeholder one is remembered and also shown at once,
            // even while the placeholders are up. It then replaces the placeholder manager on
            // screen.
            actualLayoutManager = layout
        }
        super.setLayoutManager(layout)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        if (adapter == null) {
            actualAdapter = null
        } else if (adapter !== shimmerAdapter) {
            // Same rule as setLayoutManager: the placeholder adapter is recognised by identity,
            // and every other adapter is remembered and displayed immediately.
            actualAdapter = adapter
        }
        super.setAdapter(adapter)
    }

    /**
     * The values accepted by the shimmer_demo_layout_manager_type attribute.
     */
    companion object {
        const val LINEAR_VERTICAL = 0
        const val LINEAR_HORIZONTAL = 1
        const val GRID = 2
    }

    /** The screens' names for the placeholder rows: on while loading, off when done. */
    fun showLoading() = showShimmerAdapter()

    fun hideLoading() = hideShimmerAdapter()
}
