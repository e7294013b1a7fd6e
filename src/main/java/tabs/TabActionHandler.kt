/*
 * Serves as the inbox list's row delegate. It inflates item_inbox_message into an
 * InboxMessageHolder that is given the current listener, and binds each CTInboxMessage to that
 * holder.
 */
package tabs

import inbox.InboxItemListener
import adapter.ItemsAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.clevertap.android.sdk.inbox.CTInboxMessage
import com.normezo.R
import inbox.OnInboxTabAction
import messages.InboxMessageHolder

/**
 * The app inbox's handlers (R8 merged them into one class with a kind number; the screen imports
 * it as InboxTabHandlerFactory too): kind 4 is the tab bar's action, holding the screen
 * ([activity]) whose view model the picked tab goes to; kind 5 makes and binds the message list's
 * rows, whose taps go to [listener].
 */
class TabActionHandler(val activity: Any?, private val kind: Int) : OnInboxTabAction, ItemsAdapter.Delegate {

    constructor(kind: Int) : this(null, kind)

    var listener: InboxItemListener? = null

    /**
     * listener is read when the holder is made, so holders made before it is set keep null.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        InboxMessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_inbox_message, parent, false), listener)

    /**
     * Both casts throw ClassCastException for any other holder or item type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) =
        (holder as InboxMessageHolder).bindMessage(item as CTInboxMessage)
}
