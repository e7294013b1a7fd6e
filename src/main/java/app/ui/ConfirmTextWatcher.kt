/*
 * Enables the delete-account button only while the typed text, upper-cased with the root locale,
 * equals the confirmation string resource. Any other text, or a dialog whose context is null,
 * disables it.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import app.databinding.DeleteAccountBinding
import com.normezo.R
import java.util.Locale

class ConfirmTextWatcher(
  @JvmField val binding: DeleteAccountBinding,
  @JvmField val context: DeleteAccountDialog
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

  override fun afterTextChanged(s: Editable?) {
    binding.deleteAccountButton.isEnabled = (s.toString().uppercase(Locale.ROOT) ==
      context.context?.getString(R.string.account_deletion_confirmation_text))
  }
}
