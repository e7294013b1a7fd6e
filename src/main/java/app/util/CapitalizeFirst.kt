package app.util

import java.util.Locale

object CapitalizeFirst : (String) -> String {
    override fun invoke(s: String): String {
        // Guard against empty strings
        if (s.length <= 0) return s
        val sb = StringBuilder()
        val firstChar = s[0]
        val capitalized = if (Character.isLowerCase(firstChar)) {
            // Uses the default locale, so results can differ by device language.
            val upperCase = firstChar.toString().uppercase(Locale.getDefault())
            // A multi-character uppercase form keeps only its first letter upper,
            // except for U+0149. A single-character form that matches the root
            // uppercase is replaced by the titlecase character.
            if (upperCase.length > 1) {
                if (firstChar != '\u0149') {
                    // A multi-letter uppercase such as "SS" from "ß" becomes "Ss".
                    upperCase[0] + upperCase.substring(1).lowercase()
                } else {
                    upperCase
                }
            } else if (upperCase == firstChar.toString().uppercase()) {
                Character.toTitleCase(firstChar).toString()
            } else {
                upperCase
            }
        } else {
            firstChar.toString()
        }
        sb.append(capitalized)
        // Concatenate everything past the first character with no
        // change to their case:
        sb.append(s.substring(1))
        return sb.toString()
    }
}
