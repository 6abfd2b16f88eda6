package config;

import com.obsavel.libgeneral.log.LogCategory;

/** The log category (b) a part of the editor logs under. */
public class LogSettings {
    public final LogCategory b;

    public LogSettings(LogCategory b) {
        this.b = b;
    }
}
