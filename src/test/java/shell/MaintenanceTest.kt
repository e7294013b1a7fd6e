/*
 * Checks that the maintenance activity, once fully set up, asks the server and then starts
 * RouterActivity.
 */
package shell

import com.normezo.v5.screens.onboard.MaintenanceActivity
import com.normezo.view.activity.RouterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.SignedInApp
import stubserver.StubServer

/**
 * The maintenance screen (nothing in the app opens it; started as the system would): it asks the
 * server through the app's version call and, the server answering, goes on to the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class MaintenanceTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `the maintenance screen goes on to the app once the server answers`() {
        // The server is started before the activity's setup, because the screen's version call is
        // made during that setup.
        StubServer.start()
        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java).setup().get()
        // The class name of the intent the screen started must be RouterActivity's.
        assertEquals(RouterActivity::class.java.name, SignedInApp.next(screen).component?.className)
    }
}
