/*
 * Add, delete and remove operations on a group of Disposables, implemented by CompositeDisposable.
 */
package core.disposables;

import app.rx.Disposable;

public interface DisposableContainer {
    boolean add(Disposable d);

    boolean delete(Disposable d);

    boolean remove(Disposable d);
}
