package app.profile.edit

import android.content.Context
import android.view.LayoutInflater
import app.databinding.DialogSaveOrDiscardBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R

class SaveOrDiscardDialog(
    context: Context
) : BottomSheetDialog(context, R.style.V6_BottomSheetDialog) {

    // region VARIABLES

    private var binding: DialogSaveOrDiscardBinding
    var listener: ProfileEditListener? = null

    // endregion

    init {
        binding = DialogSaveOrDiscardBinding.inflate(LayoutInflater.from(context))

        setContentView(binding.root)

        // Both saveButton and primaryButton trigger the save callback.
        binding.saveButton.setOnClickListener { listener?.onSaveClicked() }
        binding.primaryButton.setOnClickListener { listener?.onSaveClicked() }
        binding.secondaryButton.setOnClickListener { listener?.onDiscardClicked() }
        // Also fires after a save or discard click if the dialog is dismissed then, so onDismiss
        // may follow either callback.
        setOnDismissListener { listener?.onDismiss() }
        // Back press and outside taps cannot close the sheet, so the user must choose an action.
        setCancelable(false)
    }

    companion object {

        private const val defaultCode = 0
    }

    interface ProfileEditListener {
        fun onSaveClicked()
        fun onDiscardClicked()
        fun onDismiss()
    }

}
