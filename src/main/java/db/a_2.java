package db;

import app.debug.RetouchRegistry;

import com.prirara.retouch.util.Logger;

/**
 * Short name for the registry's forwarding logger.
 */
public final class a_2 {
    public static final Logger a = RetouchRegistry.lock;

    private a_2() {
    }
}
