/*
 * Holds the one array resource ID, 0x7f030011, named material_progress_colors.
 */
package com.sysalor.material;

public final class R$array {
    public static int material_progress_colors=0x7f030011;

    private R$array() {
    }
}
