package app.tasks2

/**
 * A continuation that is run once a [Task] has completed.
 */
interface Continuation<TTaskResult, TContinuationResult> {
    /**
     * Any exception may be thrown; runContinuations wraps checked ones in RuntimeException.
     */
    @Throws(Exception::class)
    fun then(task: Task<TTaskResult>): TContinuationResult
}
