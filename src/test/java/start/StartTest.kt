package start

import android.os.Looper
import com.normezo.NormeZo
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
        assertTrue(RuntimeEnvironment.getApplication() is NormeZo)
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        var next = shadowOf(router).nextStartedActivity
        val end = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
            next = shadowOf(router).nextStartedActivity
        }
        assertEquals(GettingStartedActivity::class.java.name, next?.component?.className)
        assertTrue(router.isFinishing)
    }
}
