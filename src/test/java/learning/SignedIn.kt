/*
 * Starts StubServer, signs the seed account in through UserRepository in the constructor, and then
 * hands out Retrofit services that all share one OkHttp client adding the session's auth header.
 * The order in init matters: the preferences manager must be initialised before the session store
 * is used, and the store holds a country before the login call runs. api and cpd read the client
 * and cache that init sets, so they work only on a constructed instance. waitFor is the polling
 * helper that the view-model tests use to let results posted to the main thread arrive.
 */
package learning

import app.api.AuthClient
import app.api.AuthService
import app.api.TopicApi
import app.api.UserApi
import app.auth.AuthInterceptor
import app.di3.LoggingInterceptorProvider
import app.di3.MainRetrofitFactory
import app.di3.OkHttpClientWithAuthProvider
import app.di3.RetrofitWithAuthProvider
import app.errors.ErrorReporter
import app.prefs.PreferencesSessionStore
import app.repository.AppCache
import app.repository.TopicRepository
import app.repository.UserRepository
import auth.AuthTokenAuthenticator
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.country.CountryInfoResponse
import com.shawnlin.preferencesmanager.PreferencesManager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.StubServer

/**
 * The seed account signed in on the stand-in server through UserRepository, as the login screen
 * does, with the app's own clients (auth interceptor, token authenticator) for the services.
 */
class SignedIn {
    private val moshi = MoshiConverterFactory.create()
    /**
     * Discards every error report that the repositories and the token authenticator send.
     */
    private val reporter = object : ErrorReporter { override fun reportError(code: Int, url: String?, error: String?) {} }
    private lateinit var client: OkHttpClient
    val appCache: AppCache

    init {
        StubServer.start()
        PreferencesManager(org.robolectric.RuntimeEnvironment.getApplication()).init()
        val auth = AuthClient(OkHttpClient(), moshi, System.getProperty("normezo.auth.url")!!).getAuthService()
        val store = PreferencesSessionStore(app.groups.AuthService())
        appCache = store
        client = OkHttpClientWithAuthProvider(null, LoggingInterceptorProvider(null), { AuthInterceptor(store) }).get()
        store.setCountry(Country(CountryInfoResponse("PH", true, emptyList(), "Philippines", "Asia/Manila", 1)))
        val users = UserRepository(auth, api(UserApi::class.java), store, TopicRepository(api(TopicApi::class.java)), reporter)
        // loginAndCacheUser suspends, so runBlocking holds the constructor until the session is
        // stored, and check turns any login error into a failed setup.
        val login = runBlocking { users.loginAndCacheUser("demo@normezo.test", "demo1234", "") }
        check(login.error == null) { "sign-in failed: ${login.error}" }
    }

    /** A service of the main API (RetrofitWithAuthProvider). */
    fun <T> api(service: Class<T>): T = RetrofitWithAuthProvider(null, { moshi }, { client },
        { AuthTokenAuthenticator(appCache, AuthClient(client, moshi, System.getProperty("normezo.auth.url")!!), reporter) })
        .get().create(service)

    /** A service of the CPD API (MainRetrofitFactory). */
    fun <T> cpd(service: Class<T>): T =
        (MainRetrofitFactory(null, { moshi }, { appCache }, { client }, { reporter }).get() as Retrofit).create(service)
}

/** Runs the main looper until [done] holds (the view models post from IO back to Main). */
fun waitFor(done: () -> Boolean) {
    // Ten-second deadline: a condition that never holds fails with "timed out" instead of hanging
    // the run.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Idling the main looper runs the callbacks posted to it, and the 10 ms sleep lets
        // background work move on between rounds.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
