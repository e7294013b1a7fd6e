/*
 * Swaps the autocomplete view's suggestion adapter as the user types. When the first character of
 * the changed span is '#', the hashtag adapter is installed; when it is '@', the mention adapter
 * is. Any other character leaves the current adapter in place.
 */
package app.mention

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.normezo.appui.custom.socialviewcommons.SocialAutoCompleteTextView

class MentionTextWatcher(@JvmField val view: SocialAutoCompleteTextView) : TextWatcher {
  override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    // After a deletion at the end of the text, start equals the length, so this bound keeps
    // charSequence[start] inside the text.
    if (!TextUtils.isEmpty(charSequence) && start < charSequence.length) {
      val mention: Char = charSequence[start]

      if (mention == '#') {
        // The identity check skips re-setting an adapter that is already installed.
        if (view.adapter !== view.hashtagAdapter) {
          view.setAdapter(view.hashtagAdapter)
        }
      } else if (mention == '@') {
        if (view.adapter !== view.mentionAdapter) {
          view.setAdapter(view.mentionAdapter)
        }
      }
    }
  }

  override fun afterTextChanged(editable: Editable) {}
}
