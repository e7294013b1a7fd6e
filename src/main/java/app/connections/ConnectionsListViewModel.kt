/*
 * Fills a connections tab one page at a time. It reads the cached logged-in user, picks a filter
 * from the tab type, asks the repository for one page, and turns each returned record into a
 * UserItem.
 */
package app.connections

import app.model.AppResult
import app.model.enums.ConnectionFilter
import app.repository.AppCache
import app.repository.SocialNetworkRepository
import app.util.CertStatusMapper

abstract class ConnectionsListViewModel(
    appCacheRepository: AppCache,
    socialNetworkRepository: SocialNetworkRepository
) : ConnectionsTabViewModel(appCacheRepository, socialNetworkRepository) {
    override suspend fun fetchUsers(page: Int): AppResult<List<UserItem>> {
        return loadConnectionsPage(page)
    }

    private suspend fun loadConnectionsPage(page: Int): AppResult<List<UserItem>> {
        val loggedInUser = appCacheRepository.getUser(true)
        // With no cached user, the request still goes out with id 0.
        val userId = loggedInUser?.id ?: 0
        // Only the FOLLOWING tab asks for the FOLLOWING filter; every other tab type falls back to
        // FOLLOW.
        // (the tab codes of loadCurrentTab: 1 is the following tab)
        val type = when (CertStatusMapper.toTabCode(tabType)) {
            1 -> ConnectionFilter.FOLLOWING.description
            else -> ConnectionFilter.FOLLOW.description
        }
        // Each page holds at most 30 records.
        val result1 = socialNetworkRepository.getConnections(userId, page, 30, type)
        val result = result1.successPayload
        val e = result1.error
        // A null payload becomes an empty list. Null names and a missing photo become empty
        // strings, so UserItem never gets null for those three fields.
        val all = (result?.items ?: emptyList()).map { r ->
            UserItem(
                id = r.id,
                firstName = r.firstName ?: "",
                lastName = r.lastName ?: "",
                photo = r.displayPhoto?.url ?: "",
                role = r.role,
                connectionId = r.connection?.id,
                followed = r.isFollowed
            )
        }
        // The list and any error travel together, so a failed call gives an empty list plus its
        // error.
        return AppResult(all, e)
    }
}
