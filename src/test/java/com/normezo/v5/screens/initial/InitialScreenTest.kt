/*
 * Writes a country and its locale into the application component's cache, opens InitialActivity,
 * and checks the label built from them and where each button leads. Each test calls open, which
 * starts the test server, and the @After hook stops it, so no server outlives a test.
 */
package com.normezo.v5.screens.initial

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.normezo.NormeZo
import com.normezo.R
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.register.RegisterStep1Activity
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.country.CountryInfoResponse
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import start.Finger
import start.tap

/** The older initial screen, opened with a country and language cached as onboarding leaves them. */
@RunWith(RobolectricTestRunner::class)
class InitialScreenTest {
    @After fun stop() { StubServer.stop() }

    private fun open(): InitialActivity {
        StubServer.start()
        // The cache is written before buildActivity because setup runs the activity's creation,
        // and that is when the label checked below is shown.
        val cache = (RuntimeEnvironment.getApplication() as NormeZo).component.getLogger()
        cache.setCountry(Country(CountryInfoResponse("PH", true, emptyList(), "Philippines", "Asia/Manila", 1)))
        cache.setCountryLocales(CountryLocalesResponse("en", "en", "English", "en", 1))
        return Robolectric.buildActivity(InitialActivity::class.java).setup().get()
    }

    @Test
    fun `shows the chosen country and language, and log in opens the login screen`() {
        val screen = open()
        // The label is the country name followed by the locale's language name in brackets. Here
        // the Philippines country and the English locale give the asserted text.
        assertEquals("Philippines (English)", screen.findViewById<TextView>(R.id.tvCountryLanguage).text.toString())
        tap(screen.findViewById<View>(R.id.tvLogin))
        assertEquals(LoginSignupActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `signing up with email opens registration without Facebook`() {
        val screen = open()
        tap(screen.findViewById<View>(R.id.btnRegister))
        // The register tap shows its dialog through the main looper, so the looper is drained
        // before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val options = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // A tap on the dialog's second row (its list handles the row's tap).
        assertNull(Finger.unreachable(options.getChildAt(1)))
        options.performItemClick(options, 1, 1)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(RegisterStep1Activity::class.java.name, next.component?.className)
        // The extra is read with true as its default, so a missing is_fb extra fails this check
        // just as a true one would.
        assertFalse(next.getBooleanExtra("is_fb", true))
        assertTrue(screen.isFinishing)
    }
}
