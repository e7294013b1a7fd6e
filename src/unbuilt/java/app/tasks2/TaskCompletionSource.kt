/*
 * Lets a producer complete its task once, turning a refused second completion into
 * IllegalStateException.
 */
package app.tasks2

/**
 * Completes a [TaskCompletionSource.task] by manually setting its state: value, error or cancellation.
 */
class TaskCompletionSource<TResult> {
    val task = Task<TResult>()

    fun cancel() {
        if (!this.task.trySetCancelled()) {
            throw IllegalStateException("Cannot cancel a completed task.")
        }
    }

    /**
     * Task has no try method for errors, so the same steps run here under the task's lock.
     */
    fun setException(error: Exception) {
        var completed = false
        val lock = this.task.lock
        lock.lock()
        try {
            if (this.task.completed) {
                completed = false
            } else {
                this.task.completed = true
                this.task.exception = error
                this.task.condition.signalAll()
                task.runContinuations()
                completed = true
            }
        } finally {
            lock.unlock()
        }
        // The flag is read after unlocking, so the exception is thrown without holding the lock.
        if (!completed) {
            throw IllegalStateException("Cannot set the error on a completed task.")
        }
    }

    fun setResult(result: TResult) {
        if (!this.task.trySetResult(result)) {
            throw IllegalStateException("Cannot set the result of a completed task.")
        }
    }
}
