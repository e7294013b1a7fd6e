/*
 * Renders HTML markup into a TextView through HtmlCompat.
 */
package markup

import android.content.Context
import android.widget.TextView
import androidx.core.text.HtmlCompat
import markupplugins.MarkupPlugin

/** Shows a quiz's markup text (simple HTML: bold, italics, links, line breaks) in a text view. */
class MarkupRenderer(private val context: Context, val plugins: List<MarkupPlugin>) {
    fun setMarkup(view: TextView, markup: String) {
        // In compact mode, block elements are separated by a single line break.
        view.text = HtmlCompat.fromHtml(markup, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
