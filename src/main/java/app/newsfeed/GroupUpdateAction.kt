/*
 * Holds a group and, when invoked, makes the fragment's group list view model select that group.
 */
package app.newsfeed

import com.peldalix.normezo.entity.v5.entities.GroupResponse

class GroupUpdateAction(
    private val fragment: NewsFeedFragment,
    private val it: GroupResponse
): () -> Unit {

    override fun invoke() {
        fragment.groupListViewModel.selectGroup(it)
    }
}
