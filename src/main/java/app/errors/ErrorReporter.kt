/*
 * Contract for reporting an error by code, optional url and message.
 */
package app.errors

interface ErrorReporter {
    fun reportError(code: Int, url: String?, error: String?)
}
