/*
 * Wraps one suspending request: run opens a fresh coroutineScope, so any coroutine that
 * runSuspending starts in it finishes, or fails the call, before run returns the result.
 */
package app.reaction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * One request of a view-model coroutine: [runSuspending] calls the repository in its own scope,
 * and [run] hands back the repository's result.
 */
abstract class ProgressActionDelegator<VM>(val viewModel: VM) {
    abstract suspend fun CoroutineScope.runSuspending(): HttpResponse

    suspend fun run(): HttpResponse = coroutineScope { runSuspending() }
}
