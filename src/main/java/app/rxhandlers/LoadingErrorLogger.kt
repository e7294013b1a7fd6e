/*
 * Like ErrorLogger, it prints the failure's stack trace to standard error, and the stream stays
 * ended.
 */
package app.rxhandlers

import io.reactivex.functions.Consumer

/** The error end of a loading-state stream (kind 4: registration step 3's search progress): prints the failure, as app.login.TextMapper does. */
class LoadingErrorLogger(private val kind: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
