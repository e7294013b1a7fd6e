/*
 * Passes LiveData values on to ResultScreenCallbacks.onEvent, forwarding only non-null values.
 */
package search

import androidx.lifecycle.Observer
import results.ResultScreenCallbacks

/**
 * Hands each value that a view model posts to the screen callback (kind 10); null values (nothing
 * posted yet) are skipped.
 */
class EventObserver<T>(private val kind: Int, private val callbacks: ResultScreenCallbacks) : Observer<T> {

    override fun onChanged(value: T?) {
        // Null values are skipped because the casts in onEvent need a non-null value.
        if (value != null) callbacks.onEvent(value)
    }
}
