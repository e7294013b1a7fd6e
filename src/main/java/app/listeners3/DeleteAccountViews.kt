package app.listeners3

import android.widget.CheckBox
import android.widget.ImageView
import app.databinding.ActivityDeleteAccountBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

// The views of activity_delete_account (ActivityDeleteAccountBinding, fields in ActivityDeleteAccountBindingImpl's order) under the
// names the delete-account routines and watchers of this package give them.

/** cb_else: "something else", which shows the details field. */
internal val ActivityDeleteAccountBinding.cbOtherReason: CheckBox get() = checkBox4

/** tiet_delete: the details text. */
internal val ActivityDeleteAccountBinding.etReason: TextInputEditText get() = editText

/** til_delete: the layout of the details text, which shows its error. */
internal val ActivityDeleteAccountBinding.tilReason: TextInputLayout get() = inputLayout

/** iv_clear: clears the details text. */
internal val ActivityDeleteAccountBinding.ivClear: ImageView get() = imageView1
