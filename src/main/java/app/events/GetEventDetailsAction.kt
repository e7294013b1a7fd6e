/*
 * Fetches one event's details on the IO dispatcher and routes the result: a repository error or a
 * missing payload goes to errors, a payload goes to eventDetails, with loading posted true before
 * the request and false after it.
 */
package app.events

import app.validation.errors.ErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.AppError

class GetEventDetailsAction(private val viewModel: EventsViewModel, private val eventId: Int) {

    suspend operator fun invoke() {
        viewModel.loading.post(true)
        val resource = withContext(Dispatchers.IO) {
            viewModel.repository.getEventDetails(eventId)
        }
        val errorBody = resource.error
        if (errorBody != null) {
            viewModel.errors.post(errorBody)
        } else {
            val payload = resource.successPayload
            if (payload == null) {
                viewModel.errors.post(
                        AppError(
                                code = ErrorCode.NO_SUCCESS_PAYLOAD))
            } else {
                // Assigned directly, since after withContext the coroutine is back on
                // viewModelScope's main dispatcher.
                viewModel.eventDetails.value = payload
            }
        }
        viewModel.loading.post(false)
    }
}
