package app.newsfeed.actions

import com.peldalix.normezo.entity.v5.entities.GroupResponse

/**
 * Passes the given group to the fragment's group list view model for updating.
 */
class GroupUpdateAction(
    private val fragment: NewsfeedFragment,
    private val response: GroupResponse
) : Function0<Unit> {
    /**
     * Called on every invocation with the same response, so repeated calls repeat the update.
     */
    override fun invoke() {
        fragment.groupListViewModel.saveGroupSelection(response)
    }
}
