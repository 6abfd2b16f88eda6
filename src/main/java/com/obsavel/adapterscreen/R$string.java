/*
 * Holds the integer resource identifier for the app-name string.
 */
package com.obsavel.adapterscreen;

public final class R$string {
    public static int app_name = 0x7f120264;

    private R$string() {
    }
}
