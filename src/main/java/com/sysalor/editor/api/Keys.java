/*
 * String keys for shared preferences and intent extras, grouped as constants on a singleton.
 */
package com.sysalor.editor.api;

import org.jetbrains.annotations.NotNull;

public final class Keys {

    /**
     * SP_ keys name stored counters and the FIRST_ keys name stored one-time flags. Renaming a
     * value loses what is already stored under it.
     */
    @NotNull
    public static final String SP_REMOVE_SMART_TIPS_TIMES = "sp_remove_smart_tips_times";


    @NotNull
    public static final String SP_LOCAL_EDIT_USE_TIMES = "sp_local_edit_use_times";

    /**
     * INTENT_ keys name extras, and sender and receiver must use the same constant.
     */
    @NotNull
    public static final String INTENT_IMAGE_URI = "intent_image_uri";
    @NotNull
    public static final String INTENT_CLICK_POSITION = "intent_click_position";
    @NotNull
    public static final String INTENT_CLICK_POS = "intent_click_pos";

    @NotNull
    public static final String INTENT_REMOVE_FUN_TYPE = "intent_remove_fun_type";

    @NotNull
    public static final String FIRST_SHOW_REMOVE_GUIDE = "first_show_remove_guide";


    @NotNull
    public static final String FIRST_SHOW_REMOVE_SMART_TUTORIAL_COUNT = "first_show_remove_smart_tutorial_count";

    @NotNull
    public static final String FIRST_USE_BLEMISH_REMOVAL = "first_use_blemish_removal";

    @NotNull
    public static final String FIRST_USE_CLONE_STAMP = "first_use_clone_stamp";

    @NotNull
    public static final String FIRST_USE_REMOVE_OBJECT = "first_use_remove_object";

    //自定义模板，文字保存数量
    @NotNull
    public static final String SP_CUSTOM_TEMPLATE_TEXT_SAVE_COUNT = "custom_template_text_save_count";


    @NotNull
    public static final Keys INSTANCE = new Keys();
}
