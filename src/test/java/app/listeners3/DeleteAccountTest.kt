/*
 * Runs the account deletion against ProfileTestSession's repositories and checks the result on
 * both the server and the session side.
 */
package app.listeners3

import app.profile.ProfileTestSession
import app.validation.errors.ErrorCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deleting the account through DeleteAccountViewModel: the server ends the account (it can no longer sign in) and the session is cleared. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @Test
    fun deletingTheAccountEndsItOnTheServerAndClearsTheSession() {
        val session = ProfileTestSession("mia@normezo.test", "mia12345")
        val viewModel = DeleteAccountViewModel(session.users, session.cache)
        // runBlocking waits for the suspending delete to finish before the asserts.
        runBlocking { viewModel.deleteAccount() }

        assertEquals(DeleteAccountViewModel.UiState.Deleted, viewModel.uiState.value)
        // An empty device name is how the cleared session shows in the cache.
        assertEquals("", session.cache.getDeviceName())
        val signIn = runBlocking { session.users.loginAndCacheUser("mia@normezo.test", "mia12345", "device") }
        // The same credentials that signed in before now fail with InvalidUserOrPassword.
        assertEquals(ErrorCode.InvalidUserOrPassword, signIn.error?.code)
    }
}
