/*
 * Runs two Robolectric tests, with the stub server started before each and stopped after it. The
 * first waits for the launcher to start its next activity, then checks that it is onboarding and
 * that the launcher is finishing. The second sends a view link to a signed-in app, follows it
 * through the main screen to the post screen, and waits until the post list shows a text starting
 * with the welcome line.
 */
package start

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.normezo.NormeZo
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.onboard.GettingStartedActivity
import com.normezo.view.activity.RouterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The start: the application from the manifest, and the launcher routing a first-time user (no
 * session, no cached country or language) to onboarding. RouterActivity routes from the Branch
 * session callback (onStart) through the remote-config fetch and RouteCoroutine, whose user
 * lookup runs on the IO dispatcher: the main looper is idled until the next activity is started.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before fun server() { StubServer.start() }
    @After fun stop() { StubServer.stop() }

    @Test
    fun firstTimeUserIsRoutedToGettingStarted() {
        // Confirms that Robolectric created the manifest's application class.
        assertTrue(RuntimeEnvironment.getApplication() is NormeZo)
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        var next = shadowOf(router).nextStartedActivity
        val end = System.currentTimeMillis() + 10_000
        // A timeout after 10 000 ms leaves next null, so the check below fails with a null class
        // name instead of hanging.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
            next = shadowOf(router).nextStartedActivity
        }
        assertEquals(GettingStartedActivity::class.java.name, next?.component?.className)
        assertTrue(router.isFinishing)
    }

    @Test
    fun `a link opened from outside opens the post it names`() {
        SignedInApp.start()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("swrx://swiperxapp.com/post/1"))
        val router = Robolectric.buildActivity(RouterActivity::class.java, link).setup().get()
        // This takes two hops: the inner open yields the main screen the launcher started, and the
        // outer one yields the post screen started from it.
        val post = SignedInApp.open(SignedInApp.open(router, MainActivityV2::class.java), PostActivity::class.java)
        val list = post.binding.recyclerView
        fun shows(v: View): Boolean = (v as? TextView)?.text?.startsWith("Welcome to the community!") == true ||
            (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })
        SignedInApp.until("the linked post") {
            // Measuring and laying out the list at a fixed 1080 by 4000 pixels on every check lets
            // it bind item views before shows searches them.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            shows(list)
        }
    }
}
