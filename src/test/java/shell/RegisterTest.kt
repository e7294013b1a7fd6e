package shell

import android.widget.EditText
import android.widget.LinearLayout
import app.web.PinCodeView
import app.web.PinDigitView
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.register.RegisterStep1Activity
import com.normezo.v5.screens.register.RegisterStep2Activity
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.register.RegisterStep4Activity
import com.normezo.v5.screens.register.RegistrationCompleteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Sign-up from the login screen through registration steps 1 to 4: the account is made with its address verified. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    @After fun stop() { StubServer.stop() }

    private fun text(a: android.app.Activity, id: Int, value: String) = a.findViewById<EditText>(id).setText(value)

    @Test
    fun `a new member registers through the four steps, with the role and mobile given`() {
        signedOut()
        val login = login()
        login.findViewById<android.view.View>(R.id.btn_sign_up).performClick()

        val step1 = open(login, RegisterStep1Activity::class.java)
        step1.binding.etEmail.setText("new.member@normezo.test")
        step1.binding.etPassword.setText("secret123")
        step1.binding.etRetypePassword.setText("secret123")
        step1.binding.cbTerms.isChecked = true
        step1.binding.btnNext.performClick()

        val step2 = open(step1, RegisterStep2Activity::class.java)
        // The mobile field shows the code of the country picked at the start (the Philippines).
        assertEquals("+63", step2.findViewById<android.widget.TextView>(R.id.tv_country_code).text.toString())
        step2.binding.firstInput.setText("New")
        step2.binding.lastInput.setText("Member")
        step2.window.decorView.touchables.first { (it as? android.widget.TextView)?.text.toString() == "Male" }.performClick()
        step2.binding.mobileInput.mobileNumber = "9171234567"
        step2.binding.continueButton.performClick()

        val step3 = open(step2, RegisterStep3Activity::class.java)
        step3.window.decorView.touchables.first { (it as? android.widget.TextView)?.text.toString() == "Pharmacy Student" }.performClick()
        text(step3, R.id.actv_school, "Normezo College of Pharmacy")
        text(step3, R.id.tiet_educational_attainment, "Undergraduate")
        text(step3, R.id.tiet_student_country, "Philippines")
        text(step3, R.id.tiet_student_province, "Metro Manila")
        text(step3, R.id.tiet_student_city, "Makati")
        step3.findViewById<android.view.View>(R.id.btn_submit).performClick()

        val step4 = open(step3, RegisterStep4Activity::class.java)
        waitFor { StubServer.lastCode("new.member@normezo.test") != null }
        val pin = step4.findViewById<LinearLayout>(R.id.layout_custom_pin_code).getChildAt(0) as PinCodeView
        val digits = (pin.findPinLayout() as LinearLayout)
        StubServer.lastCode("new.member@normezo.test")!!.forEachIndexed { i, c ->
            ((digits.getChildAt(i) as PinDigitView).findEditText() as EditText).setText(c.toString()) }
        step4.findViewById<android.view.View>(R.id.btn_verify_now).performClick()

        val done = open(step4, RegistrationCompleteActivity::class.java)
        assertTrue(done.intent.getBooleanExtra("ExtrasIsAccountVerified", false))
        // The user the app now holds is the one the server made and returns for the new token.
        val cache = (org.robolectric.RuntimeEnvironment.getApplication() as com.normezo.NormeZo).component.getLogger()
        assertEquals("new.member@normezo.test", cache.getUser(true)?.email)
        // The role picked in step 3 and the mobile typed in step 2 reached the server.
        assertEquals(listOf("pharmacy_student"), cache.getUser(true)?.types)
        assertEquals("9171234567", cache.getUser(true)?.mobile)
        // Home opens the main screen and closes this one.
        done.findViewById<android.view.View>(R.id.btn_home).performClick()
        assertEquals(MainActivityV2::class.java.name, org.robolectric.Shadows.shadowOf(done).nextStartedActivity.component?.className)
        assertTrue(done.isFinishing)
    }
}
