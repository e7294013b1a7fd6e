/*
 * Checks the screens shown after registration. Proceed on the suggestions screen must start the
 * popular screen, which is then built from that same intent. The popular list fills
 * asynchronously, so the test polls before laying the list out and tapping the first row's follow
 * button.
 */
package com.normezo.v5.screens.register

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.SignedInApp
import stubserver.StubServer
import start.tap

/** The people to follow after registration: the suggestions, then the popular page. */
@RunWith(RobolectricTestRunner::class)
class SuggestConnectionsTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `proceeding from the suggestions shows the popular people, who can be followed`() {
        SignedInApp.start()
        val suggestions = Robolectric.buildActivity(SuggestConnectionsActivity::class.java).setup().get()
        tap(suggestions.findViewById<View>(R.id.btnProceed))
        val popularIntent = shadowOf(suggestions).nextStartedActivity
        assertEquals(SuggestConnectionsPopularActivity::class.java.name, popularIntent.component?.className)

        val popular = Robolectric.buildActivity(SuggestConnectionsPopularActivity::class.java, popularIntent).setup().get()
        val list = popular.findViewById<RecyclerView>(R.id.rvSuggest)
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, sleeping 20 ms and draining the looper each round so the
        // adapter's update reaches the list. On timeout no holder exists below and the !! fails.
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // Measuring and laying out on a 1080 by 1920 area makes the list create view holders;
        // without this, findViewHolderForAdapterPosition has nothing to return.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.findViewById<TextView>(R.id.tvName).text.isNotBlank())
        val follow = row.findViewById<Button>(R.id.btnFollow)
        val before = follow.text.toString()
        tap(follow)
        // Only a change of label is checked, not which label replaces it.
        assertTrue(before != follow.text.toString())
    }
}
