/*
 * Robolectric tests of both splash activities while offline, with a cached VersionResponse whose
 * notes list Philippines and a country preference of "Philippines". minorUpdate sets all of that
 * state before building the given splash type, idles the looper, and returns the splash with the
 * AlertDialog it shows. Each test runs its check on both splash types in turn. Pressing "Later"
 * and pressing back must both start MainActivityV2.
 */
package com.normezo.v5.screens.splash

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.misc.AppState
import com.normezo.NormeZo
import com.normezo.v5.screens.home.MainActivityV2
import com.peldalix.normezo.entity.http.version.Notes
import com.peldalix.normezo.entity.http.version.VersionResponse
import com.shawnlin.preferencesmanager.PreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.tap
import stubserver.StubServer

/** The splash screens, offline, with a cached minor update for the user's country: the update dialog's answers. */
@RunWith(RobolectricTestRunner::class)
class SplashUpdateTest {
    /**
     * Stops the server once each test has finished.
     */
    @After fun stop() { StubServer.stop() }

    private fun <T : Activity> minorUpdate(type: Class<T>): Pair<T, AlertDialog> {
        StubServer.start()
        AppState.isFiltered = false
        (RuntimeEnvironment.getApplication() as NormeZo).component.getLogger()
            .setVersion(VersionResponse("7.4.0", "android", Notes(emptyList(), listOf("Philippines")), null))
        PreferencesManager.putString("country", "Philippines")
        val splash = Robolectric.buildActivity(type).setup().get()
        // Idling runs the splash's startup work so that its dialog is showing before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle()
        return splash to ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun `later on a minor update goes on to the main screen`() {
        // Running the same steps for both types checks that the two splash screens behave alike.
        for (type in listOf(SplashMainActivity::class.java, SplashGroupActivity::class.java)) {
            val (splash, dialog) = minorUpdate(type)
            assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
            tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            shadowOf(Looper.getMainLooper()).idle()
            // The simple name is the failure message, so a failure names which splash broke; the
            // safe calls turn a missing start into an assertion failure instead of a crash.
            assertEquals(type.simpleName, MainActivityV2::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun `back on a minor update's dialog goes on to the main screen`() {
        for (type in listOf(SplashMainActivity::class.java, SplashGroupActivity::class.java)) {
            val (splash, dialog) = minorUpdate(type)
            // Back is sent to the dialog itself while it shows; it is expected to lead to the same
            // screen as "Later".
            dialog.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(type.simpleName, MainActivityV2::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        }
    }
}
