package newsfeed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import social.waitFor
import start.SignedInApp
import stubserver.StubServer

/**
 * The feed's jobs from the program's start, against the stand-in server (its seed has ana's welcome
 * post): the home tab lists the server's posts; a video post plays. A row is found as a user finds it: the list
 * scrolled to each of its positions in turn.
 */
@RunWith(RobolectricTestRunner::class)
class FeedFromStartTest {
    @After fun stop() { StubServer.stop() }

    private val welcome = "Welcome to the community!"

    @Test
    fun `the home tab shows the server's posts`() {
        val main = signedIn()
        main.navController.navigate(R.id.home_fragment)
        waitForRow(main, welcome)
    }

    @Test
    fun `a video post's video plays when its row is tapped`() {
        val main = signedIn()
        main.navController.navigate(R.id.home_fragment)
        waitForRow(main, "Reconstituting amoxicillin").findViewById<View>(R.id.ivVideo).performClick()
        val player = SignedInApp.open(main, ViewVideoActivity::class.java).findViewById<PlayerView>(R.id.vvVideo).player!!
        assertEquals("https://video.example/amoxicillin-suspension.mp4", player.currentMediaItem?.playbackProperties?.uri.toString())
        assertTrue(player.playWhenReady)
    }

    private fun signedIn(): MainActivityV2 = SignedInApp.start()

    /** The list row whose text holds [text]: each list on screen scrolled to each position, as a user scrolls. */
    private fun waitForRow(activity: android.app.Activity, text: String): View {
        fun lists(v: View): List<RecyclerView> = (if (v is RecyclerView && v.isShown) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        fun scrollTo(list: RecyclerView, position: Int): View? {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            return list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { holds(it, text) }
        }
        var row: View? = null
        waitFor {
            row = lists(activity.window.decorView).firstNotNullOfOrNull { list -> (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { scrollTo(list, it) } }
            row != null
        }
        return row!!
    }

    private fun holds(v: View, text: String): Boolean =
        (v is TextView && v.text.contains(text)) || (v is ViewGroup && (0 until v.childCount).any { holds(v.getChildAt(it), text) })
}
