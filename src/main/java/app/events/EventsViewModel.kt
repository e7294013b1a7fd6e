/*
 * Holds the event screen's observable state and launches the two actions in viewModelScope; each
 * action reads repository from this view model and writes its outcome back into eventDetails,
 * scannedData, loading and errors. The nested factory builds the view model from a repository and
 * a Gson instance.
 */
package app.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.peldalix.normezo.entity.http.response.events.GetEventDetailsResponse
import com.peldalix.normezo.entity.http.response.events.PostScannedQRDataResponse
import livedata.StateHolder
import app.model.AppError
import app.repository.EventsRepository
import kotlinx.coroutines.launch

class EventsViewModel
constructor(val repository: EventsRepository, gson: Gson) : ViewModel() {

    val eventDetails = MutableLiveData<GetEventDetailsResponse>()

    val scannedData = StateHolder<PostScannedQRDataResponse>(StateHolder.Config(replayLast = false))

    val loading = StateHolder<Boolean>(StateHolder.Config())

    val errors = StateHolder<AppError>(StateHolder.Config(replayLast = false))

    /** Loads the event's details into [eventDetails] (errors go to [errors]). */
    fun getEventDetails(eventId: Int) {
        // A new action object is built per call, and the coroutine is cancelled with
        // viewModelScope when the view model is cleared.
        viewModelScope.launch { GetEventDetailsAction(this@EventsViewModel, eventId)() }
    }

    /** Checks a scanned code against [eventId] and posts it; the answer comes in [scannedData]. */
    fun postScannedQRCode(rawJson: String, eventId: Int) {
        viewModelScope.launch { PostScannedQRCodeAction(this@EventsViewModel, rawJson, eventId)() }
    }

    // Returns an EventsViewModel whatever modelClass is requested, hence the unchecked cast.
    class EventsViewModelFactory constructor(private val repository: EventsRepository, private val gson: Gson) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EventsViewModel(repository, gson) as T
        }
    }
}
