/*
 * Holds the profile screen's state as LiveData and starts the loads that fill it. loadProfile,
 * followUser and refreshOrganizations each launch a Main-dispatched coroutine in viewModelScope.
 * That coroutine calls a function of the same name and hands it this view model. loadProfile also
 * records the user id, so refresh can repeat that load later.
 */
package app.profile.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.Topic
import app.data.Profile
import app.di.SingleUseValue
import app.feed.reaction.ReactionRedirect
import app.model.AppError
import app.repository.AppCache
import app.repository.OrganizationRepository
import app.repository.SocialNetworkRepository
import app.repository.TopicRepository
import app.repository.UserRepository
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State for the user profile screen. All fields are LiveData, so the view observes them instead of
 * reading return values.
 */
class ViewProfileViewModel(
        val appCache: AppCache,
        val organizationRepository: OrganizationRepository,
        val socialNetworkRepository: SocialNetworkRepository,
        val topicRepository: TopicRepository,
        val userRepository: UserRepository
) : ViewModel() {
    /**
     * Event fields wrap their value in SingleUseValue, so one emission drives one action even
     * after the observer re-subscribes.
     */
    val dialogEvent = MutableLiveData<SingleUseValue<Unit>>()
    /**
     * Holds the latest AppError as plain state rather than a SingleUseValue, so an observer that
     * subscribes again sees the same error again.
     */
    val error = MutableLiveData<AppError>()
    val groupEvent = MutableLiveData<SingleUseValue<GroupResponse>>()
    val groups = MutableLiveData<List<GroupResponse>>()
    val isBusy = MutableLiveData<Boolean>()
    /**
     * Starts as false. The other fields have no value until something sets them.
     */
    val isLoading = MutableLiveData(false)
    val joinedOrganizations = MutableLiveData<List<Organization>>()
    val messageEvent = MutableLiveData<SingleUseValue<ReactionRedirect>>()

    /**
     * The same LiveData instance as messageEvent, exposed under a second name.
     */
    @Suppress("unused")
    val messages = messageEvent
    val ownedOrganizations = MutableLiveData<List<Organization>>()
    val organizations = MutableLiveData<List<Organization>>()
    val posts = MutableLiveData<List<Topic>>()
    val profile = MutableLiveData<Profile>()

    /** Loads the user's profile, organizations, follow state and interests. */
    fun loadProfile(userId: Int) {
        // The id is stored before the coroutine starts, so a refresh made during the load repeats
        // the same user.
        profileUserId = userId
        viewModelScope.launch(Dispatchers.Main) { loadProfile(userId, this@ViewProfileViewModel) }
    }

    /** The user whose profile was loaded last (0 before the first load). */
    var profileUserId = 0
        /**
         * The setter is private, so only loadProfile changes the id.
         */
        private set

    /**
     * Loads the last loaded profile again (app.ui.callbacks2.CallbackRouter kind 9, after an edit). The profile
     * is always fetched from the server, so [force] changes nothing.
     */
    fun refresh(force: Boolean) = loadProfile(profileUserId)

    /** Follows ([follow] true) or unfollows the user; isBusy then holds the new follow state. */
    fun followUser(userId: Int, follow: Boolean) {
        // The launched call takes follow first, then this view model, then userId.
        viewModelScope.launch(Dispatchers.Main) { followUser(follow, this@ViewProfileViewModel, userId) }
    }

    /** Loads the user's organizations again, after the work or education section was edited. */
    fun refreshOrganizations(userId: Int) {
        // Like the other launches here, this coroutine is cancelled when the view model is
        // cleared, since viewModelScope ends then.
        viewModelScope.launch(Dispatchers.Main) { refreshOrganizations(userId, this@ViewProfileViewModel) }
    }
    /**
     * Always builds a ViewProfileViewModel from the given dependencies, whatever class is
     * requested.
     */
    class ProfileViewModelFactory(
            private val appCache: AppCache,
            private val organizationRepository: OrganizationRepository,
            private val socialNetworkRepository: SocialNetworkRepository,
            private val topicRepository: TopicRepository,
            private val userRepository: UserRepository
    ) :
            ViewModelProvider.Factory {
        // The cast is unchecked. Asking for a different ViewModel type fails only when the result
        // is used as that type.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ViewProfileViewModel(
                    appCache,
                    organizationRepository,
                    socialNetworkRepository,
                    topicRepository,
                    userRepository)
                    as T
        }
    }
}
