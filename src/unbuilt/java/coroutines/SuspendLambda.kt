package coroutines

import coroutinecontext.Continuation
import app.util3.ArityFunction
import jvmsupport.Reflection

/**
 * Arity is supplied by each subclass.
 */
internal abstract class SuspendLambda(
    public final override val arity: Int,
    completion: Continuation<Any?>?
) :
    ContinuationImpl(completion), ArityFunction<Any?> {
    // Implementation of `Any.toString()` intrinsic for lambdas
    final override fun toString(): String {
        // With no completion this renders as a lambda; otherwise the continuation's own string is
        // used.
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
