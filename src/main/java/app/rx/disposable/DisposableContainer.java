/*
 * Contract for adding, removing, and removing-then-disposing Disposables, which
 * CompositeDisposable implements.
 */
package app.rx.disposable;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean delete(Disposable disposable);
}
