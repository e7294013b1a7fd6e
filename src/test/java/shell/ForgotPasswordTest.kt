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

/** Forgot password from the login dialog: the reset key goes to the address, the reset screen opens for it. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `a reset key is sent and the reset screen opens`() {
        signedOut()
        val login = login()
        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        checkNotNull(login.loadingDialog).window!!.decorView.touchables.first { (it as? android.widget.TextView)?.text.toString() == "Forgot password" }.performClick()

        val forgot = open(login, ForgotPasswordActivity::class.java)
        val form = bindingOf<BaseUsernameBinding>(forgot)
        form.usernameEdit.setText("demo@normezo.test")
        form.sendEmailButton.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        assertNotNull(StubServer.lastCode("demo@normezo.test"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals("demo@normezo.test", open(forgot, ResetPasswordActivity::class.java).intent.getStringExtra("ExtrasEmail"))
    }
}
