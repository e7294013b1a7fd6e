/*
 * Applies a view model's state to its screen. The handler is called with each new value, and the
 * kind picks which screen's views it finds on the target activity and how it updates them.
 */
package observers

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.normezo.R
import adapter.ItemsAdapter
import groupmember.GroupMemberViewModel

/**
 * A screen's reaction to a new state of its view model, by [kind] (the shrinker merged these into
 * one class). Kind 1 (GroupMemberActivity): lists the members, shows the progress bar while a page
 * loads, and the empty state (layout_content) once the list ended with no member. Kind 11
 * (CtAppInboxActivity): lists the messages of the selected tab.
 */
class StateChangeHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                val activity = target as Activity
                // A non-empty list never shows the empty state, and while more pages may come an
                // empty list stays visible.
                val state = value as GroupMemberViewModel.UiState
                val list = activity.findViewById<RecyclerView>(R.id.rv_group_members)
                (list.adapter as ItemsAdapter).submit(state.members)
                val empty = state.isComplete && state.members.isEmpty()
                // Progress is set separately from the empty check, so it can show above rows
                // already listed.
                activity.findViewById<View>(R.id.progress_bar).visibility = if (state.isLoading) View.VISIBLE else View.GONE
                // The empty layout shows only when the list is complete and has no members.
                activity.findViewById<View>(R.id.layout_content).visibility = if (empty) View.VISIBLE else View.GONE
                list.visibility = if (empty) View.GONE else View.VISIBLE
            }
            11 -> {
                // The value is InboxViewModel's list, already filtered to the selected tab.
                val list = (target as Activity).findViewById<RecyclerView>(R.id.rv_inbox)
                @Suppress("UNCHECKED_CAST")
                (list.adapter as ItemsAdapter).submit(value as List<Any>)
            }
            else -> throw IllegalArgumentException("no state handler of kind $kind")
        }
    }
}
