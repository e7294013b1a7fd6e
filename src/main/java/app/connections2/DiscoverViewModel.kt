/*
 * View model for a connections tab with tab type 3. It pages through popular-profile suggestions
 * from the social network repository and turns them into user items. A nested factory builds it
 * for ViewModelProvider.
 */
package app.connections2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.connections.ConnectionsTabViewModel
import app.model.AppResult
import app.model.enums.ConnectionFilter
import app.repository.AppCache
import app.repository.SocialNetworkRepository

/**
 * ViewModel for the "Discover" tab in the Connections screen.
 *
 * Fetches popular profile suggestions.
 */
class DiscoverViewModel(
    appCacheRepository: AppCache,
    socialNetworkRepository: SocialNetworkRepository,
) : ConnectionsTabViewModel(appCacheRepository, socialNetworkRepository) {
    override var tabType: Int = 3

    override suspend fun fetchUsers(page: Int): AppResult<List<ConnectionsTabViewModel.UserItem>> {
        // Pages are fetched 30 suggestions at a time (limit, then the offset), filtered by the
        // POPULAR description.
        val result = socialNetworkRepository.getSuggestions(
            30,
            page,
            ConnectionFilter.POPULAR.description
        )
        // A missing payload becomes an empty list, so a failed call still returns an AppResult
        // with no items plus the repository's error.
        val items = result.successPayload?.items.orEmpty()
        return AppResult(items.toUserItems(), result.error)
    }

    class Factory(
        val appCacheRepository: AppCache,
        val socialNetworkRepository: SocialNetworkRepository,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom lets through a request for DiscoverViewModel or any supertype of
            // it, and any other class is rejected.
            if (!modelClass.isAssignableFrom(DiscoverViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            // The cast is unchecked because T is erased; the check above guarantees the instance
            // fits modelClass.
            @Suppress("UNCHECKED_CAST")
            return DiscoverViewModel(appCacheRepository, socialNetworkRepository) as T
        }
    }
}
