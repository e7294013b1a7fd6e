/*
 * Base for suspend lambdas: the arity comes from the constructor and the context from the
 * completion, and toString uses Reflection only when completion is null.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class SuspendLambda(
    public final override val arity: Int,
    completion: Continuation<Any?>?
) :
    ContinuationImpl(completion), FunctionBase<Any?> {
    // Implementation of `Any.toString()` intrinsic for lambdas
    final override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
