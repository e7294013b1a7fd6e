/*
 * Shows a bottom-sheet fragment with two text lines, wiring the action button and the title view
 * to shared click listeners with this fragment as owner. onButtonClick wraps the constructor's
 * callback in a function field that outside code can read and call. The sheet dismisses itself on
 * every pause, so it closes as soon as the screen stops being in the foreground.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.TitleActionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normezo.R

class TextButtonDialog(
    private val title: String,
    private val message: String,
    handler: Callback
) : BottomSheetDialogFragment() {
    private lateinit var binding: TitleActionBinding
    private val callback: Callback = handler

    /** The button's action as the shrinker-merged click listener (DialogClickListener 0) runs it. */
    @JvmField
    val onButtonClick: () -> Unit = { callback.onConfirm() }

    override fun getTheme() = R.style.V6_BottomSheetDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onViewCreated reads binding, so it has to be set here first; attachToParent is false
        // because the fragment adds the returned root itself.
        binding = TitleActionBinding.inflate(inflater, container, false)
        // With a lifecycle owner set, LiveData bound in the layout updates while this fragment is
        // active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding slots are swapped against the names: title fills the subtitle and message
        // fills the title.
        binding.setSubtitle(title)
        binding.setTitle(message)
        binding.actionButton.setOnClickListener(TypedClickListener(0, this))
        binding.titleView.setOnClickListener(DialogClickListener(0, this))
    }

    interface Callback {

        fun onConfirm()

    }

}
