/*
 * An RxJava onError consumer that only prints the failure's stack trace to standard error.
 */
package app.search

import io.reactivex.functions.Consumer

/** The error end of registration step 3's school search stream (kind 3): the failure is printed, as app.login.TextMapper does. */
class SearchType(private val kind: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
