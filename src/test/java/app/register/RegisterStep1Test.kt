/*
 * Builds the step-one registration view model by hand, from a preferences-backed session store and
 * from Retrofit and auth clients whose base URLs come from system properties. It saves twice with
 * the same password and terms: first with an email the server already holds, which must raise
 * EmailAlreadyExist, then with an unused one, which must finish registration and store that email
 * in the preferences settings.
 */
package app.register

import android.os.Looper
import app.api.AuthClient
import app.api.TopicApi
import app.api.UserApi
import app.groups.AuthService
import app.prefs.PreferencesSessionStore
import app.repository.TopicRepository
import app.repository.UserRepository
import app.validation.PatternEmailValidator
import app.validation.PhoneNumberValidator
import app.validation.errors.ErrorCode
import com.shawnlin.preferencesmanager.PreferencesManager
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigImpl
import remoteconfig.RemoteConfigReader
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.StubServer

/** Registration step 1 (email account) against the stand-in server's registration checks. */
@RunWith(RobolectricTestRunner::class)
class RegisterStep1Test {

    @Test
    fun takenEmailIsRefusedAndAFreeOneIsKeptForStepTwo() {
        StubServer.start()
        PreferencesManager(RuntimeEnvironment.getApplication()).init()
        val cache = PreferencesSessionStore(AuthService())
        val moshi = MoshiConverterFactory.create()
        val api = Retrofit.Builder().client(OkHttpClient()).addConverterFactory(moshi)
            .baseUrl(System.getProperty("normezo.api.url")!!).build()
        val auth = AuthClient(OkHttpClient(), moshi, System.getProperty("normezo.auth.url")!!).getAuthService()
        // The last argument is null here, while SignInTest passes an ErrorReporter in the same
        // position.
        val users = UserRepository(auth, api.create(UserApi::class.java), cache, TopicRepository(api.create(TopicApi::class.java)), null)
        // the phone checks are not reached on the email path
        val phones = object : PhoneNumberValidator {
            override fun isValidMobile(mobileNumber: String, countryCode: String) = false
            override fun formatNumber(mobileNumber: String?, countryCode: String) = mobileNumber.orEmpty()
        }
        val viewModel = RegisterStep1ViewModel(cache, RemoteConfigReader(RemoteConfigImpl()), users, phones, PatternEmailValidator())
        viewModel.password.value = "secret123"
        viewModel.confirmPassword.value = "secret123"
        viewModel.termsAccepted.value = true

        viewModel.email.value = "demo@normezo.test"
        viewModel.save()
        // save returns before its result arrives. waitFor pumps the main looper until loading is
        // false again, and only then is the error event read.
        waitFor { viewModel.loading.value == false }
        assertEquals(ErrorCode.EmailAlreadyExist, viewModel.errorEvent.value?.code)

        viewModel.email.value = "new.member@normezo.test"
        viewModel.save()
        waitFor { viewModel.registrationComplete.value == true }
        assertEquals("new.member@normezo.test", cache.getPreferencesSettings().email)
    }

    /**
     * Checks done, then drains the main looper and sleeps 10 ms before checking again, so
     * background work can post its result. Once ten seconds have passed it throws
     * IllegalStateException with "timed out". A condition that is already true returns at once.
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
