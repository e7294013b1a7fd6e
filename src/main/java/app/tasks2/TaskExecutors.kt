/*
 * Provides an executor that posts work to the main thread, and pool sizes derived from the
 * processor count.
 */
package app.tasks2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

object TaskExecutors {
    val executor = MainThreadExecutor()
    val corePoolSize: Int
    val maximumPoolSize: Int

    init {
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        corePoolSize = availableProcessors + 1
        // With 4 processors, core is 5 and maximum is 9.
        maximumPoolSize = availableProcessors * 2 + 1
    }

    class MainThreadExecutor : Executor {
        override fun execute(command: Runnable) {
            Handler(Looper.getMainLooper()).post(command)
        }
    }
}
