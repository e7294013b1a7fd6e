/*
 * Holds two unrelated callbacks on one target field. beginTransaction2 treats target as a
 * SQLiteDatabase, begins a transaction and returns null. onFailure treats target as an
 * ExecutorListener and hands the failure message to its callback through its executor.
 */
package app.callbacks;

// SDK internals that the shrinker merged into ScreenEventHandler, under shrunk names: datatransport's SQLiteEventStore transaction starter (EventDatabase.TransactionStarter, package-private there) and a Firebase/Play-services failure relay (RequestHandler/ExecutorListener/CallbackRunnable). No app code calls them; moved here out of ScreenEventHandler so that it can compile; left out of the build.

import dispatch.CallbackRunnable;

import requests.ExecutorListener;
import requests.RequestHandler;
import responses.ResponseHandler;

    @Override
    public final Object beginTransaction2() {
        ((SQLiteDatabase) this.target).beginTransaction();
        return null;
    }


    @Override
    public final void onFailure(Exception exc) {
        RequestHandler.Listener listener = (RequestHandler.Listener) this.target;
        String message = exc.getMessage();
        // The listener is cast a second time, so any other RequestHandler.Listener implementation
        // throws ClassCastException here.
        ExecutorListener executorListener = (ExecutorListener) listener;
        Executor executor = executorListener.executor;
        ResponseHandler.Callback callback = executorListener.callback;
        // The failure message is delivered on the listener's executor, not the calling thread; it
        // may be null when the exception has no message.
        executor.execute(new CallbackRunnable(1, callback, message));
    }

