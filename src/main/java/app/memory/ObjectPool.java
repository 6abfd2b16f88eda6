/*
 * Pools reusable objects in one ArrayDeque guarded by its own lock: LockEntry builders are handed
 * out and taken back, up to ten held, and requests are taken back after their references are
 * cleared.
 */
package app.memory;

import java.util.ArrayDeque;

import app.request.Request;
import app.util2.CharArrayHolder;

public final class ObjectPool {
    public final ArrayDeque pool;

    public ObjectPool(int mode) {
        // Mode 1 starts the deque with capacity 0; every other mode uses the default capacity.
        switch (mode) {
            case 1:
                char[] buffer = CharArrayHolder.buffer;
                pool = new ArrayDeque(0);
                break;
            default:
                pool = new ArrayDeque();
        }
    }

    public LockEntry obtainBuilder() {
        LockEntry builder;
        synchronized (this.pool) {
            builder = (LockEntry) pool.poll();
        }
        // poll gives null on an empty pool, and a fresh LockEntry is made in that case.
        return builder == null ? new LockEntry() : builder;
    }

    public void releaseBuilder(LockEntry builder) {
        synchronized (this.pool) {
            // A builder returned while ten are held is not kept and is left to garbage collection.
            if (this.pool.size() < 10) {
                this.pool.offer(builder);
            }
        }
    }

    /**
     * Clears the references first so pooled requests keep nothing alive. This method locks this
     * object, and pool while offering.
     */
    public synchronized void releaseRequest(Request request) {
        request.target = null;
        request.callback = null;
        synchronized (this.pool) {
            pool.offer(request);
        }
    }
}
