/*
 * Opens the event screen from a deep link the way the main screen routes it, waits for the
 * details, then taps check-in and follows the scanner intent. The scanner then gets a new intent
 * carrying a scanned payload. The test reads every text in the dialog that follows, looking for
 * the event title. @After stops the test server.
 */
package learning

import com.normezo.R
import com.normezo.v5.screens.events.ScanEventQRActivity
import org.junit.After
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.tap
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class EventsScreenTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun anEventLinkShowsTheEventItsDateAndStatusAndCheckInOpensItsScanner() {
        val events = openFromMain("swrx://swiperxapp.com/events/1")
        waitFor { "Hospital Pharmacy Congress" in texts(events) }
        // its start date in words, and that the user has not checked in yet
        assertTrue(texts(events).containsAll(listOf("July 01, 2024", "Not checked in")))
        tap(events.findViewById<android.view.View>(R.id.button_checkin))
        val scan = shadowOf(events).nextStartedActivity
        assertEquals(ScanEventQRActivity::class.java.name, scan.component!!.className)
        // With -1 as the default, a missing extra fails the check instead of passing as 0.
        assertEquals(1, scan.getIntExtra("eventId", -1))

        // the scanned code comes back to the scanner screen as its new intent (what the router hands on):
        // the check-in is posted and its confirmation shows the event
        // the tedpermission library's provider, as the system creates it at the app's start (the camera check reads its context)
        Robolectric.setupContentProvider(com.gun0912.tedpermission.provider.TedPermissionProvider::class.java, "com.normezo.tedpermissionprovider")
        val scanner = Robolectric.buildActivity(ScanEventQRActivity::class.java, scan).setup()
        // newIntent hands the extras to the running scanner. The payload's event_id matches the
        // event opened above.
        scanner.newIntent(Intent(scan).putExtra("ExtrasScannedQRID", 1)
            .putExtra("scannedQRData", """{"type":"entry","successMessage":"Welcome","event_id":1}"""))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val shown = mutableListOf<String>()
        // Unlike texts, this walk does not skip hidden views, so any text in the dialog counts.
        fun walk(v: android.view.View) {
            if (v is android.widget.TextView) shown += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(ShadowDialog.getLatestDialog().window!!.decorView)
        // The collected list is the failure message, showing what the dialog held.
        assertTrue(shown.toString(), "Hospital Pharmacy Congress" in shown)
    }
}
