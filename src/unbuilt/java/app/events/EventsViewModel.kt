package app.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.peldalix.normezo.entity.http.response.events.GetEventDetailsResponse
import com.peldalix.normezo.entity.http.response.events.PostScannedQRDataResponse
import com.hadilq.liveevent.LiveEvent
import livedata.StateHolder
import app.model.AppError
import app.repository.EventsRepository

/**
 * Holds event details, one-shot scan results and errors, plus a loading flag shared by the event
 * actions.
 */
class EventsViewModel
constructor(val repository: EventsRepository, gson: Gson) : ViewModel() {

    val eventDetails = MutableLiveData<GetEventDetailsResponse>()

    val scannedData = LiveEvent<PostScannedQRDataResponse>()

    val loading = StateHolder<Boolean>(StateHolder.Config())

    val errors = LiveEvent<AppError>()

    // Every requested class gets an EventsViewModel, so the cast only holds when EventsViewModel
    // is what's asked for.
    class EventsViewModelFactory constructor(private val repository: EventsRepository, private val gson: Gson) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EventsViewModel(repository, gson) as T
        }
    }
}
