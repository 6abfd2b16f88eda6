/*
 * Shares one ExecutorService slot, which starts null, and a lock object across the app.
 */
package app.diff;

import java.util.concurrent.ExecutorService;

public abstract class ExecutorHolder {
    public static ExecutorService executor;
    public static final Object lock = new Object();
}
