/*
 * Watches a PIN entry field and reacts to each text change. It first tells the optional listener
 * whether the change inserted characters. When it did, it moves focus to the optional next field
 * and hides the soft keyboard using the anchor view's window token. All three collaborators are
 * nullable, and each step is skipped when its object is missing.
 */
package app.misc

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class PinTextWatcher @JvmOverloads constructor(
    pinCodeView: View? = null,
    focusTarget: EditText? = null,
    listener: PinChangeListener? = null

): TextWatcher {
    val keyboardAnchorView: View?
    val focusTarget: View?
    val listener: PinChangeListener?

    init {
        keyboardAnchorView = pinCodeView
        this.focusTarget = focusTarget
        this.listener = listener
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (listener != null) {
            // count is the number of characters just inserted, so a deletion reports false even if
            // other characters remain in the field.
            listener.onHasTextChanged(count > 0)
        }
        if (count > 0) {
            if (focusTarget != null) {
                focusTarget.requestFocus()
            }
            if (keyboardAnchorView != null) {
                (keyboardAnchorView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    keyboardAnchorView.getWindowToken(),
                    0
                )
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    interface PinChangeListener {
        fun onHasTextChanged(hasText: Boolean)
    }
}
