/*
 * Extension on ChangeEmailViewModel that sends the new address to the repository on the IO
 * dispatcher, then handles the result back on Main, where LiveEvent values can be set directly.
 */
package app.profile.email

import androidx.lifecycle.viewModelScope
import com.peldalix.normezo.entity.http.request.profile.update.ChangeEmailAddressBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ChangeEmailViewModel.changeEmail(email: String) {
    viewModelScope.launch(Dispatchers.Main) {
        val result = withContext(Dispatchers.IO) {
            userRepository.changeEmailAddress(ChangeEmailAddressBody(emailAddress = email))
        }
        // An error wins; otherwise a payload writes the address into the cached user only on
        // success, then emits that flag.
        result.error?.let {
            getErrorMessage().value = it
        } ?: result.successPayload?.let { emailResponse ->
            val success = emailResponse.success

            if (success) {
                appCache.getUser(true)?.let { user ->
                    user.email = email
                    appCache.setUser(user)
                }
            }
            getEmailChanged().value = success
        }
    }
}
