/*
 * On click, opens registration step 3's country picker while the network is available; otherwise
 * it shows a network error.
 */
package app.forms

import android.view.View
import app.misc.JvmTypeUtils
import app.model.AppError
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.normezo.v5.screens.main.others.profile.edit.items.LocationItem
import com.normezo.v5.screens.register.RegisterStep3Activity

/**
 * A location field's click (kind 5: registration step 3's professional country): the country picker
 * opens when online; offline a network error is shown instead, as for the province and city fields
 * (app.listeners.SecondaryClickRouter / TertiaryClickRouter).
 */
class FieldClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The target must be a RegisterStep3Activity or this cast throws on the first click. The
        // clicked view is not used.
        val activity = target as RegisterStep3Activity
        if (JvmTypeUtils.isNetworkAvailable(activity)) {
            activity.openLocationPicker(LocationItem.LocationType.Country)
        } else {
            ErrorMessenger.showError(activity, AppError(ErrorCode.NetworkError, null, null))
        }
    }
}
