/*
 * Covers forgot-password from the login screen's dialog through to the reset screen. The test
 * starts signed out and opens the sign-in dialog, finding the "Forgot password" entry by its
 * visible text. On the forgot screen it types the address and sends it. It then waits for the
 * confirmation alert, checks that the server recorded a reset code for that address, confirms the
 * alert, and checks the address is handed on to the reset screen.
 */
package shell

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import app.databinding.BaseUsernameBinding
import com.normezo.R
import com.normezo.v5.screens.password.forgot.ForgotPasswordActivity
import com.normezo.v5.screens.password.reset.ResetPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import start.tap
import start.type

/** Forgot password from the login dialog: the reset key goes to the address, the reset screen opens for it. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `a reset key is sent and the reset screen opens`() {
        signedOut()
        val login = login()
        tap(login.findViewById<android.view.View>(R.id.btn_login))
        // The dialog is created from a posted task, so the looper is drained before loadingDialog
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The entry has no id here, so it is found among the dialog's touchable views by its text;
        // first throws if none matches.
        tap(checkNotNull(login.loadingDialog).window!!.decorView.touchables.first { (it as? android.widget.TextView)?.text.toString() == "Forgot password" })

        val forgot = open(login, ForgotPasswordActivity::class.java)
        val form = bindingOf<BaseUsernameBinding>(forgot)
        type(form.usernameEdit, "demo@normezo.test")
        tap(form.sendEmailButton)
        // The alert appears only after the server call returns to the main thread, which waitFor
        // pumps.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        // A recorded code shows the server handled the reset request for this exact address.
        assertNotNull(StubServer.lastCode("demo@normezo.test"))
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        // The reset screen must receive the same address under the ExtrasEmail key.
        assertEquals("demo@normezo.test", open(forgot, ResetPasswordActivity::class.java).intent.getStringExtra("ExtrasEmail"))
    }
}
