/*
 * Robolectric tests of InitialActivity, each run against a started StubServer with a country and
 * language already cached. open() fills the cache on the application component's getLogger object
 * and only then builds the activity, because the screen reads those values while it is being
 * created. The tests cover four things: the country label, the login tap, the email sign-up choice
 * in the register dialog, and the country dialog coming back after a re-creation. The @After hook
 * stops the server after every test.
 */
package com.normezo.v5.screens.initial

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.countries.CountrySelectDialog
import com.normezo.NormeZo
import com.normezo.R
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.register.RegisterStep1Activity
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.country.CountryInfoResponse
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import com.shawnlin.preferencesmanager.PreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer
import start.Finger
import start.tap

/** The older initial screen, opened with a country and language cached as onboarding leaves them. */
@RunWith(RobolectricTestRunner::class)
class InitialScreenTest {
    /**
     * Runs after each test, so the next open() starts the server again.
     */
    @After fun stop() { StubServer.stop() }

    /**
     * The cache must be filled before buildActivity, or the label would be built without these
     * values.
     */
    private fun open(): InitialActivity {
        StubServer.start()
        val cache = (RuntimeEnvironment.getApplication() as NormeZo).component.getLogger()
        // "Philippines" is the display name that the label assertion expects to see.
        cache.setCountry(Country(CountryInfoResponse("PH", true, emptyList(), "Philippines", "Asia/Manila", 1)))
        // Its "English" name forms the label's suffix, and "en" is the code the last test expects
        // to be saved.
        cache.setCountryLocales(CountryLocalesResponse("en", "en", "English", "en", 1))
        return Robolectric.buildActivity(InitialActivity::class.java).setup().get()
    }

    @Test
    fun `shows the chosen country and language, and log in opens the login screen`() {
        val screen = open()
        // The label joins the country name and the language name in the form "Name (Language)".
        assertEquals("Philippines (English)", screen.findViewById<TextView>(R.id.tvCountryLanguage).text.toString())
        tap(screen.findViewById<View>(R.id.tvLogin))
        assertEquals(LoginSignupActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // Login replaces this screen rather than stacking on it.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `signing up with email opens registration without Facebook`() {
        val screen = open()
        tap(screen.findViewById<View>(R.id.btnRegister))
        // Lets the register dialog finish showing before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val options = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // A tap on the dialog's second row (its list handles the row's tap).
        assertNull(Finger.unreachable(options.getChildAt(1)))
        // Position and id 1 select the second row, which is expected to be email sign-up.
        options.performItemClick(options, 1, 1)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(RegisterStep1Activity::class.java.name, next.component?.className)
        // The default of true makes a missing extra fail, so the extra must be present and false.
        assertFalse(next.getBooleanExtra("is_fb", true))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun `the country and language dialog comes back after the screen is re-created, and its choice still applies`() {
        val screen = open()
        val cm = screen.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability before the tap that opens the country
        // dialog.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        tap(screen.findViewById<View>(R.id.tvCountryLanguage))
        shadowOf(Looper.getMainLooper()).idle()
        // Kept so it can be told apart from the dialog shown after re-creation.
        val first = ShadowDialog.getLatestDialog() as CountrySelectDialog
        // As on a rotation: the screen is saved, destroyed and made again from its saved state.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as CountrySelectDialog
        // A different instance shows that the re-created screen built and showed its own dialog,
        // rather than leaving the old one.
        assertNotSame(first, dialog)
        assertTrue(dialog.isShowing)
        // Continue with the cached Philippines / English: the screen saves its language.
        tap(dialog.binding.btnContinue)
        // The language code from the cached locale is written under this preference key.
        assertEquals("en", PreferencesManager.getString("ExtrasLanguage"))
    }
}
