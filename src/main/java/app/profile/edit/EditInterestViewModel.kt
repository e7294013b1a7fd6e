/*
 * Holds the LiveData for an interests editor and starts its loading. load sets loading to true and
 * hands the work to LoadProfileCoroutine on the main dispatcher, passing the view model itself so
 * that coroutine can fill these fields. The factory supplies the four repositories.
 */
package app.profile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.Topic
import app.data.Profile
import app.di.SingleUseValue
import app.model.AppError
import app.repository.AppCache
import app.repository.OrganizationRepository
import app.repository.TopicRepository
import app.repository.UserRepository
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditInterestViewModel(
    val appCache: AppCache,
    val userRepository: UserRepository,
    val organizationRepository: OrganizationRepository,
    val topicRepository: TopicRepository
) : ViewModel() {
    /**
     * Every state field is public and mutable, so the loading coroutine and the observers share
     * the same objects.
     */
    val organizations: MutableLiveData<List<Organization>> = MutableLiveData()

    val profile = MutableLiveData<Profile>()

    val interests = MutableLiveData<List<Topic>>()

    /**
     * Starts false, so observers see no spinner before the first load.
     */
    val loading = MutableLiveData<Boolean>(false)
    val errorState = MutableLiveData<AppError>()
    val interestsResult = MutableLiveData<SingleUseValue<List<Topic>>>()

    /** Loads the user's profile, organizations and interests; loading shows until they are in. */
    fun load(userId: Int) {
        // Set before the launch, so the indicator shows even while the coroutine is still queued.
        loading.value = true
        viewModelScope.launch(Dispatchers.Main) { LoadProfileCoroutine(this@EditInterestViewModel, userId) }
    }

    /** The pull to refresh: the organizations and interests are loaded again with the profile. */
    fun reFetchOrganizationsAndTopics(userId: String) = load(userId.toIntOrNull() ?: 0)

    /**
     * Each create call builds a new EditInterestViewModel from the four repositories held by the
     * factory.
     */
    class EditInterestViewModelFactory(
        private val appCache: AppCache,
        private val userRepository: UserRepository,
        private val organizationRepository: OrganizationRepository,
        private val topicRepository: TopicRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EditInterestViewModel(
                appCache,
                userRepository,
                organizationRepository,
                topicRepository
            ) as T
        }
    }
}
