package patterns

import java.util.regex.Pattern

/** The text patterns of the feed rows. */
object TextPatterns {

    /**
     * A link the text already carries as markup (an HTML anchor): such text is shown as it is,
     * without looking for web and e-mail addresses in it.
     */
    @JvmField
    val pattern: Pattern = Pattern.compile("<a\\s[^>]*href", Pattern.CASE_INSENSITIVE)
}
