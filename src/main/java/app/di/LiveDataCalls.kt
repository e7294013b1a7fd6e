package app.di

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// LiveData's setValue, getValue and observe under the short names some screens call them by.

/** setValue (main thread). */
fun <T> MutableLiveData<T>.j(value: T) = setValue(value)

/** getValue. */
fun <T> LiveData<T>.d(): T? = value

/** observe. */
fun <T> LiveData<T>.e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
