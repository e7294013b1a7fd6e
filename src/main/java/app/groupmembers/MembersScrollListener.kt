/*
 * Whenever the endless-scroll base class asks for more and no page is loading, requests the next
 * page starting at the fragment's loaded count.
 */
package app.groupmembers

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.EndlessScrollListener

internal class MembersScrollListener(manager: LinearLayoutManager, private val fragment: GroupMembersFragment) : EndlessScrollListener(
    manager
) {
    override fun onLoadMore(currentPage: Int) {
        if (!fragment.isLoading) {
            fragment.loadMembers(fragment.loadedCount, GroupMembersFragment.DEFAULT_PAGE_SIZE)
        }
    }
}
