/*
 * Lock-guarded container of Disposable resources that are disposed together. The volatile disposed
 * flag is checked first without the lock and rechecked inside synchronized(this). The resource
 * list is created lazily on the first add. After dispose the container stays disposed: add
 * disposes its argument at once and returns false, and remove and delete return false.
 */
package core.disposables;

import app.common.LoginHandler;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.rx.Disposable;

import app.internal.ResettableDisposable;

import app.rxutil.ExceptionHelper;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    public volatile boolean disposed;
    /**
     * Null until the first add and set back to null by dispose; it is only read or changed while
     * holding the lock.
     */
    public LinkedList<Disposable> resources;

    public CompositeDisposable() {
    }

    @Override
    public final boolean remove(Disposable disposable) {
        // Removing does not dispose the item. False means the container is disposed or the item
        // was not in it.
        if (disposable == null) {
            throw new NullPointerException("Disposable item is null");
        } else if (this.disposed) {
            return false;
        } else {
            synchronized (this) {
                if (this.disposed) {
                    return false;
                }
                LinkedList<Disposable> list = this.resources;
                if (list == null || !list.remove(disposable)) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final boolean delete(Disposable disposable) {
        if (!remove(disposable)) {
            return false;
        }
        // Only items that were actually removed get reset.
        if (disposable instanceof ResettableDisposable) {
            ((ResettableDisposable) disposable).reset();
        }
        return true;
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            LinkedList<Disposable> coll;
            synchronized (this) {
                if (this.disposed) {
                    return;
                }
                this.disposed = true;
                coll = this.resources;
                // The list is detached under the lock and disposed outside it, so no lock is held
                // while resources run their own dispose code.
                this.resources = null;
            }
            if (coll != null) {
                List<Throwable> list = null;
                // Every resource is disposed even after one throws. Each failure is reported
                // through LoginHandler.reportError and collected.
                for (Object obj : coll) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable ex) {
                        LoginHandler.reportError(ex);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        list.add(ex);
                    }
                }
                if (list != null) {
                    // A single failure is rethrown through ExceptionHelper.wrapOrThrow, and two or
                    // more are thrown together in a CompositeException.
                    if (list.size() == 1) {
                        throw ExceptionHelper.wrapOrThrow(list.get(0));
                    }
                    throw new CompositeException(list);
                }
            }
        }
    }

    @Override
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                boolean disposed = this.disposed;
                LinkedList<Disposable> coll = this.resources;
                // disposed is rechecked under the lock because another thread may have disposed
                // the container after the unlocked check.
                if (!disposed) {
                    if (coll == null) {
                        coll = new LinkedList<>();
                        this.resources = coll;
                    }
                    coll.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is already disposed, so the incoming resource is
        // disposed rather than kept.
        disposable.dispose();
        return false;
    }
}
