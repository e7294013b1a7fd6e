/*
 * Builds a fresh alert each time the fragment creates its dialog; OnConfirmListener is a fun
 * interface, so Java or Kotlin code can set callback with a lambda.
 */
package app.report

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.normezo.R

/**
 * Tells the user that the group is exclusive: it is joined with its access code. The join button
 * runs [callback] (set by the screen that shows the dialog); cancel closes the dialog.
 */
class GroupExclusiveDialogFragment : DialogFragment() {

    fun interface OnConfirmListener {
        fun onConfirm()
    }

    @JvmField
    var callback: OnConfirmListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.app_name)
            .setMessage(R.string.hint_groups_accesscode)
            .setPositiveButton(R.string.groups_join) { _, _ -> callback?.onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
