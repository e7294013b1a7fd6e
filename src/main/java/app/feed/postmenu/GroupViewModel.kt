/*
 * Binds GroupsViewModel to the main dispatcher for UI work and the IO dispatcher for background
 * work. It also supplies a factory so the lifecycle ViewModelProvider can build it from the cache
 * and the two repositories.
 */
package app.feed.postmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.AppCache
import app.repository.GroupRepository
import app.repository.UserRepository
import kotlinx.coroutines.Dispatchers

class GroupViewModel(
    appCache: AppCache,
    groupsRepository: GroupRepository,
    userRepository: UserRepository
) : GroupsViewModel(
    appCache = appCache,
    groupsRepository = groupsRepository,
    userRepository = userRepository,
    uiCoroutineContext = Dispatchers.Main,
    ioCoroutineContext = Dispatchers.IO,
) {
    class GroupViewModelFactory(
        val appCache: AppCache,
        val groupsRepository: GroupRepository,
        val userRepo: UserRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts GroupViewModel or any supertype of it, ViewModel included; any other
            // requested class gets IllegalArgumentException.
            if (modelClass.isAssignableFrom(GroupViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return GroupViewModel(appCache, groupsRepository, userRepo) as T
            } else throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
