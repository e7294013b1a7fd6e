package app.listeners3

import android.widget.CheckBox
import android.widget.ImageView
import app.databinding.FilterBinding2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

// The views of activity_delete_account (FilterBinding2, fields in DeleteAccountBinding2's order) under the
// names the delete-account routines and watchers of this package give them.

/** cb_else: "something else", which shows the details field. */
internal val FilterBinding2.cbOtherReason: CheckBox get() = checkBox4

/** tiet_delete: the details text. */
internal val FilterBinding2.etReason: TextInputEditText get() = editText

/** til_delete: the layout of the details text, which shows its error. */
internal val FilterBinding2.tilReason: TextInputLayout get() = inputLayout

/** iv_clear: clears the details text. */
internal val FilterBinding2.ivClear: ImageView get() = imageView1
