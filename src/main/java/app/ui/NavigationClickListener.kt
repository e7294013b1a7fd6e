/*
 * Like ActionClickListener3, picks a click action by its integer code and casts owner to the
 * matching type, so a wrong owner fails only when the view is clicked. The shown codes cover a
 * DecisionDialog cancel, leaving the PelteMex screen, callbacks from profile edit items for adding
 * and picking a location, and opening the FAQ screen from password reset.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.analytics.Analytics
import app.logging.AppUtils
import com.normezo.v5.screens.peltemex.PelteMexActivity
import com.normezo.v5.screens.faq.FaqActivity
import com.normezo.v5.screens.main.others.profile.edit.items.AddButtonItem
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem
import com.normezo.v5.screens.password.reset.ResetPasswordActivity
import com.normezo.v5.screens.search.connection.ConnectionSortSectionView

class NavigationClickListener(
    private val action: Int,
    private val owner: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // Unlike the close path in ActionClickListener3, this neither dismisses the dialog nor
            // calls onConfirm; it only passes the dialog to onCancel.
            0 -> {
                (owner as DecisionDialog).listener?.onCancel(owner)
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
                    // Logged and swallowed so that a keyboard failure cannot stop the back stack
                    // pop and finish below.
                    AppUtils.logException(activity.applicationContext, PelteMexActivity::class.java, e)
                }
                // Pop the back stack up to the "drug_tool" entry
                // Passing the index found for "drug_tool" pops back to that entry; the false flag
                // leaves the entry itself on the stack.
                activity.supportFragmentManager.popBackStack("drug_tool", 0)
                // popBackStack only queues the pop, and finish then closes the whole activity
                // right after that request.
                activity.finish()
            }

            // The safe call turns the click into a no-op when the item has no source.
            2 -> {
                (owner as AddButtonItem).source?.onEmpty()
            }

            // Passes the item's own location and location type, so the listener learns which row
            // was chosen.
            3 -> {
                (owner as LocationItem).listener?.onLocationSelected(
                    owner.location,
                    owner.locationType
                )
            }

            4 -> {
                val context: Context = owner as ResetPasswordActivity
                // The tracker gets its context from Analytics.context rather than the activity;
                // the event carries no parameters and is echoed to the log before the FAQ screen
                // opens.
                app.analytics.Analytics.with(Analytics.context).track("view_faq", null)
                AppUtils.log("Analytics\n Tracked event: view_faq")
                val intent = Intent(context, FaqActivity::class.java)
                // The page address goes to the FAQ screen in the ExtrasFAQUrl extra.
                intent.putExtra("ExtrasFAQUrl", "https://www.mobileapp.example/faq/")
                context.startActivity(intent)
            }

            else -> {
                owner as ConnectionSortSectionView
            }
        }
    }

}
