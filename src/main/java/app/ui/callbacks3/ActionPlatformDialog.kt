/*
 * The dialog and the sharing screen talk through one view model scoped to the dialog. Each event
 * is wrapped in a SingleUseValue, and the close observer acts only when take returns a value.
 */
package app.ui.callbacks3

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.SingleUseValue
import app.model.enums.ShareChannel

/**
 * The share sheet of a CPD or an invite (arguments: "ActionPlatform.Dialog", what is shared, and
 * "cpd_id"): one row per channel. A chosen channel is posted to [viewModel]'s shareEvent for the
 * screen to share through; its closeEvent (the sheet's close button) dismisses the sheet.
 */
class ActionPlatformDialog : DialogFragment() {

    /**
     * Scoped to this fragment, it is made on first access and kept across configuration changes; a
     * screen observing shareEvent reaches the same instance through this property.
     */
    val viewModel: ActionPlatformViewModel by lazy {
        ViewModelProvider(this).get(ActionPlatformViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel.closeEvent.observe(this) { event -> if (event.take() != null) dismiss() }
        // The row labels and the click index both come from this one array, so row which is always
        // channels[which].
        val channels = ShareChannel.values()
        return AlertDialog.Builder(requireContext())
            .setItems(channels.map { it.description }.toTypedArray()) { _, which -> viewModel.share(channels[which]) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> viewModel.closeEvent.value = SingleUseValue(Unit) }
            .create()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/** The share sheet's events: the channel picked and the request to close. */
class ActionPlatformViewModel : ViewModel() {

    @JvmField
    val closeEvent = MutableLiveData<SingleUseValue<Unit>>()

    @JvmField
    val shareEvent = MutableLiveData<SingleUseValue<ShareChannel>>()

    /**
     * setValue must run on the main thread, which is where the dialog's click callbacks run.
     */
    fun share(channel: ShareChannel) {
        shareEvent.value = SingleUseValue(channel)
    }
}
