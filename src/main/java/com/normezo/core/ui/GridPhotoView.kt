/*
 * Shows up to the first four URLs of photoUrls as a grid. One photo fills the view and two sit
 * side by side. Three use two square cells above a full-width strip. Four or more fill a 2x2 grid,
 * with a "+N" box over the last cell. The photoUrls setter loads the images and hides unused
 * slots, and onMeasure picks the height from the photo count and the height mode. onLayout then
 * places each child by the same count, giving unused children zero size, and tapping an image
 * reports its slot index, 0 to 3, to onItemAction.
 */
package com.normezo.core.ui

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.normezo.R
import app.media2.NumberFormatter as DimensionUtils
import app.misc.ImageLoader
import kotlin.math.min
import photogrid.OnPhotoItemAction

class GridPhotoView : FrameLayout {
    private val image1: ImageView
    private val image2: ImageView
    private val image3: ImageView
    private val image4: ImageView
    private val moreCountView: TextView

    /**
     * Nullable; taps are ignored while it is unset.
     */
    var onItemAction: OnPhotoItemAction? = null

    var photoUrls: List<String> = listOf()
        set(value) {
            field = value
            val images = listOf(image1, image2, image3, image4)
            // Only a single photo keeps its aspect ratio in its bounds, which gives image1 the
            // natural height that onMeasure uses for that case.
            image1.adjustViewBounds = value.size == 1
            // The text is always updated but shown only past four URLs: six URLs show "+2".
            moreCountView.text = "+${value.size - 4}"
            moreCountView.visibility = if (value.size > 4) View.VISIBLE else View.GONE
            for (idx in 0..3) {
                val url = value.getOrNull(idx)
                if (url != null) {
                    images[idx].visibility = View.VISIBLE
                    imageLoader.load(context, url, images[idx])
                } else {
                    // Clearing the drawable and hiding unused slots keeps an image from an
                    // earlier, longer list from showing.
                    images[idx].setImageDrawable(null)
                    images[idx].visibility = View.GONE
                }
            }
        }

    private val imageLoader = ImageLoader
    private val gapPx: Int = DimensionUtils.dpToPx(8)

