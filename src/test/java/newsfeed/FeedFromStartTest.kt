package newsfeed

import android.view.View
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
        row(main, welcome)
    }

    @Test
    fun `a video post's video plays when its row is tapped`() {
        val main = signedIn()
        main.navController.navigate(R.id.home_fragment)
        row(main, "Reconstituting amoxicillin").findViewById<View>(R.id.ivVideo).performClick()
        val player = SignedInApp.open(main, ViewVideoActivity::class.java).findViewById<PlayerView>(R.id.vvVideo).player!!
        assertEquals("https://video.example/amoxicillin-suspension.mp4", player.currentMediaItem?.playbackProperties?.uri.toString())
        assertTrue(player.playWhenReady)
    }

    private fun signedIn(): MainActivityV2 = SignedInApp.start()
}
