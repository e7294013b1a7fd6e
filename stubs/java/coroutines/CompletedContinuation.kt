// Stand-in for kotlin-stdlib's CompletedContinuation (kotlin.coroutines.jvm.internal), which is
// internal to the stdlib: marks a continuation whose intercepted copy was released.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal object CompletedContinuation : Continuation<Any?> {
    override val context: CoroutineContext
        get() = error("This continuation is already complete")

    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }

    override fun toString(): String = "This continuation is already complete"
}
