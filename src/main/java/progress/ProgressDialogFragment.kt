/*
 * Shows a progress dialog whose label comes from the fragment arguments, and dismisses it when the
 * fragment stops or is destroyed.
 */
package progress

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.normezo.R
import ui.binding.TextBinding as LayoutProgressBinding

class ProgressDialogFragment() : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, the base dialog is returned with no label view.
        return activity?.let {
            val builder = AlertDialog.Builder(it)

            val inflater = LayoutInflater.from(it)
            val layoutBinding = LayoutProgressBinding.inflate(inflater)
            // The loading string is used both when the key is missing and when there are no
            // arguments.
            val text = arguments?.getString("ExtrasProgressDialogLabel", getString(R.string.dialog_loading)) ?: getString(R.string.dialog_loading)
            layoutBinding.setText(text)
            builder.setView(layoutBinding.root)
            builder.setCancelable(false)
            // Create the AlertDialog object and return it
            builder.create()
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        val dialog = dialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        super.onDestroy()
    }

    /**
     * This runs on every stop, so the dialog closes whenever the fragment leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        dialog?.dismiss()
    }
}