    /**
     * Children are added image1 to image4, then moreCountView, so the count box is drawn over
     * image4, which shares its cell.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        image1 = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        image2 = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        image3 = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        image4 = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        moreCountView = TextView(context).apply {
            text = "+"
            setBackgroundColor(ContextCompat.getColor(context, R.color.cardview_dark_background))
            setTextColor(ContextCompat.getColor(context, R.color.white))
            gravity = Gravity.CENTER
            // 16 sp is converted with the system display metrics and cut to whole pixels before
            // being set as a pixel size.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                16f,
                Resources.getSystem().displayMetrics
            ).toInt().toFloat())
        }

        addView(image1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(image2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(image3, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(image4, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(moreCountView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        image1.setOnClickListener { onItemAction?.onPhotoClick(0) }
        image2.setOnClickListener { onItemAction?.onPhotoClick(1) }
        image3.setOnClickListener { onItemAction?.onPhotoClick(2) }
        image4.setOnClickListener { onItemAction?.onPhotoClick(3) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec)
        MeasureSpec.getMode(widthMeasureSpec)
        val availableHeight = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        // Measure all child views first
        measureChild(image1, widthMeasureSpec, heightMeasureSpec)
        measureChild(image2, widthMeasureSpec, heightMeasureSpec)
        measureChild(image3, widthMeasureSpec, heightMeasureSpec)
        measureChild(image4, widthMeasureSpec, heightMeasureSpec)

        moreCountView.width = availableWidth
        moreCountView.height = availableWidth
        // The count box is measured as one exact square cell: with availableWidth 400 and gapPx
        // 20, that is (400 - 20) / 2 = 190 on each side.
        measureChild(
            moreCountView,
            MeasureSpec.makeMeasureSpec((availableWidth-  gapPx) / 2, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((availableWidth - gapPx) / 2, MeasureSpec.EXACTLY)
        )

        // Calculate the height based on the number of photos
        val measuredHeight = when (photoUrls.size) {
            // No photos collapse the view to zero height.
            0 -> 0
            1 -> {
                // For a single photo, let the image determine its height based on its dimensions
                when (heightMode) {
                    // AT_MOST caps image1's natural height, while EXACTLY takes the parent's
                    // height as it is.
                    MeasureSpec.AT_MOST -> min(availableHeight, image1.measuredHeight)
                    MeasureSpec.EXACTLY -> availableHeight
                    else -> image1.measuredHeight // UNSPECIFIED
                }
            }
            // With width 400 and gapPx 20 this is 190; coerceAtLeast keeps it at 0 when the width
            // is below gapPx.
            2 -> {
                // For two images side by side, the height is one square cell (half the width minus the gap)
                val calculatedHeight = ((availableWidth - gapPx) / 2).coerceAtLeast(0)
                when (heightMode) {
                    MeasureSpec.AT_MOST -> min(availableHeight, calculatedHeight)
                    MeasureSpec.EXACTLY -> availableHeight
                    else -> calculatedHeight
                }
            }
            else -> { // For 3 or more images
                // The height should be the same as the width for a square grid (2x2)
                when (heightMode) {
                    // Two rows of cells plus the gap add up to the full width, so the grid's
                    // height equals its width.
                    MeasureSpec.AT_MOST -> min(availableHeight, availableWidth)
                    MeasureSpec.EXACTLY -> availableHeight
                    else -> availableWidth
                }
            }
        }

        // The width is taken from the width spec's size in every mode.
        setMeasuredDimension(availableWidth, measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // FrameLayout places the children first; every child is then laid out again below, so that
        // placement does not survive.
        super.onLayout(changed, l, t, r, b)
        // Children are placed in this view's own coordinates, whatever its offset in its parent.
        val left = 0
        val top = 0
        val right = r - l
        val bottom = b - t

        // One cell's side: a 400-wide view with gapPx 20 gives 190, so the second column starts at
        // 210.
        val width = (right - left - gapPx) / 2

        when (photoUrls.size) {
            0 -> {
                // Zero-size layouts keep unused children from taking any space or showing.
                image1.layout(0, 0, 0, 0)
                image2.layout(0, 0, 0, 0)
                image3.layout(0, 0, 0, 0)
                image4.layout(0, 0, 0, 0)
                moreCountView.layout(0, 0, 0, 0)
            }
            1 -> {
                image1.layout(left, top, right, bottom)

                image2.layout(0, 0, 0, 0)
                image3.layout(0, 0, 0, 0)
                image4.layout(0, 0, 0, 0)
                moreCountView.layout(0, 0, 0, 0)
            }
            2 -> {
                // Both photos run the full height, whatever height onMeasure chose.
                image1.layout(left, top, left + width, bottom)
                image2.layout(left + width + gapPx, top, right, bottom)

                image3.layout(0, 0, 0, 0)
                image4.layout(0, 0, 0, 0)
                moreCountView.layout(0, 0, 0, 0)
            }
            3 -> {
                image1.layout(left, top, left + width, top + width)
                image2.layout(left + width + gapPx, top, right, top + width)
                // The third photo spans both columns under the top row.
                image3.layout(left, top + width + gapPx, right, bottom)

                image4.layout(0, 0, 0, 0)
                moreCountView.layout(0, 0, 0, 0)
            }
            else -> {
                image1.layout(left, top, left + width, top + width)
                image2.layout(left + width + gapPx, top, right, top + width)
                image3.layout(left, top + width + gapPx, left + width, bottom)
                // The fourth photo and the count box share the bottom-right cell, with the box
                // drawn on top.
                image4.layout(left + width + gapPx, top + width + gapPx, right, bottom)
                moreCountView.layout(left + width + gapPx, top + width + gapPx, right, bottom)
            }
        }
    }
}
