/*
 * Holds observable state for a profile page: the profile, a follow flag, an error, a follow result
 * and one-shot reaction redirects. Nothing in the class writes these fields after creation, so
 * callers set and observe them directly.
 */
package app.profile.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.Profile
import app.di.SingleUseValue
import app.feed.reaction.ReactionRedirect
import app.model.AppError
import app.repository.SocialNetworkRepository
import app.repository.UserRepository

/**
 * The LiveData fields hold screen state; followingData starts as false, the rest start empty.
 */
class ViewPageProfileViewModel(
    val userRepository: UserRepository,
    val socialNetworkRepository: SocialNetworkRepository
) : ViewModel() {
    val profileData = MutableLiveData<Profile>()
    val followingData = MutableLiveData(false)
    /**
     * connectionsData holds an AppError rather than a list.
     */
    val connectionsData = MutableLiveData<AppError>()
    val followResult = MutableLiveData<Boolean>()
    /**
     * Each redirect is wrapped in SingleUseValue so observers can tell whether it has already been
     * handled.
     */
    val feedData = MutableLiveData<SingleUseValue<ReactionRedirect>>()

    /**
     * Read-only view of feedData for observers.
     */
    val feedLiveData: LiveData<SingleUseValue<ReactionRedirect>> = feedData

    class ProfileViewModelFactory(
        private val userRepository: UserRepository,
        private val socialRepository: SocialNetworkRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested class is ignored. Every call returns a new ViewPageProfileViewModel
            // cast to T, so asking for another type fails only when the result is used as that
            // type.
            return ViewPageProfileViewModel(userRepository, socialRepository) as T
        }
    }
}
