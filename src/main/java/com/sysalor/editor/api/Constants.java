/*
 * Shared app constants in a singleton, with one mutable VIP test switch.
 */
package com.sysalor.editor.api;

import org.jetbrains.annotations.NotNull;

public final class Constants {
    /**
     * This field is static, so the INSTANCE getter and setter read and write one process-wide
     * value.
     */
    public static boolean vipTestSwitch = false;
    @NotNull
    public static final Constants INSTANCE = new Constants();

    @NotNull
    public static final String SHARE_TAG = "#ImageX #ImageXApp";

    /**
     * Codes 1 to 4 name the unlock, download, download-success and apply steps.
     */
    public static final int RECKON_UNLOCK = 1;
    public static final int RECKON_DOWNLOAD = 2;

    public static final int RECKON_DOWNLOAD_SUCCESS = 3;
    public static final int RECKON_APPLY = 4;

    public static final int FREE_COUNT = 7;

    public static final int APP_TYPE = 501;

    @NotNull
    public static final String ONETIME_PAYMENT_AVAILABLE = "onetime_payment_success";
    @NotNull
    public static final String ONETIME_INCENTIVE_UNAVAILABLE = "oneTime_Incentive_Unavailable";

    public boolean getVIP_TEST_SWITCH() {
        return vipTestSwitch;
    }

    public void setVIP_TEST_SWITCH(boolean vipTestSwitch) {
        Constants.vipTestSwitch = vipTestSwitch;
    }
}
