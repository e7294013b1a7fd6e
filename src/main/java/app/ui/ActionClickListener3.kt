/*
 * Runs one of eight unrelated click actions, chosen by the integer action code given at
 * construction, and casts owner to the type that code expects. Caller must pair code and owner
 * correctly: a mismatched owner is not caught when the listener is built, only when clicked, as a
 * ClassCastException. Codes 0 to 6 each have their own branch, and any other code falls through to
 * clearing the search landing keywords.
 */
package app.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.di.SingleUseValue
import app.groups3.GroupSelectDialog
import app.logging.AppUtils
import com.normezo.v5.screens.peltemex.PelteMexActivity
import com.normezo.v5.screens.main.connections.ConnectionsFragmentV2
import com.normezo.v5.screens.main.cpd.ResendCertificateDialog
import com.normezo.v5.screens.main.group.GroupHeaderItem
import com.normezo.v5.screens.main.others.profile.edit.items.InterestItem
import com.normezo.v5.screens.search.SearchLandingActivity

class ActionClickListener3(
    private val action: Int,
    private val owner: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                (owner as DecisionDialog).listener?.onConfirm()
                // owner is already smart-cast to DecisionDialog by the cast above, so the dialog
                // is dismissed after the listener hears the confirm, and also when no listener is
                // set.
                owner.dismiss()
            }

            1 -> {
                val activity = owner as PelteMexActivity
                // Hide the keyboard before leaving the screen
                try {
                    val currentFocus = activity.currentFocus
                    if (currentFocus != null) {
                        val inputMethodManager =
                            activity.getSystemService("input_method") as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                    }
                } catch (e: Exception) {
                    // A failure while hiding the keyboard is only logged, so the back navigation
                    // below still runs.
                    AppUtils.logException(activity.applicationContext, PelteMexActivity::class.java, e)
                }
                activity.onBackPressed()
            }

            2 -> {
                (owner as GroupSelectDialog).dismiss()
            }

            // Every click assigns a new SingleUseValue wrapper, so resetFilterEvent gets a fresh
            // value each time even though the payload is always Unit.
            3 -> {
                (owner as ConnectionsFragmentV2)
                    .connectionsViewModel
                    .resetFilterEvent
                    .value = SingleUseValue(Unit)
            }

            4 -> {
                (owner as ResendCertificateDialog).dismiss()
            }

            5 -> {
                (owner as GroupHeaderItem).listener?.onClick(owner.group)
            }

            6 -> {
                // Flips the row's checkbox on each click, for example checked becomes unchecked
                // and a second click checks it again.
                val checkBox = (owner as InterestItem.ViewHolder).binding.checkBox
                checkBox.isChecked = !checkBox.isChecked
            }

            else -> {
                (owner as SearchLandingActivity).searchLandingViewModel.keywords.value = emptyList()
            }
        }
    }

}
