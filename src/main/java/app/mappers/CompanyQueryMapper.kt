/*
 * Turns a search field's CharSequence into a String for an RxJava mapping step.
 */
package app.mappers

import io.reactivex.functions.Function

/** A search field's text as the query string (kind 2: registration step 3's company name). */
class CompanyQueryMapper(private val kind: Int) : Function<CharSequence, String> {
    override fun apply(text: CharSequence): String = text.toString()
}
