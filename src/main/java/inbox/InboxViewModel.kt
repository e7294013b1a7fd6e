/*
 * Holds the inbox messages the screen lists. selectTab stores the tab and reloads from CleverTap.
 * markRead and delete act on CleverTap directly. StateChangeHandler kind 11 renders state into the
 * list.
 */
package inbox

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.inbox.CTInboxMessage

/**
 * The app inbox (CtAppInboxActivity): the messages that CleverTap's inbox holds, those of the
 * selected tab in [state]. The CleverTap instance is the default one (account in the manifest), or
 * else the first one the app's analytics made.
 */
class InboxViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The app-wide Analytics object, exposed for the screen.
     */
    val analytics = Analytics

    private val mutableState = MutableLiveData<List<CTInboxMessage>>(emptyList())

    val state: LiveData<List<CTInboxMessage>> = mutableState

    private var selectedTab: InboxTabOption = FirstTabOption

    /**
     * The getter looks the instance up again on every access, and it is null when no CleverTap
     * instance exists. In that case every call here is skipped.
     */
    private val cleverTap: CleverTapAPI?
        get() = CleverTapAPI.getDefaultInstance(getApplication()) ?: CleverTapAPI.getInstances()?.values?.firstOrNull()

    /** Lists the messages of [option]'s tab. */
    fun selectTab(option: InboxTabOption) {
        selectedTab = option
        // The state is rebuilt only here. markRead leaves the current list as it is until the next
        // selectTab.
        load()
    }

    fun markRead(message: CTInboxMessage) {
        cleverTap?.markReadInboxMessage(message)
        // The read mark and the click event are separate CleverTap calls, each made only when an
        // instance is found.
        cleverTap?.pushInboxNotificationClickedEvent(message.messageId)
    }

    fun delete(message: CTInboxMessage) {
        cleverTap?.deleteInboxMessage(message)
        // The message is dropped from the list already shown, matched by id, instead of reloading
        // from CleverTap, so the other listed messages stay where they are.
        mutableState.value = state.value.orEmpty().filter { it.messageId != message.messageId }
    }

    private fun load() {
        // With no CleverTap instance, the list is empty.
        val messages = cleverTap?.allInboxMessages ?: arrayListOf()
        mutableState.value = messages.filter { selectedTab.accepts(it) }
    }
}
