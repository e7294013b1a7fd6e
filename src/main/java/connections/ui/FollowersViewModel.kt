/*
 * A ConnectionsListViewModel whose tab type is read from the mutable page2 field, together with a
 * factory that builds it from the two repositories.
 */
package connections.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.connections.ConnectionsListViewModel
import app.repository.AppCache
import app.repository.SocialNetworkRepository

class FollowersViewModel(

    appCacheRepository: AppCache,
    socialNetworkRepository: SocialNetworkRepository
) : ConnectionsListViewModel(appCacheRepository, socialNetworkRepository) {
    /**
     * Computed on each read, so a change to page2 changes the tab type seen from then on. It
     * starts at 1.
     */
    override val tabType: Int
        get() = page2

    var page2 = 1

    class FollowersViewModelFactory(
        private val appCacheRepository: AppCache,
        private val socialNetworkRepository: SocialNetworkRepository
    ) : ViewModelProvider.Factory {
        /**
         * Builds a FollowersViewModel for that class or any supertype of it; any other class
         * throws IllegalArgumentException.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(FollowersViewModel::class.java)) {
                return FollowersViewModel(appCacheRepository, socialNetworkRepository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
