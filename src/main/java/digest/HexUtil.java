package digest;

import com.obsavel.libgeneral.log.LogCategory;

import config.LogSettings;

/** The hexadecimal digits, and the log category of digest errors. */
public final class HexUtil {
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final LogSettings logger = new LogSettings(LogCategory.LC_APP);

    private HexUtil() {
    }
}
