/*
 * Shows the header's countLabel while the comment input holds any text and hides it when the input
 * becomes empty; only onTextChanged does any work.
 */
package app.comment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity

class CommentInputWatcher (private val activity: CommentActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {
            activity.binding.header.countLabel.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE also frees the label's layout space.
            activity.binding.header.countLabel.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable) { }
}
