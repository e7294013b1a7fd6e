/*
 * Pages through a group's members and publishes the list through uiState. The screen must set args
 * before calling loadMembers. Each load appends one page and stops at the first short page. A call
 * while a page is loading, or after the list has ended, does nothing.
 */
package groupmember

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.groupmembers.GroupMembersFragment
import app.repository.GroupRepository
import com.peldalix.normezo.entity.http.response.groups.GetGroupMembersResponse

/**
 * GroupMemberActivity's view model: the members of the group that [args] names, a page at a time
 * from the group's member list (GroupRepository.getGroupMembers, group/{id}/user, as
 * GroupMembersFragment loads them), published through [uiState].
 */
class GroupMemberViewModel(
    private val groupRepository: GroupRepository,
    val analytics: Analytics
) : ViewModel() {

    /**
     * lateinit, so loadMembers throws UninitializedPropertyAccessException if the screen has not
     * set it.
     */
    lateinit var args: GroupMemberArgs

    /** Set by the screen when it starts the first load, so a recreated screen does not load again. */
    var membersRequested = false

    /**
     * Starts with an empty list that is neither loading nor complete.
     */
    private val state = MutableLiveData(UiState())

    val uiState: LiveData<UiState> get() = state

    /**
     * Loads the next page after the members already listed. A page shorter than the page size (an
     * error gives an empty one) ends the list; while a page loads, or once the list ended, a call
     * does nothing.
     */
    suspend fun loadMembers() {
        // Falls back to a fresh UiState if the LiveData holds null.
        val current = state.value ?: UiState()
        if (current.isLoading || current.isComplete) return
        // Marks loading before the suspending fetch, so an overlapping call returns early.
        // state.value must be written on the main thread, so this must be called from a
        // main-thread coroutine.
        state.value = current.copy(isLoading = true)
        // The second argument is the number of members already listed, so each page continues
        // where the last one ended.
        val result = groupRepository.getGroupMembers(args.groupId, current.members.size, GroupMembersFragment.DEFAULT_PAGE_SIZE)
        // A failed or empty response becomes an empty page. Because 0 is below the page size, the
        // list is then marked complete.
        val page = result.successPayload.orEmpty()
        // As the members tab: a member the user follows carries a connection.
        page.forEach { it.isFollowed = it.connection != null }
        // A full page keeps the list open for another load, and a shorter page closes it. Either
        // way, loading is cleared.
        state.value = UiState(current.members + page, false, page.size < GroupMembersFragment.DEFAULT_PAGE_SIZE)
    }

    /** The members loaded so far, whether a page is loading, and whether the list has ended. */
    data class UiState(
        val members: List<GetGroupMembersResponse.User> = emptyList(),
        val isLoading: Boolean = false,
        val isComplete: Boolean = false
    )

    /**
     * Ignores modelClass and always builds a GroupMemberViewModel with the shared Analytics
     * object.
     */
    class Factory(private val groupRepository: GroupRepository) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GroupMemberViewModel(groupRepository, Analytics) as T
    }
}
