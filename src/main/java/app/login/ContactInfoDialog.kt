/*
 * A bottom sheet with the V6 bottom-sheet style that shows the toolbar-buttons layout and hands
 * each of its four labels to a different click router, each built with kind 2 and the hosting
 * activity. Its button instead gets an ActionClickListener of kind 1 that is bound to the dialog
 * itself.
 */
package app.login

import android.view.LayoutInflater
import app.databinding.ToolbarButtonsBinding as DialogContactInfoBinding
import app.listeners.ScreenClickListener
import app.listeners.SecondaryClickRouter
import app.listeners.TertiaryClickRouter
import app.newsfeed.actions.ActionClickListener
import app.ui.click.ClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.normezo.R
import com.normezo.v5.screens.login.LoginSignupActivity

class ContactInfoDialog(activity: LoginSignupActivity) : BottomSheetDialog(activity, R.style.V6_BottomSheetDialog) {

    private val binding = DialogContactInfoBinding.inflate(LayoutInflater.from(activity))

    init {
        setContentView(binding.root)

        binding.firstLabel.setOnClickListener(SecondaryClickRouter(2, activity))
        binding.secondLabel.setOnClickListener(TertiaryClickRouter(2, activity))
        binding.thirdLabel.setOnClickListener(ScreenClickListener(2, activity))
        binding.fourthLabel.setOnClickListener(ClickHandler(2, activity))
        binding.button.setOnClickListener(ActionClickListener(1, this))
    }

    // Read by the shared Java click/result routers (app.listeners*, app.callbacks).
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
