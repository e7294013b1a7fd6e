/*
 * Tests signing in from the start and leaving from the main screen, under Robolectric and against
 * StubServer, which is stopped after each test. Each sign-in test first calls signedOut. It then
 * builds RouterActivity, follows it to LoginSignupActivity through open, and signIn fills and
 * submits that screen's sign-in dialog. open then follows each started activity in turn, so
 * reaching a screen is the check.
 */
package shell

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.view.activity.ExitActivity
import com.normezo.view.activity.RouterActivity
import androidx.appcompat.app.AlertDialog
import app.countries.CountrySelectDialog
import app.login.ContactInfoDialog
import newsfeed.row
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import start.tap
import start.type

/** A signed-out user (country and language chosen) signs in on the login screen RouterActivity opens; a signed-in one leaves from the main screen. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `the seed account signs in from the login screen and reaches the main screen`() {
        signedOut()
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        // open builds whichever activity the router started, which must be the login screen.
        val login = open(router, LoginSignupActivity::class.java)

        signIn(login)
        open(login, MainActivityV2::class.java)
    }

    @Test
    fun `the sign-in dialog closed and opened again signs in to the main screen once`() {
        signedOut()
        val login = open(Robolectric.buildActivity(RouterActivity::class.java).setup().get(), LoginSignupActivity::class.java)
        // Opens the dialog once and cancels it; signIn then opens it a second time.
        tap(login.findViewById<android.view.View>(R.id.btn_login))
        shadowOf(Looper.getMainLooper()).idle()
        tap(checkNotNull(login.loadingDialog) { "no login dialog" }.binding.btnCancel)
        signIn(login)
        open(login, MainActivityV2::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // No further activity is started after the main screen, so the sign-in led there only
        // once.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun `a post link opened while signed out shows the post once signed in`() {
        signedOut()
        // A view intent in the browsable category, as a browser sends when the link is followed.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("swrx://swiperxapp.com/post/1")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The link, from a browser or mail, reaches the launcher's router, which asks to sign in first.
        assertEquals(RouterActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        // The router is built with the link, so it can lead on to the post after sign-in.
        val login = open(Robolectric.buildActivity(RouterActivity::class.java, link).setup().get(), LoginSignupActivity::class.java)
        signIn(login)
        // The chain runs login, router, main screen and post screen, and the post screen must list
        // the welcome text.
        row(open(open(open(login, RouterActivity::class.java), MainActivityV2::class.java), PostActivity::class.java), "Welcome to the community!")
    }

    @Test
    fun `the login screen's country line opens the country choice, and an Indonesian's contact line the support team's contacts`() {
        signedOut("Indonesia")
        val login = open(Robolectric.buildActivity(RouterActivity::class.java).setup().get(), LoginSignupActivity::class.java)
        tap(login.findViewById(R.id.rl_language))
        assertTrue(ShadowDialog.getLatestDialog() is CountrySelectDialog)
        // Dismissing the country dialog makes the next latest-dialog check see the contact dialog.
        ShadowDialog.getLatestDialog().dismiss()
        tap(login.findViewById(R.id.tv_contact_info))
        assertTrue(ShadowDialog.getLatestDialog() is ContactInfoDialog)
    }

    /** The seed account's email and password typed in the login screen's sign-in dialog, and submitted. */
    private fun signIn(login: LoginSignupActivity) {
        tap(login.findViewById<android.view.View>(R.id.btn_login))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = checkNotNull(login.loadingDialog) { "no login dialog" }
        // The email goes into secondEditText and the password into firstEditText.
        type(dialog.binding.secondEditText, "demo@normezo.test")
        type(dialog.binding.firstEditText, "demo1234")
        tap(dialog.binding.submitButton)
    }

    @Test
    fun `back on the main screen asks, and yes leaves the app`() {
        val main = start.SignedInApp.start()
        main.onBackPressed()
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)) // "Yes"
        shadowOf(Looper.getMainLooper()).idle()
        // Leaving is shown by ExitActivity being the next activity the application started.
        assertEquals(ExitActivity::class.java.name, shadowOf(main.application).nextStartedActivity?.component?.className)
    }
}
