/*
 * Starts the whole signed-in app through SignedInApp and checks the home tab's feed rows. A seeded
 * post must appear, tapping a video row's image must open the player screen playing that post's
 * video, and a page post's name must open the page's profile. Each test navigates to the home
 * destination first, then finds a row by its text. StubServer is stopped after every test.
 */
package newsfeed

import android.view.View
import android.widget.TextView
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.main.newsfeed.post.mediavideo.ViewVideoActivity
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.NetworkCapabilities
import android.view.ViewGroup
import start.SignedInApp
import start.tap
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
        tap(row(main, "Reconstituting amoxicillin").findViewById(R.id.ivVideo))
        // open returns the activity that the tap started. Its player's current item must be the
        // post's video address, set to play as soon as it is ready.
        val player = SignedInApp.open(main, ViewVideoActivity::class.java).findViewById<PlayerView>(R.id.vvVideo).player!!
        assertEquals("https://video.example/amoxicillin-suspension.mp4", player.currentMediaItem?.playbackProperties?.uri.toString())
        assertTrue(player.playWhenReady)
    }

    @Test
    fun `a page's post opens the page's profile from its name`() {
        val main = signedIn()
        main.navController.navigate(R.id.home_fragment)
        val cm = main.getSystemService(android.net.ConnectivityManager::class.java) // online, as the profile opener asks
        // Gives the active network the internet capability, so a connectivity check on the device
        // passes.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Searches the view tree depth-first for a TextView reading the page's name, and returns
        // the first match or null.
        fun named(v: View): View? = if (v is TextView && v.text.toString() == "Manila Central Hospital") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { named(g.getChildAt(it)) } }
        tap(named(row(main, "Free blood pressure screening"))!!)
        val page = SignedInApp.open(main, ViewPageProfileActivity::class.java)
        // The name is polled for rather than checked once, so the profile screen has time to fill
        // it in.
        SignedInApp.until("the page's name") { named(page.window.decorView) != null }
    }

    private fun signedIn(): MainActivityV2 = SignedInApp.start()
}
