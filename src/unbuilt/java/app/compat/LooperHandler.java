/*
 * An Android Handler bound to a given Looper, optionally with a callback that is passed straight
 * to the platform constructor.
 */
package app.compat;

import android.os.Handler;
import android.os.Looper;

import messaging.HandlerCallback;

public class LooperHandler extends Handler {

    public LooperHandler(Looper looper) {
        super(looper);
    }

    public LooperHandler(Looper looper, HandlerCallback callback) {
        super(looper, callback);
    }
}
