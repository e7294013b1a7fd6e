/*
 * Opens the login-or-signup screen with the stub server running, taps its sign-up button through
 * the shared tap helper, and checks that the first registration step is started next. The After
 * method stops the server even when the test fails.
 */
package ui.binding

import android.widget.Button
import com.normezo.R
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.register.RegisterStep1Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.tap
import stubserver.StubServer

/** The app's own layouts bind through its mapper (com.normezo.DataBinderMapperImpl, which DataBindingUtil reaches). */
@RunWith(RobolectricTestRunner::class)
class AppLayoutBindingTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `the login-or-signup screen binds its layout and its sign-up button opens registration`() {
        StubServer.start()
        val screen = Robolectric.buildActivity(LoginSignupActivity::class.java).setup().get()

        tap(screen.findViewById<Button>(R.id.btn_sign_up))

        // A tap that starts nothing leaves nextStartedActivity null, which fails here.
        assertEquals(RegisterStep1Activity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
