package app.debug;

import com.prirara.retouch.util.Logger;

/**
 * Hands out the registry's forwarding logger.
 */
public final class LogHolder {
    public static final Logger logger = RetouchRegistry.lock;

    private LogHolder() {
    }
}
