/*
 * One-shot layout listener that shortens the description TextView once its lines are known, then
 * makes the appended label clickable through ReadMoreSpan.
 */
package app.groups3

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class ReadMoreLayoutListener(
    private val view: AppCompatTextView,
    private val ellipsis: String,
    private val fragment: GroupNonMemberJoinDialog,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val maxLines = 4

    override fun onGlobalLayout() {
        // Removed first, so setting the text below does not run it again on the next layout.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val textString: String
        if (maxLines == 0) {
            val lineEndIndex = view.layout.getLineEnd(0)
            textString = view.text.subSequence(0, lineEndIndex - ellipsis.length + 1).toString()
        } else if (maxLines > 0 && view.lineCount >= maxLines) {
            // With four or more lines the text is cut at the end of the fourth: if that line ends
            // at index 200 and the label has 9 characters, it keeps indexes 0 to 191 and appends
            // "... " and the label.
            val lineEndIndex = view.layout.getLineEnd(maxLines - 1)
            textString = view.text
                .subSequence(0, lineEndIndex - ellipsis.length + 1)
                .toString() + "... " + ellipsis
        } else {
            val lineEndIndex = view.layout.getLineEnd(view.layout.lineCount - 1)
            textString = view.text.subSequence(0, lineEndIndex).toString()
        }
        view.text = textString
        // Without a link movement method the span would not receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()
        // make the "read more" text clickable so it expands the full text
        val spannable = SpannableString(view.text.toString())
        val text = spannable.toString()
        val builder = SpannableStringBuilder(spannable)
        // The span covers the first occurrence of the label in the text.
        if (text.contains(ellipsis)) {
            val clickableSpan = ReadMoreSpan(fragment, view)
            builder.setSpan(
                clickableSpan,
                text.indexOf(ellipsis),
                text.indexOf(ellipsis) + ellipsis.length,
                0,
            )
        }
        view.setText(
            builder,
            TextView.BufferType.SPANNABLE,
        )
    }
}
