package app.listeners3

import android.widget.CheckBox
import android.widget.ImageView
import app.databinding.FilterBinding2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/*
 * The delete-account screen's reason views (activity_delete_account, bound as FilterBinding2) under the
 * names its routines use.
 */
internal val FilterBinding2.cbOtherReason: CheckBox get() = checkBox4
internal val FilterBinding2.etReason: TextInputEditText get() = editText
internal val FilterBinding2.tilReason: TextInputLayout get() = inputLayout
internal val FilterBinding2.ivClear: ImageView get() = imageView1
