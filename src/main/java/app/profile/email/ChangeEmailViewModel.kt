/*
 * Holds the email change and verification flow. Coroutines on viewModelScope call UserRepository
 * on the IO dispatcher, then return to Main to update the AppCache user and push outcomes into
 * four LiveEvent streams. Errors from any call go to the shared errorMessage stream, while each
 * kind of success has its own stream. Callers observe through the getters, which return these same
 * instances.
 */
package app.profile.email

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import app.model.AppError
import app.model.enums.ContactChannel
import app.repository.AppCache
import app.repository.UserRepository
import com.peldalix.normezo.entity.http.request.profile.emailverification.VerifyCodeBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeEmailViewModel(
    val appCache: AppCache,
    val userRepository: UserRepository,
) : ViewModel() {

    /**
     * Each stream carries one outcome flag, and values are set only from Main-dispatched
     * coroutines.
     */
    private val emailChanged = LiveEvent<Boolean?>()
    private val codeSent = LiveEvent<Boolean?>()
    private val codeVerified = LiveEvent<Boolean?>()
    private val errorMessage = LiveEvent<AppError?>()

    class ChangeEmailViewModelFactory(
        private val appCache: AppCache,
        private val repository: UserRepository,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so every requested class receives a ChangeEmailViewModel, and
            // the cast is unchecked.
            return ChangeEmailViewModel(appCache, repository) as T
        }
    }

    fun requestCode() {
        viewModelScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                // Reads the address from the cached user, so after a successful changeEmail the
                // code targets the new address; with no cached user, an empty string is sent.
                userRepository.requestCode(appCache.getUser(true)?.email.orEmpty())
            }
            val error = result.error
            if (error != null) {
                errorMessage.value = error
            } else {
                result.successPayload?.let { response ->
                    codeSent.value = response.success
                }
            }
        }
    }

    fun verifyCode(code: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                userRepository.verifyCode(ContactChannel.EMAIL.description, VerifyCodeBody(code))
            }
            val error = result.error
            if (error != null) {
                errorMessage.value = error
            } else if (result.successPayload?.success == true) {
                val verified = result.successPayload?.success ?: false
                // Keep the cached user's verification state in sync
                appCache.getUser(true)?.let { user ->
                    user.isEmailVerified = verified
                    appCache.setUser(user)
                }
                codeVerified.value = verified
            }
        }
    }

    fun getEmailChanged(): LiveEvent<Boolean?> {
        return emailChanged
    }

    fun getCodeSent(): LiveEvent<Boolean?> {
        return codeSent
    }

    fun getCodeVerified(): LiveEvent<Boolean?> {
        return codeVerified
    }

    fun getErrorMessage(): LiveEvent<AppError?> {
        return errorMessage
    }
}
