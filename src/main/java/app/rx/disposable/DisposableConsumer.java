/*
 * Single-method callback that receives a Disposable.
 */
package app.rx.disposable;

import io.reactivex.disposables.Disposable;

public interface DisposableConsumer {
    void accept(Disposable disposable);
}
