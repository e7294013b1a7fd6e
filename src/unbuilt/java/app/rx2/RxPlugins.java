/*
 * Static hooks for RxJava 2 code paths. One builds a Scheduler from a Callable and rejects a null
 * result, one reports an error that has nowhere else to go, and one null-checks a Runnable.
 * onError prints the stack trace and hands the error to the current thread's uncaught-exception
 * handler.
 */
package app.rx2;

import app.rxutil.ExceptionHelper;
import app.scheduler.Scheduler;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.util.concurrent.Callable;

public final class RxPlugins {
    public static Scheduler createScheduler(Callable<Scheduler> callable) {
        try {
            Scheduler call = callable.call();
            if (call != null) {
                return call;
            }
            // This NullPointerException is caught just below and goes through wrapOrThrow like any
            // other failure of the callable.
            throw new NullPointerException("Scheduler Callable result can't be null");
        } catch (Throwable th) {
            // The result of wrapOrThrow is thrown, so a failing callable never makes this method
            // return normally.
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    public static void onError(Throwable th) {
        // A null argument is replaced by a descriptive NullPointerException, so the handler always
        // receives a non-null error.
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Errors of these types are delivered as they are; anything else is wrapped
            boolean isKnownError = (th instanceof OnErrorNotImplementedException) || (th instanceof MissingBackpressureException) || (th instanceof IllegalStateException) || (th instanceof NullPointerException) || (th instanceof IllegalArgumentException) || (th instanceof CompositeException);
            if (!isKnownError) {
                th = new UndeliverableException(th);
            }
        }
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        // Thread.getUncaughtExceptionHandler falls back to the thread's group when no handler is
        // set on the thread itself.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }

    public static void checkRunnable(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("run is null");
        }
    }
}
