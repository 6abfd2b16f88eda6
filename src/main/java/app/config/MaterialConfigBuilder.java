package app.config;

import java.util.ArrayList;

/**
 * The settings DefaultConfigFactory fills in: three texts, the items, whether the trial is offered
 * and whether the whole is enabled.
 */
public final class MaterialConfigBuilder {
    public String firstText;
    public String secondText;
    public String thirdText;
    public ArrayList<Object> items;
    public boolean trialEnabled;
    public boolean enabled;
}
