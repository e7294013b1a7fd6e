/*
 * Disposable and fusion queue that never holds items: poll returns null, isEmpty returns true,
 * offer throws, and clear and dispose do nothing. requestFusion always returns 2, and INSTANCE and
 * NEVER behave the same.
 */
package core.disposables;

import app.fuseable.QueueFuseable;

public enum EmptyDisposable implements QueueFuseable<Object> {
    INSTANCE,
    NEVER;

    @Override
    public final Object poll() throws Exception {
        return null;
    }

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final int requestFusion() {
        return 2;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void dispose() {
    }
}
