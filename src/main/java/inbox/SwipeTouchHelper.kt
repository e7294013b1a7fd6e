/*
 * Wires swipe-to-delete into the inbox list. Each swiped row's InboxMessageHolder passes its
 * message to the activity's InboxViewModel.delete, which removes it from the posted list.
 */
package inbox

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.normezo.v5.screens.main.notification.CtAppInboxActivity
import messages.InboxMessageHolder

/**
 * Swiping a row of the app inbox left or right deletes its message from the inbox.
 */
class SwipeTouchHelper : ItemTouchHelper(object : SimpleCallback(0, LEFT or RIGHT) {

    /**
     * Dragging is off: the drag directions are 0, and a move is never accepted.
     */
    override fun onMove(rv: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
        // A row that was never bound has no message, so nothing is deleted.
        val message = (holder as InboxMessageHolder).message ?: return
        (holder.itemView.context as CtAppInboxActivity).inboxViewModel().delete(message)
    }
})
