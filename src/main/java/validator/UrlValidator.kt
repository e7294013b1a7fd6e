/*
 * matches() needs the whole text to be a URL, so leading or trailing spaces fail.
 */
package validator

import android.util.Patterns
import app.validation.TextValidator

/**
 * Checks that a text is a well-formed web URL before UrlOpener opens it.
 */
class UrlValidator : TextValidator {
    override fun isValid(text: String): Boolean = Patterns.WEB_URL.matcher(text).matches()
}
