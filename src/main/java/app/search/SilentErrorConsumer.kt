/*
 * Giving this as onError keeps RxJava from raising OnErrorNotImplementedException when the stream
 * fails.
 */
package app.search

import io.reactivex.functions.Consumer

/** An error end that drops the error (registration step 3's input-error stream; its errors are shown by the value end). */
class SilentErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
