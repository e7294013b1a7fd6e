/*
 * A ConnectionsListViewModel whose tabType is 2. Its nested Factory builds it from the app cache
 * and social network repositories.
 */
package app.connections3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.connections.ConnectionsListViewModel
import app.repository.AppCache
import app.repository.SocialNetworkRepository

/**
 * ViewModel for [ConnectionsFragment].
 *
 * Note: Constructed through its [Factory].
 */
internal class ConnectionsViewModel(
        appCacheRepository: AppCache,
        socialNetworkRepository: SocialNetworkRepository
) : ConnectionsListViewModel(appCacheRepository,socialNetworkRepository) {

    override val tabType = 2

    /**
     * Factory for creating [ConnectionsViewModel] objects.
     */
    class Factory(
            private val appCacheRepository: AppCache,
            private val socialNetworkRepository: SocialNetworkRepository
    ) : ViewModelProvider.Factory {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>) = when {
            // isAssignableFrom also matches supertypes, so asking for ConnectionsListViewModel or
            // ViewModel also returns a new ConnectionsViewModel; any other class throws
            // IllegalArgumentException.
            modelClass.isAssignableFrom(ConnectionsViewModel::class.java) -> {
                // Each call builds a new instance; keeping one instance across requests is left to
                // ViewModelProvider.
                ConnectionsViewModel(appCacheRepository,socialNetworkRepository)
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        } as T
    }

}
