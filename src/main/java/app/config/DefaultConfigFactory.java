/*
 * Returns a fresh MaterialConfigBuilder with empty texts and item list, enabled set to true, and
 * the trial flag copied from AppConfig when called.
 */
package app.config;

import java.util.ArrayList;

public final class DefaultConfigFactory {
    public static MaterialConfigBuilder create() {
        MaterialConfigBuilder config = new MaterialConfigBuilder();
        config.firstText = "";
        config.secondText = "";
        config.thirdText = "";
        config.items = new ArrayList<>();
        config.trialEnabled = AppConfig.trialEnabled;
        config.enabled = true;
        return config;
    }
}
