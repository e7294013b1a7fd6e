/*
 * Holds the connections screen's state in LiveData. tab starts at ConnectionFilter.DISCOVER, and
 * refresh() sets a new wrapper object on every call, so observers see each request as a change.
 */
package connections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.SingleUseValue
import app.model.enums.ConnectionFilter

/**
 * The connections screen's own state (ConnectionsFragmentV2): the list shown, a reload request and
 * the event that closes the invite sheet. Each event is a SingleUseValue, so an observer that
 * comes back after a configuration change does not act on it twice.
 */
class ConnectionsViewModel : ViewModel() {

    /** The connections list the screen shows. */
    val tab = MutableLiveData(ConnectionFilter.DISCOVER)

    /** Set by [refresh]. */
    val refresh = MutableLiveData<SingleUseValue<Unit>>()

    /** Set when the invite sheet is to close. */
    val resetFilterEvent = MutableLiveData<SingleUseValue<Unit>>()

    /**
     * Sets value rather than posting it, so this must run on the main thread; a fresh
     * SingleUseValue keeps a second request apart from one already consumed.
     */
    fun refresh() {
        refresh.value = SingleUseValue(Unit)
    }
}
