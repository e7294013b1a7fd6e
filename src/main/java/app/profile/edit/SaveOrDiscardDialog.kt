package app.profile.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R

class SaveOrDiscardDialog(
    context: Context
) : BottomSheetDialog(context, R.style.V6_BottomSheetDialog) {

    // region VARIABLES

    private var binding: View
    @JvmField
    var listener: ProfileEditListener? = null

    // endregion

    init {
        binding = LayoutInflater.from(context).inflate(R.layout.dialog_edit_save_change, null)

        setContentView(binding)

        // The close button and btn_save (labelled Discard) call onSaveClicked, where the editors leave
        // without saving; btn_discard (labelled Save) calls onDiscardClicked, where they save.
        binding.findViewById<View>(R.id.img_btn_close).setOnClickListener { listener?.onSaveClicked() }
        binding.findViewById<View>(R.id.btn_save).setOnClickListener { listener?.onSaveClicked() }
        binding.findViewById<View>(R.id.btn_discard).setOnClickListener { listener?.onDiscardClicked() }
        // Also fires after a save or discard click if the dialog is dismissed then, so onDismiss
        // may follow either callback.
        setOnDismissListener { listener?.onDismiss() }
        // Back press and outside taps cannot close the sheet, so the user must choose an action.
        setCancelable(false)
    }

    companion object {

        const val defaultCode = 0
    }

    interface ProfileEditListener {
        fun onSaveClicked()
        fun onDiscardClicked()
        fun onDismiss()
    }

}
