/*
 * Covers registration from the login screen through steps 1 to 4. The first test opens each step
 * from the intent the previous step started, using open. It types into fields, picks options by
 * their visible labels, and enters the server's emailed code digit by digit. It then checks the
 * cached user, the verified flag, and the move to the main screen. The second test starts step 4
 * directly, putting into the cache the details that a mobile registration leaves after step 3. It
 * checks that confirming the number sends the code to that number.
 */
package shell

import android.widget.EditText
import android.widget.LinearLayout
import app.web.PinCodeView
import app.web.PinDigitView
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.register.RegisterStep1Activity
import com.normezo.v5.screens.register.RegisterStep2Activity
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.register.RegisterStep4Activity
import com.normezo.v5.screens.register.RegistrationCompleteActivity
import com.normezo.view.activity.RouterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.Finger
import start.tap
import start.type
import stubserver.StubServer

/** Sign-up from the login screen through registration steps 1 to 4: the account is made with its address verified. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @After fun stop() { StubServer.stop() }

    /**
     * Types value into the EditText with the given id on activity a.
     */
    private fun text(a: android.app.Activity, id: Int, value: String) = type(a.findViewById<EditText>(id), value)

    @Test
    fun `a new member registers through the four steps, with the role and mobile given`() {
        signedOut()
        // signedOut leaves no user, so the router starts the login screen.
        val login = open(Robolectric.buildActivity(RouterActivity::class.java).setup().get(), LoginSignupActivity::class.java)
        tap(login.findViewById<android.view.View>(R.id.btn_sign_up))

        val step1 = open(login, RegisterStep1Activity::class.java)
        // Email is the method step 1 starts with: its field shows, the mobile field is gone, and the change offers mobile.
        assertEquals(android.view.View.GONE, step1.binding.mobileNumber.visibility)
        assertEquals(android.view.View.VISIBLE, step1.binding.tilEmail.visibility)
        assertNull(Finger.unreachable(step1.binding.tvChangeRegistrationMethod)) // the Philippines' login config offers mobile numbers
        assertEquals("Use mobile number instead", step1.binding.tvChangeRegistrationMethod.text.toString())
        assertEquals("+63", step1.findViewById<android.widget.TextView>(R.id.tv_country_code).text.toString()) // the mobile field's code
        // Each field is typed inside its input layout, which shows its hint and error.
        assertEquals(step1.binding.etEmail, step1.binding.tilEmail.editText)
        type(step1.binding.etEmail, "new.member@normezo.test")
        type(step1.binding.etPassword, "secret123")
        type(step1.binding.etRetypePassword, "secret123")
        // The terms box is checked before Next, as the form requires.
        tap(step1.binding.cbTerms)
        tap(step1.binding.btnNext)

        val step2 = open(step1, RegisterStep2Activity::class.java)
        // The mobile field shows the code of the country picked at the start (the Philippines).
        assertEquals("+63", step2.findViewById<android.widget.TextView>(R.id.tv_country_code).text.toString())
        type(step2.binding.firstInput, "New")
        type(step2.binding.lastInput, "Member")
        // The gender option is found by its label among the touchable views; first throws if no
        // view shows "Male".
        tap(step2.window.decorView.touchables.first { (it as? android.widget.TextView)?.text.toString() == "Male" })
        // Only the national number is typed; the country code is shown in its own view.
        type(step2.binding.mobileInput.findViewById(R.id.tiet_mobile_number), "9171234567")
        tap(step2.binding.continueButton)

        val step3 = open(step2, RegisterStep3Activity::class.java)
        // The role is picked by its label. Its server value, pharmacy_student, is checked on the
        // cached user at the end.
        tap(step3.window.decorView.touchables.first { (it as? android.widget.TextView)?.text.toString() == "Pharmacy Student" })
        text(step3, R.id.actv_school, "Normezo College of Pharmacy")
        text(step3, R.id.tiet_educational_attainment, "Undergraduate")
        text(step3, R.id.tiet_student_country, "Philippines")
        text(step3, R.id.tiet_student_province, "Metro Manila")
        text(step3, R.id.tiet_student_city, "Makati")
        tap(step3.findViewById<android.view.View>(R.id.btn_submit))

        val step4 = open(step3, RegisterStep4Activity::class.java)
        // Step 4 triggers the code email, so the test waits until the server has recorded a code
        // for the address.
        waitFor { StubServer.lastCode("new.member@normezo.test") != null }
        // The pin view is the first child of its container. findPinLayout gives the row that holds
        // one digit view per character.
        val pin = step4.findViewById<LinearLayout>(R.id.layout_custom_pin_code).getChildAt(0) as PinCodeView
        val digits = (pin.findPinLayout() as LinearLayout)
        // Character i of the code goes into digit view i, so the code must not be longer than the
        // number of digit views.
        StubServer.lastCode("new.member@normezo.test")!!.forEachIndexed { i, c ->
            type((digits.getChildAt(i) as PinDigitView).findEditText() as EditText, c.toString()) }
        tap(step4.findViewById<android.view.View>(R.id.btn_verify_now))

        val done = open(step4, RegistrationCompleteActivity::class.java)
        // The default false means a missing extra fails the check too.
        assertTrue(done.intent.getBooleanExtra("ExtrasIsAccountVerified", false))
        // The user the app now holds is the one the server made and returns for the new token.
        val cache = (org.robolectric.RuntimeEnvironment.getApplication() as com.normezo.NormeZo).component.getLogger()
        assertEquals("new.member@normezo.test", cache.getUser(true)?.email)
        // The role picked in step 3 and the mobile typed in step 2 reached the server.
        assertEquals(listOf("pharmacy_student"), cache.getUser(true)?.types)
        assertEquals("9171234567", cache.getUser(true)?.mobile)
        // Home opens the main screen and closes this one.
        tap(done.findViewById<android.view.View>(R.id.btn_home))
        // The next started activity is read from this screen's shadow, and it must be the main
        // screen.
        assertEquals(MainActivityV2::class.java.name, org.robolectric.Shadows.shadowOf(done).nextStartedActivity.component?.className)
        assertTrue(done.isFinishing)
    }

    @Test
    fun `a new member registering with a mobile number gets the code there once the number is confirmed on step 4`() {
        signedOut()
        // The same cache that the app's screens read, reached through the application's component.
        val cache = (org.robolectric.RuntimeEnvironment.getApplication() as com.normezo.NormeZo).component.getLogger()
        // Steps 1 to 3 as a mobile registration leaves them (step 1 clears the email of a mobile registration).
        cache.setPreferences(app.register.RegisterDetail(accountType = app.model.enums.ProfileContactType.MOBILE,
            mobileNumber = "+639171234599", password = "secret123", firstName = "Mobile", lastName = "Member", gender = "female",
            userTags = listOf("pharmacy_student")))
        // Built with no intent: step 4 must take everything from the cached details written above.
        val step4 = Robolectric.buildActivity(RegisterStep4Activity::class.java).setup().get()
        // The confirm button sits inside the included mobile-confirmation layout, so it is found
        // through that layout.
        tap(step4.findViewById<android.view.View>(R.id.include_mobile_number_confirmation).findViewById<android.view.View>(R.id.btn_confirm))
        // Outbox entries are maps with a "to" key. Matching on the number's last digits leaves the
        // prefix's format open.
        waitFor { StubServer.outbox().any { (it["to"] as? String)?.endsWith("9171234599") == true } } // the code goes to the number
    }
}
