/*
 * A fragment base whose only hook, handleClick, has an empty body that subclasses override.
 */
package app.events3

import androidx.fragment.app.Fragment

/**
 * A screen fragment whose click app.inapp.DispatchingClickListener (kind 1) hands on to
 * [handleClick]. Nothing in the tree builds one; a screen that does overrides [handleClick].
 */
open class ScreenFragment : Fragment() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    open fun handleClick() {
    }
}
