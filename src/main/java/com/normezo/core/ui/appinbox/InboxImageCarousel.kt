/*
 * Shows imgLinks as a horizontal, page-snapping image list with one indicator dot per image,
 * tinted blue at currentPosition and grey elsewhere. Setting imgLinks refreshes the adapter and
 * enables scrolling and dots only for two or more images. It also moves currentPosition from -1 to
 * 0 on the first non-empty list. currentPosition has a private setter that outside code reaches
 * through selectPosition. Each change retints the dots and, when onCarouselAction is set, stores
 * the index in the message holder and rebinds its message.
 */
package com.normezo.core.ui.appinbox

import androidx.recyclerview.widget.PagerSnapHelper
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.normezo.R
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callbacks.CallbackHolder
import carousel.CarouselImageListener
import carouseladapter.ImageCarouselAdapter
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.normezo.core.ui.ScrollableLinearLayoutManager
import handlers.CarouselActionHandler
import inbox.OnCarouselAction
import messages.InboxMessageHolder
import scroll.ScrollCallback
import viewbindings.ThreeViewBinding

class InboxImageCarousel : FrameLayout {
    private val binding: ThreeViewBinding
    private val adapter: ImageCarouselAdapter

    var onCarouselAction: OnCarouselAction? = null

    var imgLinks: List<String> = listOf()
        set(value) {
            field = value
            // notifyDataSetChanged redraws every item, since the whole list is swapped.
            adapter.items = value
            adapter.notifyDataSetChanged()

            // This runs through currentPosition's setter, so the first image is selected and the
            // holder rebound before the dots below are tinted.
            if (currentPosition == -1 && imgLinks.isNotEmpty()) {
                currentPosition = 0
            }

            ((binding.thirdView as RecyclerView).layoutManager as ScrollableLinearLayoutManager).scrollEnabled = imgLinks.size > 1

            val indicators = binding.secondView as LinearLayout
            if(imgLinks.size > 1){
                indicators.visibility = View.VISIBLE
                val carouselIndicatorsCount: Int = (adapter.items as List<*>).size
                // Dots are rebuilt from scratch so that repeated assignments do not stack extra
                // dots.
                indicators.removeAllViews()
                for (i in 0 until carouselIndicatorsCount) {
                    // Inflated without attaching, so the dot gets layout params from the
                    // indicators row, then added by hand.
                    val indicator = LayoutInflater.from(context)
                        .inflate(R.layout.item_carousel_img_indicator, indicators, false)
                    indicators.addView(indicator)
                    if (indicator == null) {
                        throw NullPointerException("rootView")
                    }
                    ViewCompat.setBackgroundTintList(
                        indicator,
                        ColorStateList.valueOf(
                            if (i == currentPosition) ContextCompat.getColor(
                                context,
                                R.color.blue
                            ) else ContextCompat.getColor(context, R.color.grey)
                        )
                    )
                }

            }

            else{
                indicators.visibility = View.GONE
            }

        }
    /**
     * -1 means nothing is selected; the setter ignores a value equal to the current one.
     */
    var currentPosition: Int = -1
        private set(value) {
            if (field != value) {
                field = value

                if(onCarouselAction != null){
                    // onCarouselAction must be a CarouselActionHandler whose target is an
                    // InboxMessageHolder, or these casts throw ClassCastException.
                    val handler = onCarouselAction as CarouselActionHandler
                    if (value != -1) {
                        // Rebind the current message with the newly selected image
                        val holder = handler.target as InboxMessageHolder
                        // Rebinding happens only when the holder's index differs; with a null
                        // message the index is still stored but nothing is rebound.
                        if (value != holder.selectedImageIndex) {
                            holder.selectedImageIndex = value
                            val message: CTInboxMessage? = holder.message
                            if (message != null) {
                                holder.resetContent()
                                holder.bindMessage(message)
                            }
                        }
                    }
                }

                val indicators = binding.secondView as LinearLayout
                // Retints every dot in the row; with no dots the loop does nothing.
                for (i in 0 until indicators.childCount) {
                    val indicator = indicators.getChildAt(i) ?: throw IndexOutOfBoundsException()
                    ViewCompat.setBackgroundTintList(
                        indicator,
                        ColorStateList.valueOf(
                            if (i == currentPosition) ContextCompat.getColor(
                                context,
                                R.color.blue
                            ) else ContextCompat.getColor(context, R.color.grey)
                        )
                    )
                }
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Inflated without attaching and then added, so the container becomes this frame's only
        // child.
        val view = LayoutInflater.from(context).inflate(R.layout.item_carousel_img_container, this, false)
        addView(view)

        // A missing indicators or recycler_view id fails at construction, with its resource name
        // in the message.
        val indicators = ViewBindings.findChildViewById<LinearLayout>(view, R.id.indicators)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.indicators))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
        // Later code reads secondView as the indicators row and thirdView as the RecyclerView, so
        // the argument order here matters.
        binding = ThreeViewBinding(view as LinearLayout, indicators, recyclerView, 21)

        // The adapter starts with the empty imgLinks list; the imgLinks setter later replaces its
        // items.
        adapter = ImageCarouselAdapter(imgLinks, CallbackHolder(6).apply {
            listener = CarouselImageListener(
                this@InboxImageCarousel
            )
        })

        // Scrolling starts enabled; the imgLinks setter then turns it off for fewer than two
        // images.
        recyclerView.layoutManager = ScrollableLinearLayoutManager(context, RecyclerView.HORIZONTAL).apply {
            scrollEnabled = true
        }
        recyclerView.adapter = adapter

        // Snaps the list so that a fling settles on one whole image.
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        recyclerView.addOnScrollListener(
            ScrollCallback(
            this@InboxImageCarousel,
            3
        )
        )

    }

    companion object {

        @JvmStatic
        fun selectPosition(carousel: InboxImageCarousel, position: Int) {
            carousel.currentPosition = position
        }
    }
}
