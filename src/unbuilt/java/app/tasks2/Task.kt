/*
 * Holds one result, error or cancellation, set at most once under a reentrant lock, and runs
 * queued continuations when it completes. continueWith queues a continuation while the task is
 * pending, or runs it at once on the UI executor if the task is already complete; either way it
 * returns a new task from a completion source. Completion through trySetResult, trySetCancelled or
 * the completion source sets completed, signals the condition, then goes through the continuation
 * list and drops it.
 */
package app.tasks2

import com.facebook.bolts.ExecutorException
import java.util.concurrent.locks.ReentrantLock

class Task<TResult>() {
    var completed = false
    var cancelled = false
    var result: TResult? = null
    var exception: Exception? = null
    val lock = ReentrantLock()
    val condition = lock.newCondition()
    /**
     * Becomes null once runContinuations has gone through it.
     */
    var continuations: ArrayList<Continuation<TResult, *>>? = ArrayList()

    /**
     * Builds an already completed task; the nullable Boolean is cast unchecked to TResult.
     */
    constructor(result: Boolean?) : this() {
        trySetResult(result as TResult)
    }

    /**
     * The Int value is not read; any task built this way starts cancelled.
     */
    constructor(i: Int) : this() {
        trySetCancelled()
    }

    fun <TContinuationResult> continueWith(
            continuation: Continuation<TResult, TContinuationResult>): Task<TContinuationResult> {
        val executor = UI_EXECUTOR
        val taskCompletionSource = TaskCompletionSource<TContinuationResult>()
        var completed = false
        this.lock.lock()
        try {
            // ReentrantLock lets the same thread take the lock twice. Holding it across the check
            // and the add means no completion can run in between, so a continuation is either
            // queued or run below, not lost.
            this.lock.lock()
            try {
                completed = this.completed
            } finally {
                this.lock.unlock()
            }
            if (!completed) {
                val g = this.continuations
                if (g != null) {
                    g.add(GroupAdapter(taskCompletionSource, continuation, executor))
                }
            }
        } finally {
            this.lock.unlock()
        }
        // Executor failures complete the returned task with an ExecutorException.
        if (completed) {
            try {
                executor.execute(ContinuationRunnable(taskCompletionSource, continuation, this))
            } catch (e2: Exception) {
                taskCompletionSource.setException((ExecutorException(e2)))
            }
        }
        return taskCompletionSource.task
    }

    val error: Exception?
        get() {
            this.lock.lock()
            try {
                return this.exception
            } finally {
                this.lock.unlock()
            }
        }

    fun runContinuations() {
        this.lock.lock()
        try {
            val continuations = this.continuations
            if (continuations != null) {
                val i: Iterator<Continuation<TResult, *>> = continuations.iterator()
                while (i.hasNext()) {
                    try {
                        // Runs inside the caller's lock; checked throwables are wrapped in
                        // RuntimeException and stop the loop.
                        i.next().then(this)
                    } catch (e2: RuntimeException) {
                        throw e2
                    } catch (e22: Throwable) {
                        throw RuntimeException(e22)
                    }
                }
            }
            this.continuations = null
        } finally {
            this.lock.unlock()
        }
    }

    companion object {
        /**
         * Executor for Task's operations
         */
        val BACKGROUND_EXECUTOR = LoginHandler.instance.backgroundExecutor
        val UI_EXECUTOR = LoginHandler.instance.uiExecutor

        init {
            // evaluated only for their side effects
            TaskExecutors.executor
            Task<Any?>(null)
        }

        val TRUE_TASK = Task<Boolean>(true)
        val FALSE_TASK = Task<Boolean>(false)
        val CANCELLED_TASK = Task<Any?>(0)
    }

    fun trySetCancelled(): Boolean {
        this.lock.lock()
        return try {
            // Only the first completion wins; later calls return false and leave the state
            // unchanged.
            if (this.completed) {
                false
            } else {
                this.completed = true
                this.cancelled = true
                this.condition.signalAll()
                runContinuations()
                true
            }
        } finally {
            this.lock.unlock()
        }
    }

    fun trySetResult(result: TResult): Boolean {
        this.lock.lock()
        return try {
            if (this.completed) {
                false
            } else {
                this.completed = true
                this.result = result
                this.condition.signalAll()
                runContinuations()
                true
            }
        } finally {
            this.lock.unlock()
        }
    }
}
