/*
 * Shared string constants: an app file name, a store package and activity pair, and the folder
 * names grouped in AppFolder.
 */
package com.sysalor.common.constans;

public class Constants {

    public static final String APP_FILE_NAME = "ImageX";

    public static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";
    public static final String GOOGLE_PLAY_MAIN_ACTIVITY = "com.google.android.finsky.activities.MarketDeepLinkHandlerActivity";

    /**
     * Fields in an annotation body are implicitly public static final, so these are plain string
     * constants, not annotation elements; DiyDoutu alone has a value starting lowercase.
     */
    public @interface AppFolder {
        String Background = "Background";
        String MyWorks = "MyWorks";
        String Materials = "Materials";
        String IdPhoto = "IdPhoto";
        String DiyDoutu = "diyDoutu";
        String Doutu = "Doutu";
    }

}
