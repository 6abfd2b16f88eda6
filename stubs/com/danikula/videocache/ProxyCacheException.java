/*
 * Stand-in for AndroidVideoCache's com.danikula.videocache.ProxyCacheException (not served): the
 * error a cache file operation reports.
 */
package com.danikula.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProxyCacheException(Throwable cause) {
        super("No explanation error", cause);
    }
}
