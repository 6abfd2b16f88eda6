package app.debug;

import com.prirara.retouch.util.Logger;

import java.util.ArrayList;

public abstract class LoggerRegistry {
    public static final Logger lock = new Logger(1);
    public static final ArrayList items = new ArrayList();
    /**
     * Volatile, so an array swapped in by one thread is seen by others.
     */
    public static volatile Logger[] listeners = new Logger[0];
}
