/*
 * Static helpers for a Disposable held in an AtomicReference, with the DISPOSED constant as a
 * terminal marker. Once a reference holds DISPOSED, dispose does nothing more, and replace and set
 * dispose any new value instead of storing it. A second set on an occupied field, or validate with
 * a non-null current, is reported to RxPlugins.onError rather than thrown.
 */
package core.disposables;

import app.rx2.RxPlugins;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

import app.rx.Disposable;

public enum DisposableHelper implements Disposable {
    DISPOSED;

    public static void dispose(AtomicReference field) {
        Disposable current = (Disposable) field.get();
        Disposable d = DISPOSED;
        if (current != d) {
            // getAndSet lets only one of several racing callers receive the previous value, so
            // that value is disposed once.
            Disposable current2 = (Disposable) field.getAndSet(d);
            if (current2 != d && current2 != null) {
                current2.dispose();
            }
        }
    }

    /**
     * The marker's own dispose is empty, so calling dispose on whatever a field holds has no
     * effect when it holds DISPOSED.
     */
    @Override
    public final void dispose() {
    }

    // Swaps in the new value without disposing the old one.
    public static boolean replace(AtomicReference<Disposable> field, Disposable next) {
        Disposable current;
        do {
            current = (Disposable) field.get();
            // A field already marked DISPOSED keeps the marker, and next is disposed with false
            // returned. Otherwise the compareAndSet loop retries until the swap lands.
            if (current == DISPOSED) {
                if (next != null) {
                    next.dispose();
                }
                return false;
            }
        } while (!field.compareAndSet(current, next));
        return true;
    }

    // Stores the value only if the reference is still empty; otherwise disposes it.
    public static boolean set(AtomicReference<Disposable> field, Disposable next) {
        if (next == null) {
            throw new NullPointerException("d is null");
        }
        boolean stored;
        while (true) {
            if (field.compareAndSet(null, next)) {
                stored = true;
                break;
            }
            // If the field went back to null between the failed compareAndSet and this read, the
            // loop tries again; any non-null value ends it.
            if (field.get() != null) {
                stored = false;
                break;
            }
        }
        if (!stored) {
            next.dispose();
            // Finding DISPOSED is silent, while any other occupant means set was called on a field
            // that already held a Disposable.
            if (field.get() != DISPOSED) {
                RxPlugins.onError(new ProtocolViolationException());
            }
            return false;
        }
        return true;
    }

    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            RxPlugins.onError(new NullPointerException("next is null"));
            return false;
        } else if (current == null) {
            return true;
        } else {
            next.dispose();
            RxPlugins.onError(new ProtocolViolationException());
            return false;
        }
    }
}
