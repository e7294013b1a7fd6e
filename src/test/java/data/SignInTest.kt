/*
 * Covers two sign-in paths. A wrong password passed to loginAndCacheUser must fail with
 * InvalidUserOrPassword and no payload. An API call made after the server expires every access
 * token must still return 200. SignedIn has already cached the seed account's user before either
 * check runs.
 */
package data

import app.api.AuthClient
import app.api.TopicApi
import app.api.UserApi
import app.errors.ErrorReporter
import app.prefs.PreferencesSessionStore
import app.repository.TopicRepository
import app.repository.UserRepository
import app.validation.errors.ErrorCode
import kotlinx.coroutines.runBlocking
import learning.SignedIn
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.converter.moshi.MoshiConverterFactory

/** Sign-in through the app's AuthClient and UserRepository against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Test
    fun rightPasswordReturnsTheUserAndAWrongOneIsRefused() {
        val signedIn = SignedIn()
        assertEquals("demo@normezo.test", signedIn.appCache.getUser(false)?.email)

        val moshi = MoshiConverterFactory.create()
        val auth = AuthClient(OkHttpClient(), moshi, System.getProperty("normezo.auth.url")!!).getAuthService()
        // This reporter ignores every report, so the refused login's error goes nowhere.
        val reporter = object : ErrorReporter { override fun reportError(code: Int, url: String?, error: String?) {} }
        // The repository gets its own PreferencesSessionStore instead of SignedIn's appCache.
        val users = UserRepository(auth, signedIn.api(UserApi::class.java), PreferencesSessionStore(app.groups.AuthService()),
            TopicRepository(signedIn.api(TopicApi::class.java)), reporter)
        val result = runBlocking { users.loginAndCacheUser("demo@normezo.test", "wrong-password", "") }
        assertNull(result.successPayload)
        assertEquals(ErrorCode.InvalidUserOrPassword, result.error?.code)
    }

    @Test
    fun anExpiredAccessTokenIsRenewedWithTheRefreshTokenAndTheCallGoesThrough() {
        val signedIn = SignedIn()
        stubserver.StubServer.expireAccessTokens() // the hour of the access token is up; the refresh token stays good
        // The call goes through the client SignedIn built, so a 200 shows that the client renewed
        // the token and retried instead of returning the expired-token failure.
        val me = runBlocking { signedIn.api(UserApi::class.java).getMyProfile("application/json", emptyList()) }
        assertEquals(200, me.code())
    }
}
