/*
 * Handles taps in the inbox list. The activity's InboxViewModel marks the message read and reports
 * the click, and then the message's link, if any, is passed to the app's deep-link opener.
 */
package inbox

import app.misc.CoroutineLauncher
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.normezo.v5.screens.main.notification.CtAppInboxActivity

/**
 * A tap on a message of the app inbox: the message is marked read (and its click reported to
 * CleverTap), and the link of its shown content, if it has one, opens as the app opens links.
 */
class InboxItemListener(private val activity: CtAppInboxActivity) {

    fun onMessageClick(message: CTInboxMessage, contentIndex: Int) {
        activity.inboxViewModel().markRead(message)
        val contents = message.inboxMessageContents
        // The selected content's link is used when it has one, and otherwise the first content's
        // link. For example, with index 2 and a third content without a link, the first content's
        // link opens.
        val url = contents.getOrNull(contentIndex)?.actionUrl ?: contents.firstOrNull()?.actionUrl
        if (!url.isNullOrBlank()) CoroutineLauncher.openDeepLink(activity, url)
    }
}
