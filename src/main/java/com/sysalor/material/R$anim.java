/*
 * Maps each animation resource name to the integer ID that Android resource lookups take, so
 * callers name an animation by a field instead of a raw literal. The class runs no logic and keeps
 * no state beyond these fields, and its fields can be read in any order. Every value starts with
 * 0x7f01, and the values increase down the table.
 */
package com.sysalor.material;

public final class R$anim {
    /**
     * These fields are not final, so they are not compile-time constants. Each reference reads the
     * field at runtime, and no field can be used as a switch case label, so match IDs with if/else
     * and equality.
     */
    public static int abc_fade_in=0x7f010000;
    public static int abc_fade_out=0x7f010001;
    public static int abc_grow_fade_in_from_bottom=0x7f010002;
    public static int abc_popup_enter=0x7f010003;
    public static int abc_popup_exit=0x7f010004;
    public static int abc_shrink_fade_out_from_bottom=0x7f010005;
    public static int abc_slide_in_bottom=0x7f010006;
    public static int abc_slide_in_top=0x7f010007;
    public static int abc_slide_out_bottom=0x7f010008;
    public static int abc_slide_out_top=0x7f010009;
    public static int abc_tooltip_enter=0x7f01000a;
    public static int abc_tooltip_exit=0x7f01000b;
    /**
     * IDs need not be consecutive. abc_tooltip_exit is 0x7f01000b and this entry is 0x7f01001a, so
     * never derive one ID by adding to another.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation=0x7f01001a;
    public static int btn_checkbox_to_checked_box_outer_merged_animation=0x7f01001b;
    public static int btn_checkbox_to_checked_icon_null_animation=0x7f01001c;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation=0x7f01001d;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation=0x7f01001e;
    public static int btn_checkbox_to_unchecked_icon_null_animation=0x7f01001f;
    public static int btn_radio_to_off_mtrl_dot_group_animation=0x7f010020;
    public static int btn_radio_to_off_mtrl_ring_outer_animation=0x7f010021;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation=0x7f010022;
    public static int btn_radio_to_on_mtrl_dot_group_animation=0x7f010023;
    public static int btn_radio_to_on_mtrl_ring_outer_animation=0x7f010024;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation=0x7f010025;
    public static int design_bottom_sheet_slide_in=0x7f01002a;
    public static int design_bottom_sheet_slide_out=0x7f01002b;
    public static int design_snackbar_in=0x7f01002c;
    public static int design_snackbar_out=0x7f01002d;
    public static int fragment_fast_out_extra_slow_in=0x7f010033;
    public static int material_anim_rotate=0x7f010034;
    public static int material_slide_default=0x7f010035;
    public static int material_slide_in=0x7f010036;
    public static int material_slide_out=0x7f010037;
    public static int mtrl_bottom_sheet_slide_in=0x7f010038;
    public static int mtrl_bottom_sheet_slide_out=0x7f010039;
    public static int mtrl_card_lowers_interpolator=0x7f01003a;

    /**
     * The private constructor blocks instances, so the class is only used through its static
     * fields.
     */
    private R$anim() {
    }
}
