/*
 * Starts the next page load when an endless-scroll list nears its end, chosen by kind; only the
 * group member list is handled.
 */
package scroll

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.EndlessScrollListener
import kotlinx.coroutines.launch
import groupmember.GroupMemberViewModel

/**
 * Loads the next page as a list nears its end, by [kind] (the shrinker merged these into one
 * class). Kind 2 (GroupMemberActivity): the next members, through the screen's view model. Only
 * kind 2 is in the build.
 */
internal class ListScrollListener(
    private val activity: AppCompatActivity,
    layoutManager: LinearLayoutManager,
    private val kind: Int
) : EndlessScrollListener(layoutManager) {

    override fun onLoadMore(page: Int) {
        when (kind) {
            2 -> {
                // ViewModelProvider returns the view model already stored for this activity, not a
                // new one.
                val viewModel = ViewModelProvider(activity).get(GroupMemberViewModel::class.java)
                // Launched in the view model's scope, so the load is cancelled when the view model
                // is cleared; the page argument is not used.
                viewModel.viewModelScope.launch { viewModel.loadMembers() }
            }
            else -> throw IllegalArgumentException("no scroll listener of kind $kind")
        }
    }
}
