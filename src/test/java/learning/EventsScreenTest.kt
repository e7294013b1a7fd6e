package learning

import com.normezo.R
import com.normezo.v5.screens.events.ScanEventQRActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class EventsScreenTest {
    @After fun stop() { StubServer.stop() }

    @Test
    fun anEventLinkShowsTheEventAndCheckInOpensItsScanner() {
        val events = openFromMain("swrx://swiperxapp.com/events/1")
        waitFor { "Hospital Pharmacy Congress" in texts(events) }
        events.findViewById<android.view.View>(R.id.button_checkin).performClick()
        val scan = shadowOf(events).nextStartedActivity
        assertEquals(ScanEventQRActivity::class.java.name, scan.component!!.className)
        assertEquals(1, scan.getIntExtra("eventId", -1))
    }
}
