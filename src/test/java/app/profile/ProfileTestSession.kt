/*
 * Builds a signed-in test session: it starts StubServer, prepares preferences and a session store
 * set to the Philippines, wires repositories over Retrofit clients, and then logs in.
 */
package app.profile

import app.api.AuthService
import app.api.TopicApi
import app.api.UploadService
import app.api.UserApi
import app.auth.AuthInterceptor
import app.prefs.PreferencesSessionStore
import app.repository.ModuleRepository
import app.repository.TopicRepository
import app.repository.UserRepository
import com.peldalix.normezo.entity.http.response.country.Country
import com.peldalix.normezo.entity.http.response.country.CountryInfoResponse
import com.shawnlin.preferencesmanager.PreferencesManager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.StubServer

/**
 * The profile tests' session: the stand-in server, the app's session store (PH as the country)
 * and the repositories over the app's services, signed in as a seed user (the demo user unless told) through
 * UserRepository.loginAndCacheUser as the login screen does.
 */
class ProfileTestSession(user: String = "demo@normezo.test", password: String = "demo1234") {
    val cache: PreferencesSessionStore
    val users: UserRepository
    val modules: ModuleRepository
    val api: Retrofit

    init {
        StubServer.start()
        PreferencesManager(RuntimeEnvironment.getApplication()).init()
        // Fully qualified because the name AuthService already refers to the imported app.api
        // type.
        cache = PreferencesSessionStore(app.groups.AuthService())
        cache.setCountry(Country(CountryInfoResponse("PH", true, listOf(), "Philippines", "Asia/Manila", 1)))
        // All three Retrofit instances share this client, so every request passes through
        // AuthInterceptor over cache.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(cache)).build()
        // Base URLs come from JVM system properties, so an unset property leaves baseUrl without a
        // URL and construction fails.
        fun retrofit(property: String) = Retrofit.Builder().client(client)
            .addConverterFactory(MoshiConverterFactory.create()).baseUrl(System.getProperty(property)).build()
        api = retrofit("normezo.api.url")
        // The user repository uses the auth URL for AuthService but the api URL for user and topic
        // calls.
        users = UserRepository(retrofit("normezo.auth.url").create(AuthService::class.java), api.create(UserApi::class.java),
            cache, TopicRepository(api.create(TopicApi::class.java)), null)
        modules = ModuleRepository(retrofit("normezo.upload.url").create(UploadService::class.java))
        // Runs last because login needs users built; a null successPayload fails the constructor,
        // so no test runs without a signed-in user.
        assertNotNull(runBlocking { users.loginAndCacheUser(user, password, "device") }.successPayload)
    }
}
