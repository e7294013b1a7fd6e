/*
 * Scans a TextView's text with the PatternsCompat e-mail and web address patterns, marks each
 * match with a LinkSpan and turns on link taps for the view. load and bindLinks pass straight to
 * loadPreview. Each LinkSpan decides on its own tap whether to ask the handler and whether to
 * start an ACTION_VIEW activity.
 */
package app.misc

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.util.PatternsCompat

/**
 * Makes the web addresses and e-mail addresses in a post's or comment's text clickable. A click
 * goes to the handler with the link's type ([TYPE_URL] or [TYPE_EMAIL]), the link and the clicked
 * text; when there is no handler, or the handler answers true, the link is opened (browser, mail).
 */
object LinkPreviewLoader {

    /**
     * These values reach the handler as its first argument.
     */
    const val TYPE_URL = 1
    const val TYPE_EMAIL = 2

    @JvmStatic
    fun loadPreview(
        context: Context,
        postId: Int,
        textView: TextView,
        source: String,
        onLinkClick: ((Int, String, String) -> Boolean)?,
    ) {
        val text = textView.text ?: return
        // An existing Spannable is changed in place; any other text is copied so spans can be set
        // on it.
        val spannable = text as? Spannable ?: SpannableString(text)
        var found = false
        // Ranges already linked; each later match is checked against them so overlapping matches
        // are skipped.
        val taken = ArrayList<IntRange>()
        // E-mail addresses are matched first, so their ranges are already taken when the web
        // address pass reaches their domains.
        for ((type, pattern) in listOf(TYPE_EMAIL to PatternsCompat.EMAIL_ADDRESS, TYPE_URL to PatternsCompat.WEB_URL)) {
            val matcher = pattern.matcher(spannable)
            while (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                // An address inside an e-mail address (its domain) is not a link of its own.
                if (taken.any { start < it.last && end > it.first }) continue
                taken.add(start..end)
                val matched = matcher.group()
                val link = when {
                    type == TYPE_EMAIL -> "mailto:$matched"
                    matched.startsWith("http://", true) || matched.startsWith("https://", true) -> matched
                    else -> "https://$matched"
                }
                // The span is exclusive on both ends, so text typed next to a link does not join
                // it.
                spannable.setSpan(LinkSpan(context, type, link, matched, onLinkClick), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                found = true
            }
        }
        if (found) {
            // Only a copy needs to be put back; an existing Spannable already holds the spans.
            if (text !is Spannable) textView.text = spannable
            // Without a movement method the ClickableSpans receive no taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    @JvmStatic
    fun load(context: Context, postId: Int, textView: TextView, source: String, onLinkClick: ((Int, String, String) -> Boolean)?) =
        loadPreview(context, postId, textView, source, onLinkClick)

    @JvmStatic
    fun bindLinks(context: Context, postId: Int, textView: TextView, source: String, onLinkClick: ((Int, String, String) -> Boolean)?) =
        loadPreview(context, postId, textView, source, onLinkClick)

    private class LinkSpan(
        private val context: Context,
        private val type: Int,
        private val link: String,
        private val text: String,
        private val onLinkClick: ((Int, String, String) -> Boolean)?,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // A missing handler counts as a yes.
            val open = onLinkClick?.invoke(type, link, text) ?: true
            if (!open) return
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            } catch (e: ActivityNotFoundException) {
                // No app on the device opens this kind of link.
            }
        }
    }
}
