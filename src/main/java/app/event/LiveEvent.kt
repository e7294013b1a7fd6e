package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-shot events (a result, an error, a loading flag change): each observer gets a
 * value once, when it is set, and not again when it re-subscribes (after a rotation, for example).
 */
class LiveEvent<T> : MutableLiveData<T>() {

    private val wrappers = LinkedHashSet<PendingObserver<in T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val found = wrappers.filter { it === observer || it.observer === observer }
        if (found.isEmpty()) {
            super.removeObserver(observer)
            return
        }
        found.forEach {
            wrappers.remove(it)
            super.removeObserver(it)
        }
    }

    override fun setValue(value: T) {
        wrappers.forEach { it.pending = true }
        super.setValue(value)
    }

    /** Sends [value] to the observers; on the main thread. */
    fun emit(value: T) {
        setValue(value)
    }

    /** Sends [value] to the observers from any thread. */
    fun post(value: T) {
        postValue(value)
    }

    private class PendingObserver<T>(val observer: Observer<T>) : Observer<T> {
        var pending = false

        override fun onChanged(t: T) {
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }
    }
}
