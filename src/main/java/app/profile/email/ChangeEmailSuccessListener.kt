/*
 * When the user continues from the bottom sheet, this closes ChangeEmailActivity with RESULT_OK
 * and a result intent built with true.
 */
package app.profile.email

import android.app.Activity
import emailverification.BottomSheetFragment
import com.normezo.v5.screens.main.others.profile.edit.email.ChangeEmailActivity

class ChangeEmailSuccessListener(private val activity: ChangeEmailActivity): BottomSheetFragment.BottomSheetListener {

    override fun onContinue() {
        activity.setResult(Activity.RESULT_OK, activity.createResultIntent(true))
        activity.finish()
    }
}
