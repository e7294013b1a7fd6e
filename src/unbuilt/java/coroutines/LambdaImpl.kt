package coroutines

import coroutinecontext.Continuation
import app.util3.ArityFunction
import jvmsupport.Reflection

/**
 * With no completion, toString renders as a lambda.
 */
internal abstract class LambdaImpl(completion: Continuation<Any?>?) :
    RestrictedContinuationImpl(completion), ArityFunction<Any?> {
    /**
     * Arity is fixed at 2 for every subclass.
     */
    public final override val arity: Int = 2

    // Implementation of `Any.toString()` intrinsic for lambdas
    public final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()

}
