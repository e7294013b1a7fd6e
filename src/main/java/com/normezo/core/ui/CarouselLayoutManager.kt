/*
 * Gives every item of a horizontal list the same width and the same height. The width is 0.85 of
 * the screen width, capped at maxItemWidthPx. The height is the tallest child's measured height.
 * onLayoutChildren runs the parent layout twice. measureChildWithMargins applies the width on
 * every measure and takes the height from equalHeight, which is 0 in the first pass and the
 * tallest height in the second.
 */
package com.normezo.core.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media2.NumberFormatter as DimensionUtils

class CarouselLayoutManager(private val context: Context) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    private val widthRatio = 0.85
    private val maxItemWidthDp = 328
    private var equalHeight = 0

    init {
        // The superclass is built with VERTICAL, so this switch is what makes the list lay out and
        // scroll horizontally.
        orientation = HORIZONTAL
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Children are measured at their content's own height first, then laid out at the tallest.
        equalHeight = 0
        super.onLayoutChildren(recycler, state)

        val screenWidth = context.resources.displayMetrics.widthPixels
        val maxItemWidthPx = DimensionUtils.dpToPx(maxItemWidthDp)
        val computedWidth = (screenWidth * widthRatio).toInt()
        // With a screen 1080 px wide, computedWidth is (1080 * 0.85).toInt() = 918, and
        // targetWidth is the smaller of 918 and maxItemWidthPx.
        val targetWidth = minOf(computedWidth, maxItemWidthPx)

        var maxHeight = 0
        for (i in 0 until childCount) {
            getChildAt(i)?.let { child ->
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Writing layoutParams only on a change avoids a requestLayout for children that
                // already match.
                if (params.width != targetWidth) {
                    params.width = targetWidth
                    child.layoutParams = params
                }
                // This reads measuredHeight from the measure just done, so the equalised height
                // follows the content as it grows or shrinks.
                maxHeight = maxOf(maxHeight, child.measuredHeight)
            }
        }

        for (i in 0 until childCount) {
            getChildAt(i)?.let { child ->
                val params = child.layoutParams as RecyclerView.LayoutParams
                if (params.height != maxHeight) {
                    params.height = maxHeight
                    child.layoutParams = params
                }
            }
        }
        // Set before the second pass so measureChildWithMargins forces every child to maxHeight;
        // if every child measured 0 tall, it stays 0 and children fall back to WRAP_CONTENT.
        equalHeight = maxHeight
        super.onLayoutChildren(recycler, state)
    }

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        val params = child.layoutParams as RecyclerView.LayoutParams
        // Same width rule as onLayoutChildren, written straight into the params before the parent
        // measures.
        params.width = minOf((context.resources.displayMetrics.widthPixels * widthRatio).toInt(), DimensionUtils.dpToPx(maxItemWidthDp))
        params.height = if (equalHeight > 0) equalHeight else RecyclerView.LayoutParams.WRAP_CONTENT
        super.measureChildWithMargins(child, widthUsed, heightUsed)
    }
}
