/*
 * Decides which inbox messages each tab lists. InboxViewModel keeps one option as the selected tab
 * and keeps each message for which accepts returns true.
 */
package inbox

import com.clevertap.android.sdk.inbox.CTInboxMessage

/**
 * The app inbox's three tabs (InboxTab.options, in this order): all messages, the unread ones and
 * the read ones. [key] is what the screen's "TAB_SELECTION" extra names.
 */
sealed class InboxTabOption(val key: String) {

    /** Whether [message] is listed under this tab. */
    abstract fun accepts(message: CTInboxMessage): Boolean
}

object FirstTabOption : InboxTabOption("all") {
    override fun accepts(message: CTInboxMessage) = true
}

/**
 * The read flag comes from CleverTap's message. A message marked read moves to the third tab the
 * next time the tab is loaded.
 */
object SecondTabOption : InboxTabOption("unread") {
    override fun accepts(message: CTInboxMessage) = !message.isRead
}

object ThirdTabOption : InboxTabOption("read") {
    override fun accepts(message: CTInboxMessage) = message.isRead
}
