/*
 * Clickable read-more label: a tap puts back the full description kept in the view's tag and
 * removes the line limit, and the label is drawn in the primary color without an underline.
 */
package app.groups3

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.normezo.R

class ReadMoreSpan(
    private val fragment: GroupNonMemberJoinDialog,
    private val textView: TextView,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Reassigning the same layout params asks the view to lay out again.
        textView.setLayoutParams(textView.layoutParams)
        textView.setText(textView.tag.toString(), TextView.BufferType.SPANNABLE)
        textView.invalidate()
        fragment.binding.nameText.maxLines = Integer.MAX_VALUE
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.color_primary)
        ds.isUnderlineText = false
    }
}
