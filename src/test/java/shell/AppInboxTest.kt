/*
 * Checks that the in-app inbox screen shows what the CleverTap SDK's inbox holds, and that its
 * Unread tab filters by read state. The steps must run in order. The test signs in and builds a
 * CleverTap instance, then polls until its inbox controller exists. It pushes two messages into
 * that controller as a JSON array and marks one read. It waits until the SDK reports that read
 * flag, and only then builds the inbox activity, so the screen loads the final state. Titles are
 * read from the rows the RecyclerView actually lays out.
 */
package shell

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.normezo.R
import com.normezo.v5.screens.main.notification.CtAppInboxActivity
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.SignedInApp
import start.tap
import stubserver.StubServer

/**
 * The app inbox lists the messages that CleverTap's inbox holds: a CleverTap instance (as the app's
 * analytics makes one) gets two messages through its inbox controller, as the SDK stores what its
 * server sends; the "Unread" tab then lists only the one not read yet.
 */
@RunWith(RobolectricTestRunner::class)
class AppInboxTest {
    /**
     * Clearing the SDK's static instances keeps the instance made here out of the next test, which
     * would otherwise start with an initialized inbox.
     */
    @After fun stop() { CleverTapAPI.setInstances(null); StubServer.stop() }

    @Test
    fun `the inbox lists CleverTap's messages by tab`() {
        val main = SignedInApp.start()
        val cleverTap = CleverTapAPI.instanceWithConfig(main, CleverTapInstanceConfig.createInstance(main, "TEST-ACCOUNT", "TEST-TOKEN"))!!
        // initializeInbox may complete later, so the predicate repeats it and polls until the
        // controller is non-null; updateMessages below would fail on a null controller.
        SignedInApp.until("CleverTap's inbox") { cleverTap.initializeInbox(); cleverTap.coreState.controllerManager.ctInboxController != null }
        // Whole seconds: the millisecond clock divided by 1000, so 12_345 ms gives 12.
        val now = System.currentTimeMillis() / 1000
        // The id and title are spliced into the JSON text unescaped, so they must not contain
        // quotes or backslashes.
        fun message(id: String, title: String) = """{"_id":"$id","date":$now,"msg":{"type":"simple","content":[{"title":{"text":"$title"},"message":{"text":"Hello"}}]}}"""
        cleverTap.coreState.controllerManager.ctInboxController.updateMessages(JSONArray("[${message("m1", "Webinar today")},${message("m2", "New CPD module")}]"))
        cleverTap.markReadInboxMessage("m1")
        SignedInApp.until("m1 read") { cleverTap.getInboxMessageForId("m1")?.isRead == true }

        val inbox = Robolectric.buildActivity(CtAppInboxActivity::class.java, Intent(main, CtAppInboxActivity::class.java)).setup().get()
        // Sorted, because only the set of titles on the default tab is asserted, not their order.
        assertEquals(listOf("New CPD module", "Webinar today"), titles(inbox).sorted())
        // btn_two switches the list to the Unread tab, so only the message not marked read should
        // remain.
        tap(inbox.findViewById(R.id.btn_two))
        assertEquals(listOf("New CPD module"), titles(inbox))
    }

    private fun titles(inbox: CtAppInboxActivity): List<String> {
        val list = inbox.findViewById<RecyclerView>(R.id.rv_inbox)
        // Without an exact measure and a layout pass, a RecyclerView under Robolectric has no
        // children. The 4000 px height leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Only laid-out children are read, so rows below 4000 px would not be counted.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }
}
