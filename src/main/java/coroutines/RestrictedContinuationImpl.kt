/*
 * Base for continuations whose context is always EmptyCoroutineContext; construction fails unless
 * the completion is null or already runs in that empty context.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) :
    BaseContinuationImpl(completion) {
    init {
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    public final override val context: CoroutineContext
        get() = EmptyCoroutineContext

}
