package shell

import android.os.Looper
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.view.activity.ExitActivity
import com.normezo.view.activity.RouterActivity
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** A signed-out user (country and language chosen) signs in on the login screen RouterActivity opens; a signed-in one leaves from the main screen. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `the seed account signs in from the login screen and reaches the main screen`() {
        signedOut()
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val login = open(router, LoginSignupActivity::class.java)

        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = checkNotNull(login.loadingDialog) { "no login dialog" }
        dialog.binding.secondEditText.setText("demo@normezo.test")
        dialog.binding.firstEditText.setText("demo1234")
        dialog.binding.submitButton.performClick()

        open(login, MainActivityV2::class.java)
    }

    @Test
    fun `back on the main screen asks, and yes leaves the app`() {
        val main = start.SignedInApp.start()
        main.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick() // "Yes"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ExitActivity::class.java.name, shadowOf(main.application).nextStartedActivity?.component?.className)
    }
}
