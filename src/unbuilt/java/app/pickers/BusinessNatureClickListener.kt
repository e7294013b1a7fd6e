package app.pickers

import android.view.View
import app.register.BusinessNatureSelectionListener
import com.normezo.R
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.register.SelectionDialog

/**
 * The business nature field's click (kind 9: registration step 3): a list of the natures opens,
 * as the educational attainment field's list does (app.listeners.ScreenClickListener); the pick
 * goes to BusinessNatureSelectionListener.
 */
class BusinessNatureClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = target as RegisterStep3Activity
        val options = activity.resources.getStringArray(R.array.shell_business_nature).map {
            SelectionDialog.SelectionOption(it, it, String.format(activity.getString(R.string.register_step_3_business_nature_row), it))
        }
        val dialog = SelectionDialog(activity, activity.getString(R.string.titles_business_nature), options, null, false, height = 120)
        dialog.listener = BusinessNatureSelectionListener(activity)
        dialog.show()
    }
}
