package app.screens.callbacks2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import app.logging.AppUtils
import com.normezo.R
import com.normezo.v5.screens.peltemex.PelteMexActivity
import com.normezo.v5.screens.main.others.profile.FollowActivity
import com.normezo.v5.screens.main.others.profile.FollowScrollListener
import java.util.Collections

/**
 * Shared [Runnable] for several screens.
 *
 * The [kind] field selects the branch executed in [run].
 * The [owner] field is the captured screen or value.
 */
class DelayedUiTask(
    val kind: Int,
    val owner: Any,
) : Runnable {

    override fun run() {
        // Any kind above 2 loads follows, so owner must then be a FollowActivity.
        when (kind) {
            KIND_SHOW_SEARCH_KEYBOARD -> showSearchKeyboard()
            else -> loadFollowsIfIdle()
        }
    }
    companion object {
        const val KIND_EMPTY_LIST = 0
        const val KIND_LEANPLUM = 1
        const val KIND_SHOW_SEARCH_KEYBOARD = 2
    }


    // Kinds 0 and 1 (an SDK's empty-list task and its Leanplum attribute upload, merged in by the
    // shrinker) are left out: nothing in the app builds them.
    // Kind 2
    private fun showSearchKeyboard() {
        val activity = owner as PelteMexActivity
        // Failures are logged, not rethrown, so a keyboard error does not crash the posted
        // runnable.
        try {
            val inputManager = (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            inputManager.showSoftInput(
                    activity.findViewById<AutoCompleteTextView>(R.id.actvSearch),
                    InputMethodManager.SHOW_IMPLICIT
            )
        } catch (e: Exception) {
            AppUtils.logException(e)
        }
    }
    // Any other kind
    private fun loadFollowsIfIdle() {
        val activity = owner as FollowActivity
        // The condition amounts to more than 500 ms since lastSearchTime. With lastSearchTime
        // 10000, loading runs only after 10500.
        if (System.currentTimeMillis() > activity.lastSearchTime + 1000 - 500) {
            activity.loadInitial()
            // The scroll listener is replaced on every run that passes the check.
            activity.binding.friendsList?.clearOnScrollListeners()
            activity.binding.friendsList?.addOnScrollListener(
                    FollowScrollListener(
                            activity,
                            activity.layoutManager!!
                    )
            )
        }
    }
}
