/*
 * Loads pages of users for one connections tab and publishes them through LiveData. A reset load
 * replaces the list and drives the loading and empty flags, while a later load appends. Subclasses
 * supply the tab's own list through fetchUsers and its tabType. A non-blank query switches to a
 * user search. Every call shares the page offset, so each load should finish before the next
 * starts.
 */
package app.connections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.SingleUseValue
import app.model.AppError
import app.model.AppResult
import app.model.enums.ConnectionFilter
import app.repository.AppCache
import app.repository.SocialNetworkRepository
import app.util.CertStatusMapper
import com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ConnectionsTabViewModel(
    val appCacheRepository: AppCache,
    val socialNetworkRepository: SocialNetworkRepository,
) : ViewModel() {

    val firstPageUsers = MutableLiveData<SingleUseValue<List<UserItem>?>>()
    val nextPageUsers = MutableLiveData<SingleUseValue<List<UserItem>?>>()

    val isEmptyState = MutableLiveData<Boolean>()

    val loadingState = MutableLiveData<Boolean>()

    val statusState = MutableLiveData<AppError?>()

    /**
     * These four names are the same LiveData objects as the four above, so observing either name
     * sees the same values.
     */
    val users: MutableLiveData<SingleUseValue<List<UserItem>?>> = firstPageUsers

    val moreUsers: MutableLiveData<SingleUseValue<List<UserItem>?>> = nextPageUsers

    val loadingIndicator: MutableLiveData<Boolean> = loadingState

    val statusIndicator: MutableLiveData<AppError?> = statusState

    val scrollEvent = MutableLiveData<Pair<Int, Boolean>>()

    abstract val tabType: Int

    /**
     * This is an offset counted in items, not a page number: it grows by the size of each loaded
     * batch.
     */
    protected var page = 0

    var query = ""

    fun loadUsers(query: String, reset: Boolean, type: ConnectionFilter) {
        viewModelScope.launch(Dispatchers.Main) {
            if (reset) loadingIndicator.value = true
            // Example: a reset load returning 20 users leaves page at 20, so the next non-reset
            // call asks from offset 20 and delivers through moreUsers.
            page = if(reset) 0 else page

            val userItems = withContext(Dispatchers.IO) {
                loadUsersPage(query, type)
            }

            if (reset) loadingIndicator.value = false

            if (reset) users.value = SingleUseValue(userItems)
            else moreUsers.value = SingleUseValue(userItems)

            // Only a reset decides emptiness, so an empty further page never marks the tab empty.
            if (reset) isEmptyState.value = userItems.isEmpty()

            page = page.plus(userItems.size)
        }
    }

    private suspend fun loadUsersPage(query: String, type: ConnectionFilter): List<UserItem> {
        // Without a query the tab's own list is fetched, otherwise a user search runs
        if(query.isBlank()) {
            // A failed fetch yields an empty list, which on a reset shows as the empty state.
            val response = fetchUsers(page)
            return response.successPayload ?: emptyList()
        }

        // type.description is passed as the search filter, and a failed search also gives an empty
        // list.
        val response =
            socialNetworkRepository.searchUsers(query, type.description, page = page)

        val payload = response.successPayload
        val items: List<SuggestedUser> = payload?.items ?: emptyList()

        return items.toUserItems()
    }

    abstract suspend fun fetchUsers(page: Int): AppResult<List<UserItem>>

    fun loadCurrentTab(reset: Boolean) {
        // Codes other than 0, 1 and 2 start no load.
        when (CertStatusMapper.toTabCode(tabType)) {
            0 -> loadUsers(query, reset, ConnectionFilter.FOLLOW)
            1 -> loadUsers(query, reset, ConnectionFilter.FOLLOWING)
            2 -> loadUsers(query, reset, ConnectionFilter.POPULAR)
        }
    }

    /***
     * INNER CLASSES
     ***/

    data class UserItem(
        val id: Int,
        val firstName: String,
        val lastName: String,
        val photo: String,
        val role: String?,
        val connectionId: Int?,
        var followed: Boolean
    )

    /**
     * Missing names and photo URLs become empty strings, and a missing followed flag becomes
     * false. connectionId is always null for these items.
     */
    fun List<SuggestedUser>.toUserItems(): ArrayList<UserItem> {
        return this.map { user ->
            UserItem(
                user.id,
                user.firstName.orEmpty(),
                user.lastName.orEmpty(),
                user.displayPhoto?.url.orEmpty(),
                user.role,
                null,
                user.isFollowed ?: false
            )
        } as ArrayList<UserItem>
    }

    /**
     * Follows or unfollows [userId]; the result comes back through scrollEvent (the new state) or
     * statusState (the error).
     */
    fun updateFollow(userId: Int, follow: Boolean) {
        // viewModelScope cancels this work when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            FollowUserLambda(this@ConnectionsTabViewModel, userId, follow).followUser()
        }
    }
}
