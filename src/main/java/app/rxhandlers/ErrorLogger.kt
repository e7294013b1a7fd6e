/*
 * An RxJava onError consumer: each failure's stack trace goes to standard error, and the user sees
 * nothing.
 */
package app.rxhandlers

import io.reactivex.functions.Consumer

/** The error end of a screen's stream (kind 5: registration step 3's submit outcome): prints the failure, as app.login.TextMapper does. */
class ErrorLogger(private val kind: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
