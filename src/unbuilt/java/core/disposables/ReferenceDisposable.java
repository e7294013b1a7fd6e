/*
 * Disposable that is itself an AtomicReference to another Disposable. dispose passes this
 * reference to DisposableHelper.dispose, which swaps in DISPOSED and disposes the held value once.
 */
package core.disposables;

import java.util.concurrent.atomic.AtomicReference;

import app.rx.Disposable;

public final class ReferenceDisposable extends AtomicReference<Disposable> implements Disposable {
    private static final long serialVersionUID = -754898800686245608L;

    public ReferenceDisposable() {
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    public ReferenceDisposable(ReferenceDisposable initial) {
        lazySet(initial);
    }
}
