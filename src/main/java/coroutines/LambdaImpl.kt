/*
 * Base for restricted-suspension lambdas with a fixed arity of 2; toString renders the lambda
 * through Reflection only while its completion is null.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class LambdaImpl(completion: Continuation<Any?>?) :
    RestrictedContinuationImpl(completion), FunctionBase<Any?> {
    public final override val arity: Int = 2

    // Implementation of `Any.toString()` intrinsic for lambdas
    public final override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()

}
