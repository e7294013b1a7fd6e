/*
 * Backs a profile "about" editor. updateDescription sends the description, birthdate and gender to
 * the user repository and routes the outcome into one of the LiveData event streams.
 * submitIfChanged compares proposed values with the cached user and makes no network call. Each
 * event is wrapped in SingleUseValue, and saving stays true from the start of an update until its
 * result is handled. descriptionSaved carries true after a server save, and false when
 * submitIfChanged finds every value equal to the cache.
 */
package app.profile.edit

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.validation.errors.ErrorCode
import app.di.SingleUseValue
import app.model.AppError
import app.repository.AppCache
import app.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditAboutViewModel(
    val context: Context,
    val appCacheRepository: AppCache,
    val userRepository: UserRepository,
) : ViewModel() {
    private val savingState = MutableLiveData<Boolean>()
    /**
     * Exposes the same MutableLiveData object as savingState, not a read-only copy.
     */
    val saving: MutableLiveData<Boolean> = savingState

    private val descriptionSaved = MutableLiveData<SingleUseValue<Boolean>>()
    val descriptionSavedView = descriptionSaved

    private val saveRejected = MutableLiveData<SingleUseValue<Unit>>()
    val saveRejectedView = saveRejected

    private val descriptionError = MutableLiveData<SingleUseValue<String>>()
    val descriptionErrorView = descriptionError

    private val errorRaw = MutableLiveData<SingleUseValue<AppError>>()
    val errorRawView = errorRaw

    fun updateDescription(description: String?, birthdate: String?, gender: String?) {
        savingState.value = true
        viewModelScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.Main) {
                userRepository.updateUserProfileV2(
                    description = description,
                    birthdate = birthdate,
                    gender = gender
                )
            }
            val error = result.error
            if (error != null) {
                when {
                    // Both validation-type codes go to the inline description error, with a null
                    // message turned into an empty string; every other code goes to errorRaw.
                    error.code == ErrorCode.ValidationFailed -> descriptionError.value = SingleUseValue(error.message ?: "")
                    error.code == ErrorCode.UpdateAdvanceProfileError -> descriptionError.value = SingleUseValue(error.message ?: "")
                    else -> errorRaw.value = SingleUseValue(error)
                }
            } else {
                descriptionSaved.value = SingleUseValue(true)
            }
            // Runs after either branch, so the saving indicator clears on success and on a server
            // error alike.
            savingState.value = false
        }
    }

    // Reports whether the given values differ from the cached user.
    fun submitIfChanged(
        description: String? = appCacheRepository.getUser(true)?.description,
        birthdate: String? = appCacheRepository.getUser(true)?.birthdate,
        gender: String? = appCacheRepository.getUser(true)?.gender,
        isIsoBirthdate: Boolean,
    ) {

        // check description
        if (description != appCacheRepository.getUser(true)?.description) {
            saveRejected.value = SingleUseValue(Unit)
            return
        }

        // check birthdate
        val mBirthdate = if (isIsoBirthdate || birthdate.isNullOrEmpty()) {
            birthdate
        } else {
            // Any other text is read as day/month/year and rewritten to ISO, so "05/3/1990"
            // becomes "1990-03-05"; text Joda cannot parse becomes "", which matches only an empty
            // cached birthdate.
            try {
                org.joda.time.format.DateTimeFormat.forPattern("dd/M/yyyy").parseDateTime(birthdate).toString("yyyy-MM-dd")
            } catch (_e: IllegalArgumentException) {
                ""
            }
        }

        if(mBirthdate != appCacheRepository.getUser(true)?.birthdate) {
            saveRejected.value = SingleUseValue(Unit)
            return
        }

        // check gender
        if(!gender.equals(appCacheRepository.getUser(true)?.gender, ignoreCase = true)) {
            // Gender is compared without case, so "Male" against a cached "male" passes, and two
            // nulls also count as equal.
            saveRejected.value = SingleUseValue(Unit)
            return
        }

        // Reached only when all three values match the cache, including omitted arguments, whose
        // defaults read the cache at call time.
        descriptionSaved.value = SingleUseValue(false)
    }

    class EditAboutViewModelFactory(
        private val appContext: Context,
        private val appCache: AppCache,
        private val userRepository: UserRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only EditAboutViewModel or one of its supertypes is built; any other requested class
            // throws.
            if (modelClass.isAssignableFrom(EditAboutViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return EditAboutViewModel(
                    appContext,
                    appCache,
                    userRepository
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }
}
