/*
 * Builds a fresh alert each time the fragment creates its dialog; cancel passes a null listener,
 * so it only closes the dialog.
 */
package app.report

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.normezo.R

/**
 * Tells the user that they have joined the group already and offers to switch the feed to it;
 * the positive button runs [positiveAction] (set by the screen that shows the dialog).
 */
class AlreadyJoinedDialogFragment : DialogFragment() {

    /**
     * A plain field that is not saved with the fragment: after the system recreates the fragment,
     * positiveAction is null and the positive button only closes the dialog.
     */
    var positiveAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.app_name)
            .setMessage(R.string.newsfeed_group_already_joined)
            .setPositiveButton(R.string.newsfeed_group_switch) { _, _ -> positiveAction?.invoke() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
