// Stand-in for kotlin-stdlib's BaseContinuationImpl (kotlin.coroutines.jvm.internal), which is
// internal to the stdlib: the base of the continuation classes in src/**/coroutines.
package coroutines

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

internal abstract class BaseContinuationImpl(
    val completion: Continuation<Any?>?
) : Continuation<Any?>, Serializable {

    // Runs this step and hands its outcome up the chain of completions without recursion.
    final override fun resumeWith(result: Result<Any?>) {
        // No debug probe runs before each step, unlike the stdlib.
        var step: BaseContinuationImpl = this
        var input = result
        while (true) {
            val next = step.completion!!
            val outcome = try {
                val value = step.invokeSuspend(input)
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            step.releaseIntercepted()
            if (next is BaseContinuationImpl) {
                step = next
                input = outcome
            } else {
                next.resumeWith(outcome)
                return
            }
        }
    }

    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    protected open fun releaseIntercepted() {}

    /**
     * Gives only the class name, where the stdlib prefers the source location from debug metadata.
     */
    override fun toString(): String = "Continuation at ${javaClass.name}"
}
