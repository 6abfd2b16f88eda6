package app.debug;

import com.prirara.retouch.util.Logger;

import java.util.ArrayList;

public abstract class RetouchRegistry {
    public static final Logger lock = new Logger(1);
    /**
     * The same forwarding logger under the names its callers use.
     */
    public static final Logger logger = lock;
    public static final Logger instance = lock;
    public static final Logger L = lock;
    public static final Logger LOG = lock;
    public static final Logger RetouchTag = lock;
    public static final ArrayList items = new ArrayList();
    /**
     * Volatile, so an array swapped in by one thread is seen by others.
     */
    public static volatile Logger[] listeners = new Logger[0];

    /**
     * Registers a logger that every call on {@link #lock} reaches from now on.
     */
    @SuppressWarnings("unchecked")
    public static void plant(Logger logger) {
        if (logger == lock) {
            throw new IllegalArgumentException("Cannot plant the registry's own logger.");
        }
        synchronized (items) {
            items.add(logger);
            listeners = (Logger[]) items.toArray(new Logger[0]);
        }
    }

    public static Logger logTag(String tag) {
        return lock.tag(tag);
    }

    public static void log(String msg, Object... args) {
        lock.log(msg, args);
    }

    /**
     * A tagged message, as (tag, message).
     */
    public static void log(String tag, String msg) {
        lock.tag(tag);
        lock.log(msg);
    }

    /**
     * A tagged info message, as (tag, message).
     */
    public static void taggedInfo(String tag, String msg) {
        lock.tag(tag);
        lock.info(msg);
    }

    public static void debug(String msg, Object... args) {
        lock.debug(msg, args);
    }

    public static void info(String msg, Object... args) {
        lock.info(msg, args);
    }

    public static void log(Throwable tr) {
        lock.debug(tr);
    }
}
