package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.databinding.DeleteAccountBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normezo.R
import com.normezo.v5.screens.main.others.DeleteAccountActivity
import java.util.LinkedHashMap

class DeleteAccountDialog : BottomSheetDialogFragment() {
  lateinit var binding : DeleteAccountBinding
  var listener: DeleteAccountListener? = null

  override fun getTheme(): Int {
    return R.style.V6_BottomSheetDialog
  }

  override fun onAttach(context: Context) {
    // The dialog injects nothing of its own (the shrinker's inlined wiring built factories whose
    // results no field took), so attaching needs only the fragment's own work.
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    binding = DeleteAccountBinding.inflate(inflater, container, false)

    binding.lifecycleOwner = this

    return binding.root
  }

  override fun onPause() {
    // The sheet closes when the screen pauses.
    super.onPause()
    dismiss()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears extras after the parent teardown, so no stale entries outlive the view.
    extras.clear()
  }

  @JvmField
  val extras: LinkedHashMap<Any, Any> = LinkedHashMap()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Cancel and close share id 0 but go through different listener classes; confirm uses id 0 of
    // ActionClickListener2, the delete path.
    binding.cancelView.setOnClickListener(ClickDispatcher(0, this))
    binding.closeButton.setOnClickListener(ActionClickListener(0, this))
    binding.deleteAccountButton.setOnClickListener(ActionClickListener2(0, this))
    // The confirm button stays disabled until the typed text matches the confirmation string.
    binding.deletionEdit.addTextChangedListener(ConfirmTextWatcher(binding, this))

    Analytics.trackScreen("screen_delete_account_confirmation")
  }

  /** The delete request finished: the confirm button reads and works again as before the tap. */
  fun hideLoading() {
    binding.deleteAccountButton.isEnabled = true
    binding.deleteAccountButton.setText(R.string.databinding_btn_delete_account)
  }

  interface DeleteAccountListener {
    fun onConfirm()
  }

  companion object {
    const val DEFAULT = 0
  }
}
