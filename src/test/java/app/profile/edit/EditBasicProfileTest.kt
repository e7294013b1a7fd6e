/*
 * Fills EditBasicProfileViewModel with a complete, valid form, then either saves it and checks
 * both the server and the local cache, or breaks two fields and checks that validation stops the
 * save. JUnit builds a new instance for each test, so every test starts from a fresh session and
 * the same filled form.
 */
package app.profile.edit

import android.os.Looper
import app.profile.ProfileTestSession
import app.validation.errors.ErrorCode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Editing and saving the basic profile through EditBasicProfileViewModel over the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EditBasicProfileTest {

    private val session = ProfileTestSession()
    /**
     * The apply block runs before any test body, so the second test only has to break the two
     * fields it checks. Country code and user types are written straight into their live data.
     */
    private val viewModel = EditBasicProfileViewModel(session.users, session.modules, session.cache).apply {
        setFirstName("Dina"); setLastName("Demo"); setMobileNumber("9171234567"); countryCode.value = "+63"
        setCountry("Philippines"); setProvince("Metro Manila"); setCity("Makati"); userTypes.value = listOf("pharmacist")
    }

    @Test
    fun savingTheBasicProfileUpdatesTheUserOnTheServerAndInTheCache() {
        val saved = viewModel.success.test()
        runBlocking { viewModel.updateBasicProfile() }
        val deadline = System.currentTimeMillis() + 10_000
        // The save result can arrive through the main looper, so the looper is drained until a
        // value appears or ten seconds pass. On timeout the assertion below fails on an empty
        // list.
        while (saved.values().isEmpty() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(true), saved.values())
        assertEquals("Dina", session.cache.getUser(true)?.firstName)
        val me = runBlocking { session.users.me() }.successPayload!!
        assertEquals("Makati", me.location?.city)
    }

    @Test
    fun missingNamesAndAWrongNumberAreReportedTogetherAndNothingIsSent() {
        val before = runBlocking { session.users.me() }.successPayload!!.firstName
        viewModel.setFirstName(""); viewModel.setMobileNumber("12")
        val errors = viewModel.errors.test()
        runBlocking { viewModel.updateBasicProfile() }

        assertEquals(listOf(ErrorCode.FirstNameRequired, ErrorCode.MobileNumberInvalid), errors.values().single().map { it.code })
        assertTrue(viewModel.success.test().values().isEmpty())
        assertEquals(before, runBlocking { session.users.me() }.successPayload!!.firstName)
    }
}
