package app.profile.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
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

/**
 * State for the user profile screen. All fields are LiveData, so the view observes them instead of
 * reading return values.
 */
class UserProfileViewModel(
        private val appCache: AppCache,
        private val organizationRepository: OrganizationRepository,
        private val socialNetworkRepository: SocialNetworkRepository,
        private val topicRepository: TopicRepository,
        private val userRepository: UserRepository
) : ViewModel() {
    /**
     * Event fields wrap their value in SingleUseValue, so one emission drives one action even
     * after the observer re-subscribes.
     */
    val dialogEvent = MutableLiveData<SingleUseValue<Unit>>()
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
    /**
     * Always builds a UserProfileViewModel from the given dependencies, whatever class is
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
            return UserProfileViewModel(
                    appCache,
                    organizationRepository,
                    socialNetworkRepository,
                    topicRepository,
                    userRepository)
                    as T
        }
    }
}
