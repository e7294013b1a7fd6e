/*
 * Binds a suspend body to a view model; run only awaits the subclass's runSuspending.
 */
package app.reaction

/**
 * A view model's coroutine body: [runSuspending] does the work with [viewModel]; [run] is how the
 * view model starts it.
 */
abstract class CoroutineHelper<VM>(val viewModel: VM) {
    abstract suspend fun runSuspending()

    suspend fun run() = runSuspending()
}
