/*
 * Wraps the platform's default thread factory so that each thread it creates gets a name made of
 * "gads-" and a number from a shared counter.
 */
package ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;
    /**
     * Starts at 1 and is read with getAndIncrement, so threads are named gads-1, gads-2 and so on,
     * with no repeats across concurrent callers.
     */
    public final AtomicInteger counter;

    public NamedThreadFactory() {
        this.delegate = Executors.defaultThreadFactory();
        this.counter = new AtomicInteger(1);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.delegate.newThread(runnable);
        newThread.setName("gads-" + this.counter.getAndIncrement());
        return newThread;
    }
}
