/*
 * Pairs view creation for a Fragment with lifecycle callbacks. createView takes the same inflater
 * and nullable container that a fragment's onCreateView receives and returns the built View.
 * Because LifecycleHooks makes the provider a LifecycleObserver, adding it to a lifecycle makes
 * each annotated hook below run on the matching event.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

interface FragmentViewProvider : LifecycleHooks {
    fun createView(fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?): View

    // Re-declared so the lifecycle annotations are present on this interface too.
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop()
}
