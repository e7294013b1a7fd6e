/*
 * Marks each lifecycle method that ActivityViewProvider declares with the matching Lifecycle
 * event, tying onCreate through onDestroy to ON_CREATE through ON_DESTROY; a nested Callback hands
 * back one String result.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.ui2.ActivityViewProvider

interface LifecycleCallbacks : ActivityViewProvider {

  interface Callback {
    fun onResult(value: String)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  override fun onCreate()

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  override fun onStart()

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  override fun onResume()

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  override fun onPause()

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  override fun onStop()

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  override fun onDestroy()
}
