/*
 * Keeps process-wide settings as public static fields; the static block sets the defaults,
 * including the global server and an empty custom URL.
 */
package app.config;

import java.util.HashMap;

public abstract class AppConfig {
    public static boolean debugEnabled;
    public static String customBaseUrl;
    public static boolean customUrlEnabled;
    public static boolean globalServer;

    public static PlaceholderSize settingsState;

    public static HashMap<String, String> cacheMap;
    public static boolean trialEnabled;

    static {
        globalServer = true;
        customBaseUrl = "";
        settingsState = new PlaceholderSize();
        cacheMap = new HashMap<>();
    }

    /**
     * The custom URL wins only when customUrlEnabled is set and the URL is non-empty; otherwise
     * globalServer picks one of the two fixed servers.
     */
    public static String getBaseUrl() {
        return customUrlEnabled ?
                (customBaseUrl.length() == 0 ?
                        (globalServer ? "https://global.example/" : "https://regional.example/")
                        : customBaseUrl)
                : (globalServer ? "https://global.example/" : "https://regional.example/");
    }
}
