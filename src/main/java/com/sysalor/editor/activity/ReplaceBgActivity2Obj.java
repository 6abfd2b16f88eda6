/*
 * Holds int codes for the background-replacement screen's mask, ghosting and stroke options, plus
 * one shared instance, and nothing else.
 */
package com.sysalor.editor.activity;

import org.jetbrains.annotations.NotNull;

public final class ReplaceBgActivity2Obj {

    public static final int OPTION_TYPE_MASK_SIZE = 0;
    public static final int OPTION_TYPE_MASK_FEATHER = 1;
    /**
     * The codes jump from 1 to 3, so no constant here maps to 2.
     */
    public static final int OPTION_TYPE_MASK_ALPHA = 3;
    public static final int OPTION_TYPE_GHOSTING_DENSITY = 4;
    public static final int OPTION_TYPE_GHOSTING_ALPHA = 5;
    public static final int OPTION_TYPE_STROKE_SOLID = 6;
    public static final int OPTION_TYPE_STROKE_DOTTED = 7;
    public static final int OPTION_TYPE_STROKE_FLUORESCENCE = 8;

    @NotNull
    public static final ReplaceBgActivity2Obj INSTANCE = new ReplaceBgActivity2Obj();

}
