/*
 * Runs one password-reset request for a ForgotPasswordViewModel. launch starts run in the view
 * model's scope on its main dispatcher. run calls the repository on the IO dispatcher and then
 * sets LiveData back on the main thread.
 */
package password

import app.validation.errors.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Requests a password-reset key for [email]; the outcome goes out as the view model's success or
 * error event, and loading ends either way.
 */
class ForgotPasswordJob(private val viewModel: ForgotPasswordViewModel, private val email: String) {

    suspend fun run() {
        // Only the repository call runs on IO, and the events below are set after returning to the
        // main dispatcher.
        val result = withContext(Dispatchers.IO) { viewModel.userRepository.requestPasswordReset(email) }
        val error = result.error
        // A missing payload counts as failure, just like false.
        if (result.successPayload == true) {
            viewModel.successEvent.value = email
        } else {
            // With no error from the back end, the code falls back to ErrorCode.None.
            viewModel.errorEvent.value = ForgotPasswordViewModel.Failure(error, error?.code ?: ErrorCode.None)
        }
        // Loading ends after either event, success or failure.
        viewModel.loading.value = false
    }

    /** Runs the request in the view model's scope (the Java click dispatcher's submit). */
    fun launch() = viewModel.scope.launch(viewModel.dispatcher) { run() }
}
