/*
 * Serializable topic with per-language names, counts and a fallback used when a language is
 * missing.
 */
package app.content

import java.io.Serializable
import java.util.Locale

data class Topic(
    val id: Int = 0,
    val locales: Map<String, String> =  hashMapOf(),
    val defaultLanguage: String,
    val userCount: Int = 0,
    val postCount: Int = 0
): Serializable {

    fun localize(languageCode : String) : String {
       // Lowercases the code with the default locale, so "EN" looks up "en". With no entry, it
       // returns the defaultLanguage string itself.
       return locales[languageCode.lowercase(Locale.getDefault())]?:defaultLanguage
    }

    override fun toString(): String {
        return "Topic(id=$id, locales=$locales, default=$defaultLanguage, userCount=$userCount, postCount=$postCount)"
    }

    companion object TopicCompanion
}
