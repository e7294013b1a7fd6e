/*
 * Holds one-shot results for a connection-type screen, each exposed as a read-only LiveData backed
 * by a private MutableLiveData. Every posted value is wrapped in a new SingleUseValue. The nested
 * factory builds the view model for ViewModelProvider.
 */
package app.connections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.SingleUseValue
import app.model.enums.ShareChannel

class ConnectionTypeViewModel : ViewModel() {
    private val followResult = MutableLiveData<SingleUseValue<Unit>>()
    val followResultLiveData: LiveData<SingleUseValue<Unit>> = followResult

    private val unfollowResult = MutableLiveData<SingleUseValue<Unit>>()
    val unfollowResultLiveData: LiveData<SingleUseValue<Unit>> = unfollowResult

    private val connectionTypeResult = MutableLiveData<SingleUseValue<ShareChannel>>()
    val connectionTypeResultLiveData: LiveData<SingleUseValue<ShareChannel>> = connectionTypeResult

    /**
     * Hands out a new ConnectionTypeViewModel for that class or any supertype of it, such as
     * ViewModel, and throws IllegalArgumentException for any other requested class.
     */
    class ConnectionTypeViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return if (modelClass.isAssignableFrom(ConnectionTypeViewModel::class.java)) {
                ConnectionTypeViewModel() as T
            } else throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun postConnectionType(type: ShareChannel) {
        // Assigning value must happen on the main thread, and observers are notified at once.
        connectionTypeResult.value = SingleUseValue(type)
    }
}
