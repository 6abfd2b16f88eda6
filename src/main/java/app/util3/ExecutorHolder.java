/*
 * Hands out one shared cached thread pool, kept only through a weak reference so it can be
 * collected once no caller still holds it.
 */
package app.util3;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ExecutorHolder {
    /**
     * Maps a key to a WeakReference to an executor; "1_" is the only key used.
     */
    public static final HashMap weakExecutors = new HashMap();

    // Reuses the cached pool while it is still reachable, otherwise creates a new one.
    public static ExecutorService getExecutor() {
        WeakReference weakReference = (WeakReference) weakExecutors.get("1_");
        if (weakReference != null) {
            ExecutorService cached = (ExecutorService) weakReference.get();
            if (cached != null) {
                return cached;
            }
            // The cleared entry is removed before a new pool takes its place.
            weakExecutors.remove("1_");
        }
        ExecutorService executor = Executors.newCachedThreadPool();
        if (executor != null) {
            weakExecutors.put("1_", new WeakReference(executor));
        }
        return executor;
    }
}
