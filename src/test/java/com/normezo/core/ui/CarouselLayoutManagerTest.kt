/*
 * Robolectric test that CarouselLayoutManager sizes each laid-out item to the tallest item's
 * content, and sizes them again when the data changes. The adapter reads the mutable heights list
 * each time it binds a view. Reassigning that list and calling notifyDataSetChanged rebinds the
 * views with new heights. Idling the main looper then runs the layout pass before the measured
 * heights are read.
 */
package com.normezo.core.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CarouselLayoutManagerTest {

    @Test
    fun itemsTakeTheTallestContentAgainAfterTheContentShrinksOrGrows() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A var captured by the adapter, so reassigning it changes what the next rebind gives each
        // item's inner block.
        var heights = listOf(100, 300)
        val list = RecyclerView(activity)
        list.layoutManager = CarouselLayoutManager(activity)
        // Each item's content is a block of the height its data gives.
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = heights.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(activity).apply { addView(View(activity)) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as FrameLayout).getChildAt(0).layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heights[position])
            }
        }
        activity.setContentView(list)
        // Runs the pending first layout, with contents of 100 and 300.
        shadowOf(Looper.getMainLooper()).idle()

        // Shrink case: the tallest content drops from 300 to 150, so a stale 300 left from the
        // first layout would fail the next assertion.
        heights = listOf(100, 150)
        list.adapter!!.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()
        // Both attached item views must now report the new tallest height, including the one whose
        // own content is only 100.
        assertEquals(listOf(150, 150), list.children.map { it.height }.toList())

        // Grow case: 400 exceeds the previous 150, so both items must grow to it.
        heights = listOf(100, 400)
        list.adapter!!.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(400, 400), list.children.map { it.height }.toList())
    }
}
