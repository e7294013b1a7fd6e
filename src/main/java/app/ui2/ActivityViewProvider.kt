/*
 * Pairs view creation for a BaseActivity with lifecycle callbacks. Through LifecycleHooks the
 * provider is a LifecycleObserver, so once it is added to a lifecycle, each annotated hook below
 * runs when the matching Lifecycle event is dispatched. createView returns the View built for that
 * activity.
 */
package app.ui2

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.normezo.view.activity.BaseActivity

interface ActivityViewProvider : LifecycleHooks {
    fun createView(activity: BaseActivity): View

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
