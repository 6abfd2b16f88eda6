/*
 * Holds three shared Migration constants, each built from three ints that rise by one from one
 * constant to the next.
 */
package app.curve.preset;

import app.db.migration.Migration;

public abstract class CurvePresets {
    public static final Migration PRESET_ONE = new Migration(1, 2, 8);
    public static final Migration PRESET_TWO = new Migration(2, 3, 9);
    public static final Migration PRESET_THREE = new Migration(3, 4, 10);
}
