package config;

import com.obsavel.libgeneral.log.LogCategory;

/** Logging settings of the video editor's views. */
public final class LogConfig {
    public static final LogSettings settings = new LogSettings(LogCategory.LC_APP);

    private LogConfig() {
    }
}
