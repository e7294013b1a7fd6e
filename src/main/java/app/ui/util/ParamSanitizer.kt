/*
 * Keeps only query parameters that have an effective value sanitizer and stores each value after
 * sanitizing it; other parameters are dropped.
 */
package app.ui.util

import android.net.UrlQuerySanitizer

class ParamSanitizer : UrlQuerySanitizer() {

    override fun parseEntry(parameter: String, value: String) {

        val entrySanitizer = getEffectiveValueSanitizer(parameter)

        if (entrySanitizer == null) return

        addSanitizedEntry(parameter, entrySanitizer.sanitize(value))
    }
}
