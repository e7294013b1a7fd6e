/*
 * Runs one of two deferred actions chosen by branch, using the two stored objects. Branch 0 calls
 * through fields of second with two of its values, and then calls b(true) on second whether or not
 * that call throws. An ExoPlaybackException is logged and rethrown unchecked. Any other branch
 * hands a Surface to a dispatcher's target on whatever thread runs this.
 */
package app.ui.callback;

import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;

import video.SurfaceEvents;

public final class DispatchRunnable implements Runnable {

    /**
     * 0 selects the first case, and any other value takes the default.
     */
    public final int branch;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int branch, Object first, Object second) {
        this.branch = branch;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (branch) {
            case 0: {
                com.google.android.exoplayer2.d_2 player = (com.google.android.exoplayer2.d_2) first;
                com.google.android.exoplayer2.h_2 message = (com.google.android.exoplayer2.h_2) second;
                player.getClass();
                try {
                    // Only acquires and releases the message's monitor.
                    synchronized (message) {}
                    // The finally block makes b(true) run on success and on failure alike.
                    try {
                        message.a.b(message.c, message.d);
                    } finally {
                        message.b(true);
                    }
                } catch (ExoPlaybackException e) {
                    // run cannot throw checked exceptions, so the error is logged under the player
                    // tag and wrapped in a RuntimeException.
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
                break;
            }
            default: {
                // The default branch needs first to be a SurfaceEvents.Dispatcher and second a
                // Surface.
                SurfaceEvents.Dispatcher publicListener = (SurfaceEvents.Dispatcher) first;
                Surface surface = (Surface) second;
                publicListener.target.deliverSurface(surface);
                break;
            }
        }
    }
}
