/*
 * Holds a set of Disposables that are disposed together once, after which anything added is
 * disposed at once instead of being kept. The list is created on first add and is read and changed
 * only under the object's lock, while the volatile disposed flag lets each method return early
 * without locking. dispose takes the list out and nulls it under the lock, so later removes find
 * nothing.
 */
package app.rx.disposable;

import app.util.AppHelpers;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first add and again after dispose; the same disposable may be in it more than
     * once.
     */
    public LinkedList disposables;
    public volatile boolean disposed;

    @Override
    public final boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                // Checked again under the lock because dispose may have run between the two
                // checks.
                if (!disposed) {
                    LinkedList disposables = this.disposables;
                    if (disposables == null) {
                        disposables = new LinkedList();
                        this.disposables = disposables;
                    }
                    disposables.add(disposable);
                    return true;
                }
            }
        }
        // Reached only after disposal, so the argument is released at once and false says it was
        // not kept.
        disposable.dispose();
        return false;
    }

    @Override
    public final boolean remove(Disposable disposable) {
        // Null is rejected with this message even after disposal.
        ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (!disposed) {
                LinkedList patchedDisposables = this.disposables;
                // LinkedList.remove drops only the first matching entry and gives false when there
                // is none.
                return patchedDisposables != null && patchedDisposables.remove(disposable);
            }
            return false;
        }
    }

    @Override
    public final boolean delete(Disposable disposable) {
        // Disposes only what was actually held, so a disposable that was never added keeps
        // running.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        List errors = null;
        List toDispose;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Set before the list is taken, so a concurrent add sees it and disposes its argument
            // rather than putting it in a list about to be dropped.
            disposed = true;
            toDispose = disposables;
            disposables = null;
        }
        // Dispose outside the lock, collecting failures to rethrow afterwards
        if (toDispose != null) {
            Iterator iterator = toDispose.iterator();
            while (iterator.hasNext()) {
                Disposable disposable = (Disposable) iterator.next();
                try {
                    disposable.dispose();
                } catch (Throwable error) {
                    AppHelpers.rethrowIfFatal(error);
                    if (errors == null) {
                        errors = new ArrayList();
                    }
                    errors.add(error);
                }
            }
            // Every disposable is tried even after a failure; one failure is rethrown through
            // ExceptionHelper.wrapOrThrow, and two or more go into a CompositeException.
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }
}
