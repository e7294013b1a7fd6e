package shell

import android.os.Looper
import com.normezo.NormeZo
import com.normezo.R
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.view.activity.RouterActivity
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.country.CountryInfoResponse
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.SignedInApp
import stubserver.StubServer

/** A signed-out user (country and language chosen) signs in on the login screen RouterActivity opens. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun `the seed account signs in from the login screen and reaches the main screen`() {
        StubServer.start()
        val cache = (RuntimeEnvironment.getApplication() as NormeZo).component.getLogger()
        cache.setCountry(Country(CountryInfoResponse("ph", true, emptyList(), "Philippines", "Asia/Manila", 1)))
        cache.setCountryLocales(CountryLocalesResponse("en", "en", "English", "english", 1))
        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginSignupActivity::class.java, SignedInApp.next(router)).setup().get()

        login.findViewById<android.view.View>(R.id.btn_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = checkNotNull(login.loadingDialog) { "no login dialog" }
        dialog.binding.secondEditText.setText("demo@normezo.test")
        dialog.binding.firstEditText.setText("demo1234")
        dialog.binding.submitButton.performClick()

        assertEquals(MainActivityV2::class.java.name, SignedInApp.next(login).component?.className)
    }
}
