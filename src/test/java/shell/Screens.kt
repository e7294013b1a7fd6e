/*
 * Shared helpers for the screen tests. signedOut starts the server and caches the country and
 * language that onboarding would leave; it must run before any screen is built. open follows the
 * intent one activity started into a fully set-up instance of the expected next activity, failing
 * on any other. waitFor pumps the main looper until a condition holds, because screens post their
 * results from background work back to it.
 */
package shell

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.normezo.NormeZo
import com.normezo.v5.screens.login.LoginSignupActivity
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import start.SignedInApp
import stubserver.StubServer

/** The country [country] and language chosen in onboarding (as CountrySelectDialog caches them), the stand-in server up. */
fun signedOut(country: String = "Philippines") {
    // The server must be up before the repository call below, which asks it for the country's
    // data.
    StubServer.start()
    val app = RuntimeEnvironment.getApplication() as NormeZo
    val cache = app.component.getLogger()
    // Looks up the country by its name, blocking until the repository answers.
    cache.setCountry(Country(runBlocking { app.component.getLocationRepository().getCountryInfo(country) }))
    cache.setCountryLocales(CountryLocalesResponse("en", "en", "English", "english", 1))
}

/** The screen [from] started, built from its intent. */
fun <T : Activity> open(from: Activity, type: Class<T>): T {
    val intent = SignedInApp.next(from)
    // Fails with the name of whatever activity actually started, so a wrong navigation reads
    // clearly.
    check(intent.component?.className == type.name) { "${from.javaClass.simpleName} started ${intent.component?.className}" }
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The data binding of a screen's content view. */
fun <T : ViewDataBinding> bindingOf(a: Activity): T =
    checkNotNull(DataBindingUtil.getBinding<T>(a.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)))

/**
 * Builds the login screen directly, without going through RouterActivity.
 */
fun login(): LoginSignupActivity = Robolectric.buildActivity(LoginSignupActivity::class.java).setup().get()

/** Runs the main looper until [done] holds (the screens post from IO back to Main). */
fun waitFor(done: () -> Boolean) {
    // A 10-second deadline on the wall clock.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        // Checked before each pump, so a condition that never holds throws "timed out" instead of
        // looping forever.
        check(System.currentTimeMillis() < end) { "timed out" }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // The short sleep lets background threads move on between pumps of the looper.
        Thread.sleep(10)
    }
}
