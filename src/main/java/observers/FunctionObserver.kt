/*
 * Adapts a plain function to a LiveData Observer, so a screen can observe with a function.
 */
package observers

import androidx.lifecycle.Observer

/**
 * An observer that hands each value to [handler] ([kind] names the screen's observer among those
 * the shrinker merged; every kind in the build does the same).
 */
class FunctionObserver(val kind: Int, private val handler: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) = handler(value)
}
