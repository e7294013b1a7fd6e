/*
 * Shows the header count label while the watched text is non-empty and hides it with GONE, so it
 * takes no layout space, once the text is cleared.
 */
package app.newsfeed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.normezo.v5.screens.main.newsfeed.PostActivity

class CommentTextWatcher(private val activity: PostActivity) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        activity.binding.headerBinding.countLabel.visibility =
            if (s.length>0) View.VISIBLE else View.GONE
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    override fun afterTextChanged(editable: Editable) {

    }
}
