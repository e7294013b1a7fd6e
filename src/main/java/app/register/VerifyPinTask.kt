/*
 * Checks the code on the IO dispatcher, then posts the outcome from the main dispatcher that
 * launch starts it on.
 */
package app.register

import androidx.lifecycle.viewModelScope
import com.peldalix.normezo.entity.http.request.profile.emailverification.VerifyCodeBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Verifies the e-mail address of a signed-up user with the code they entered (registration step 4
 * opened again to verify later): success goes out as emailVerifiedEvent, a failure as errorEvent,
 * and loading ends either way.
 */
class VerifyPinTask(private val viewModel: RegisterStep4ViewModel, private val code: String) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) { viewModel.userRepository.verifyCode("email", VerifyCodeBody(code)) }
        val error = result.error
        // Success is decided only by the absence of an error; the result's payload is never read.
        if (error == null) {
            viewModel.emailVerifiedEvent.postValue(true)
        } else {
            viewModel.errorEvent.postValue(error)
        }
        // postValue lets run work off the main thread too; observers get the values later, on the
        // main thread.
        viewModel.isLoading.postValue(false)
    }

    fun launch() = viewModel.viewModelScope.launch(Dispatchers.Main) { run() }
}
