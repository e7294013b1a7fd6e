/*
 * Builds the country dialog over a real Retrofit client and CountrySelectionViewModel inside a
 * Robolectric activity. It picks a country and a language through the spinners, then checks both
 * what onSubmit received and what the session store kept. The dialog loads its lists
 * asynchronously, so waitFor polls them while running the main looper.
 */
package app.countries

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.api.ContentService
import app.di3.CloudConfigRetrofitFactory
import app.groups.AuthService
import app.prefs.PreferencesSessionStore
import app.repository.CloudRepository
import com.normezo.R
import com.shawnlin.preferencesmanager.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.StubServer
import start.tap

/** Onboarding's country and language dialog over the stand-in server's cloud config. */
@RunWith(RobolectricTestRunner::class)
class CountrySelectionTest {

    @Test
    fun pickingCountryAndLanguageKeepsThemAndSubmits() {
        StubServer.start()
        PreferencesManager(RuntimeEnvironment.getApplication()).init()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme goes on before setup creates the activity, so the dialog's views find its
        // attributes when they inflate.
        screen.get().setTheme(R.style.V6_BottomSheetDialog)
        val activity = screen.setup().get()
        val cache = PreferencesSessionStore(AuthService())
        val retrofit = CloudConfigRetrofitFactory(null) { MoshiConverterFactory.create() }.get() as Retrofit
        val viewModel = CountrySelectionViewModel(cache, CloudRepository(retrofit.create(ContentService::class.java), cache))
        val dialog = CountrySelectDialog(activity, cache, viewModel)
        val submitted = ArrayList<String>()
        dialog.listener = object : CountrySelectDialog.SelectionListener {
            override fun onCountrySelected(country: com.peldalix.normezo.entity.http.response.country.Country) {}
            override fun onLocaleSelected(locale: com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse) {}
            override fun onCancel() {}
            override fun onDismiss() {}
            override fun onSubmit(preferences: String, country: String, locale: String) {
                submitted.add("$country/$locale")
            }
        }
        dialog.show()

        waitFor { dialog.countries.isNotEmpty() }
        // Spinner positions run one ahead of the list, so index i sits at position i + 1. If no PH
        // is loaded this gives -1 + 1 = 0.
        val ph = dialog.countries.indexOfFirst { it.info.code == "PH" } + 1
        dialog.binding.countrySpinner.setSelection(ph)
        waitFor { dialog.locales.isNotEmpty() }
        dialog.binding.localeSpinner.setSelection(1)
        // Runs the selection callbacks the spinners posted before Continue is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        tap(dialog.binding.btnContinue)

        // onSubmit receives the code lowercased, while the store keeps it as loaded.
        assertEquals(listOf("ph/English"), submitted)
        assertEquals("PH", cache.getCountry(true)?.info?.code)
        assertEquals("English", cache.getCountryLocales(true)?.label)
    }

    /**
     * Polls for up to 10 seconds, draining the main looper each round so posted network callbacks
     * run. It fails with IllegalStateException on time-out.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
