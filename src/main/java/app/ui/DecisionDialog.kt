/*
 * Builds a bottom-sheet dialog with four text slots and three buttons, and hands each button to a
 * shared click listener with action code 0 and this dialog as owner. Those listeners reach callers
 * only through the public listener field, which must be set before a click for anything to be
 * reported. The close button calls onConfirm and then dismisses, while the primary button reports
 * onCancel with the dialog and does not dismiss it.
 */
package app.ui

import android.view.LayoutInflater
import app.databinding.DialogActionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R
import androidx.appcompat.app.AppCompatActivity

class DecisionDialog(
    context: AppCompatActivity,
    fourth: String,
    secondary: String,
    primary: String,
    description: String
) : BottomSheetDialog(context, R.style.V6_BottomSheetDialog) {
    @JvmField
    var listener: Listener? = null

    init {
        val binding = DialogActionsBinding.inflate(LayoutInflater.from(context))

        setContentView(binding.root)

        // Text order differs from argument order: primary fills the first slot, secondary the
        // second, description the third and fourth the fourth.
        binding.setFourthText(fourth)
        binding.setSecondText(secondary)
        binding.setFirstText(primary)
        binding.setThirdText(description)

        binding.closeButton.setOnClickListener(ActionClickListener3(0, this))
        binding.primaryButton.setOnClickListener(NavigationClickListener(0, this))
        binding.secondaryButton.setOnClickListener(ButtonClickListener(0, this))

        setCancelable(true)
        setOnDismissListener(DismissListener(this))
    }

    interface Listener {
        fun onConfirm()

        /** The confirm as the secondary button reports it (ButtonClickListener 0), with the dialog. */
        fun onConfirm(dialog: DecisionDialog) = onConfirm()

        fun onCancel(dialog: DecisionDialog)

        fun onOption(dialog: DecisionDialog)

        fun onDismiss()
    }

}
