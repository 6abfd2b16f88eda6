/*
 * Holds integer resource identifiers for named colors: one public static int field per name, with
 * no methods and no instances. Each value follows the Android 0xPPTTEEEE identifier layout. Every
 * field here shares the package byte 0x7f and the type byte 0x06, and only the low 16-bit entry
 * index differs, rising down the listing. A value is a key, not an ARGB color, so it becomes a
 * color only through a lookup such as ContextCompat.getColor(context, id). The fields are not
 * final, so they form mutable static state that any code can read or reassign.
 */
package com.sysalor.extend;

/**
 * Declared final with a private constructor, so the type can be neither subclassed nor
 * instantiated, and every member is read statically as R$color.name. No field is a compile-time
 * constant, so javac does not inline these values into callers. For the same reason they cannot
 * serve as case labels in a switch statement, and code that branches on a color identifier has to
 * compare with if and else instead.
 */
public final class R$color {
  /**
   * Worked decoding of the first value: 0x7f060000 splits into package byte 0x7f, type byte 0x06
   * and entry index 0x0000. In decimal it is 2131099648, the form that Integer.toString and most
   * log output show, so searching logs for the hex literal finds nothing. The value is positive
   * because the top byte 0x7f leaves the sign bit clear. This holds for every field here, the
   * largest being 0x7f0603d1.
   */
  public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;

  /**
   * The _dark and _light variants are two separate identifiers, 0x7f060000 and 0x7f060001, one
   * apart only because their names sort next to each other. Choosing a variant means choosing a
   * field, since no flag turns one into the other. Adding 1 to a dark identifier is not a general
   * rule either: the m3_sys_color_ dark and light pairs further down are 70 entries apart.
   */
  public static int abc_background_cache_hint_selector_material_light = 0x7f060001;

  public static int abc_btn_colored_borderless_text_material = 0x7f060002;

  public static int abc_btn_colored_text_material = 0x7f060003;

  public static int abc_color_highlight_material = 0x7f060004;

  public static int abc_decor_view_status_guard = 0x7f060005;

  public static int abc_decor_view_status_guard_light = 0x7f060006;

  public static int abc_hint_foreground_material_dark = 0x7f060007;

  public static int abc_hint_foreground_material_light = 0x7f060008;

  /**
   * Entry indices past 9 continue in hex: this field is entry 0x0009 and its _light twin is
   * 0x000a, which is entry 10. The twin's full value is therefore 2131099648 + 10 = 2131099658 in
   * decimal.
   */
  public static int abc_primary_text_disable_only_material_dark = 0x7f060009;

  public static int abc_primary_text_disable_only_material_light = 0x7f06000a;

  public static int abc_primary_text_material_dark = 0x7f06000b;

  public static int abc_primary_text_material_light = 0x7f06000c;

  /**
   * abc_search_url_text (0x000d) and its _normal, _pressed and _selected siblings (0x000e to
   * 0x0010) are four independent keys. Looking up the base key reads only the resource it names.
   * Each suffixed key has to be looked up on its own, and nothing in this class links them.
   */
  public static int abc_search_url_text = 0x7f06000d;

  public static int abc_search_url_text_normal = 0x7f06000e;

  public static int abc_search_url_text_pressed = 0x7f06000f;

  public static int abc_search_url_text_selected = 0x7f060010;

  public static int abc_secondary_text_material_dark = 0x7f060011;

  public static int abc_secondary_text_material_light = 0x7f060012;

  public static int abc_tint_btn_checkable = 0x7f060013;

  public static int abc_tint_default = 0x7f060014;

  public static int abc_tint_edittext = 0x7f060015;

  public static int abc_tint_seek_thumb = 0x7f060016;

  public static int abc_tint_spinner = 0x7f060017;

  public static int abc_tint_switch_track = 0x7f060018;

  /**
   * Entry index 0x0019 is 25, so the full value is 2131099648 + 25 = 2131099673. Adding the entry
   * index to the 0x7f060000 base is how any value in this class maps to its decimal form.
   */
  public static int accent_material_dark = 0x7f060019;

  public static int accent_material_light = 0x7f06001a;

  /**
   * This field (0x001b) and the next one (0x001c) are the last two before a jump: the following
   * field, background_floating_material_dark, is 0x0024.
   */
  public static int androidx_core_ripple_material_light = 0x7f06001b;

  public static int androidx_core_secondary_text_default_material_light = 0x7f06001c;

  /**
   * The entry index jumps here from 0x001c to 0x0024, so 0x7f06001d through 0x7f060023, seven
   * indices, belong to no field in this class. Code must not walk identifiers by stepping +1 from
   * one field to the next. Nor can it assume that the distance between two fields equals the
   * number of fields listed between them.
   */
  public static int background_floating_material_dark = 0x7f060024;

  public static int background_floating_material_light = 0x7f060025;

  public static int background_material_dark = 0x7f060026;

  public static int background_material_light = 0x7f060027;

  public static int bottom_container_bg = 0x7f060028;

  public static int bright_foreground_disabled_material_dark = 0x7f060029;

  public static int bright_foreground_disabled_material_light = 0x7f06002a;

  public static int bright_foreground_inverse_material_dark = 0x7f06002b;

  public static int bright_foreground_inverse_material_light = 0x7f06002c;

  public static int bright_foreground_material_dark = 0x7f06002d;

  public static int bright_foreground_material_light = 0x7f06002e;

  public static int browser_actions_bg_grey = 0x7f06002f;

  public static int browser_actions_divider_color = 0x7f060030;

  public static int browser_actions_text_color = 0x7f060031;

  public static int browser_actions_title_color = 0x7f060032;

  public static int button_material_dark = 0x7f060033;

  public static int button_material_light = 0x7f060034;

  public static int call_notification_answer_color = 0x7f060035;

  public static int call_notification_decline_color = 0x7f060036;

  /**
   * cardview_dark_background (0x0037) and cardview_light_background (0x0038) are one apart. The
   * shadow keys after them put _end (0x0039) before _start (0x003a) because the suffixes sort as
   * text, not in the order the words suggest.
   */
  public static int cardview_dark_background = 0x7f060037;

  public static int cardview_light_background = 0x7f060038;

  public static int cardview_shadow_end_color = 0x7f060039;

  public static int cardview_shadow_start_color = 0x7f06003a;

  /**
   * This field takes 0x003b and the next field, colorBackgroundDark, takes 0x003d, leaving 0x003c
   * with no field here. radiobutton_themeable_attribute_color, far below at 0x03ab, has a
   * one-index gap of the same size before it.
   */
  public static int checkbox_themeable_attribute_color = 0x7f06003b;

  /**
   * In this listing names and values ascend together. colorBackgroundDark comes before
   * common_121212 because 'l' in color precedes 'm' in common, which is why the camelCase names
   * sit inside the lowercase c block rather than apart from it.
   */
  public static int colorBackgroundDark = 0x7f06003d;

  public static int colorBottomBarDark = 0x7f06003e;

  public static int colorBottomBarDark02 = 0x7f06003f;

  /**
   * Two small gaps surround colorStatusBarDark: the index goes 0x003f, 0x0043, 0x0045. That leaves
   * 0x0040 to 0x0042 and 0x0044 without a matching field in this class.
   */
  public static int colorStatusBarDark = 0x7f060043;

  public static int colorTopBarDark = 0x7f060045;

  /**
   * The largest jump in the class: from 0x0045 straight to 0x00b4, so the 110 indices 0x0046
   * through 0x00b3 match no field here. Despite its hex-like name, common_121212 holds the
   * identifier 0x7f0600b4. Handing the field straight to a method that takes a color int, such as
   * View.setBackgroundColor, uses the identifier bits as the color instead of resolving the named
   * resource.
   */
  public static int common_121212 = 0x7f0600b4;

  public static int common_FFFFFF = 0x7f0600b5;

  public static int common_colorAccent = 0x7f0600b6;

  public static int common_colorAccentDark = 0x7f0600b7;

  public static int common_colorBackground = 0x7f0600b8;

  public static int common_colorBackgroundDark = 0x7f0600b9;

  public static int common_colorPrimary = 0x7f0600ba;

  public static int common_colorPrimaryLight = 0x7f0600bb;

  public static int common_colorStatusBar = 0x7f0600bc;

  public static int common_colorStatusBar_Feedback = 0x7f0600bd;

  /**
   * common_color_999999 (0x00be) and e_color_999999 (0x0126) share a suffix but are distinct keys,
   * 104 entries apart. Each resolves to whatever its own resource defines, so one cannot stand in
   * for the other by value, and an equality test between the two identifiers is always false.
   */
  public static int common_color_999999 = 0x7f0600be;

  public static int common_color_B31BFF = 0x7f0600bf;

  public static int common_color_CC000000 = 0x7f0600c0;

  public static int common_color_FF5CC299 = 0x7f0600c1;

  public static int common_color_FFEF79EF = 0x7f0600c2;

  public static int common_exit_cancel_color = 0x7f0600c3;

  public static int common_exit_content_color = 0x7f0600c4;

  /**
   * From this field through common_google_signin_btn_tint, eleven entries run without a gap from
   * 0x00c5 to 0x00cf. The _default, _disabled, _focused and _pressed suffixes belong to separate
   * names, each with its own identifier. The base name here at 0x00c5 is one more independent key.
   */
  public static int common_google_signin_btn_text_dark = 0x7f0600c5;

  public static int common_google_signin_btn_text_dark_default = 0x7f0600c6;

  public static int common_google_signin_btn_text_dark_disabled = 0x7f0600c7;

  public static int common_google_signin_btn_text_dark_focused = 0x7f0600c8;

  public static int common_google_signin_btn_text_dark_pressed = 0x7f0600c9;

  public static int common_google_signin_btn_text_light = 0x7f0600ca;

  public static int common_google_signin_btn_text_light_default = 0x7f0600cb;

  public static int common_google_signin_btn_text_light_disabled = 0x7f0600cc;

  public static int common_google_signin_btn_text_light_focused = 0x7f0600cd;

  public static int common_google_signin_btn_text_light_pressed = 0x7f0600ce;

  public static int common_google_signin_btn_tint = 0x7f0600cf;

  public static int common_gray = 0x7f0600d0;

  /**
   * common_progress_color_1 to _4 take 0x00d1 to 0x00d4, so within this run color n sits at 0x00d0
   * + n; for n = 3 that is 0x00d3. The rule holds only for these four fields:
   * material_progress_color_n uses 0x0355 + n instead.
   */
  public static int common_progress_color_1 = 0x7f0600d1;

  public static int common_progress_color_2 = 0x7f0600d2;

  public static int common_progress_color_3 = 0x7f0600d3;

  public static int common_progress_color_4 = 0x7f0600d4;

  public static int common_windowBackgroundColor = 0x7f0600d5;

  /**
   * cpb_default_color at 0x00d6 is followed by design_bottom_navigation_shadow_color at 0x00d8, so
   * 0x00d7 has no field here.
   */
  public static int cpb_default_color = 0x7f0600d6;

  public static int design_bottom_navigation_shadow_color = 0x7f0600d8;

  public static int design_box_stroke_color = 0x7f0600d9;

  public static int design_dark_default_color_background = 0x7f0600da;

  public static int design_dark_default_color_error = 0x7f0600db;

  public static int design_dark_default_color_on_background = 0x7f0600dc;

  public static int design_dark_default_color_on_error = 0x7f0600dd;

  public static int design_dark_default_color_on_primary = 0x7f0600de;

  public static int design_dark_default_color_on_secondary = 0x7f0600df;

  public static int design_dark_default_color_on_surface = 0x7f0600e0;

  public static int design_dark_default_color_primary = 0x7f0600e1;

  public static int design_dark_default_color_primary_dark = 0x7f0600e2;

  public static int design_dark_default_color_primary_variant = 0x7f0600e3;

  public static int design_dark_default_color_secondary = 0x7f0600e4;

  public static int design_dark_default_color_secondary_variant = 0x7f0600e5;

  public static int design_dark_default_color_surface = 0x7f0600e6;

  /**
   * This field (0x00e7) opens a thirteen-entry block whose names repeat, in the same order, the
   * design_dark_default_color_ block above (0x00da to 0x00e6). Each entry here is therefore
   * exactly 13 above its dark twin; for example, surface is 0x00e6 versus 0x00f3. That offset
   * comes from the sorted listing, not from any rule the class enforces.
   */
  public static int design_default_color_background = 0x7f0600e7;

  public static int design_default_color_error = 0x7f0600e8;

  public static int design_default_color_on_background = 0x7f0600e9;

  public static int design_default_color_on_error = 0x7f0600ea;

  public static int design_default_color_on_primary = 0x7f0600eb;

  public static int design_default_color_on_secondary = 0x7f0600ec;

  public static int design_default_color_on_surface = 0x7f0600ed;

  public static int design_default_color_primary = 0x7f0600ee;

  public static int design_default_color_primary_dark = 0x7f0600ef;

  public static int design_default_color_primary_variant = 0x7f0600f0;

  public static int design_default_color_secondary = 0x7f0600f1;

  public static int design_default_color_secondary_variant = 0x7f0600f2;

  public static int design_default_color_surface = 0x7f0600f3;

  public static int design_error = 0x7f0600f4;

  /**
   * The _end, _mid and _start shadow keys are numbered 0x00f5, 0x00f6 and 0x00f7 in alphabetical
   * order of their suffixes. The values therefore do not follow the start, mid, end sequence the
   * words suggest, and each key has to be picked by name.
   */
  public static int design_fab_shadow_end_color = 0x7f0600f5;

  public static int design_fab_shadow_mid_color = 0x7f0600f6;

  public static int design_fab_shadow_start_color = 0x7f0600f7;

  public static int design_fab_stroke_end_inner_color = 0x7f0600f8;

  public static int design_fab_stroke_end_outer_color = 0x7f0600f9;

  public static int design_fab_stroke_top_inner_color = 0x7f0600fa;

  public static int design_fab_stroke_top_outer_color = 0x7f0600fb;

  public static int design_icon_tint = 0x7f0600fc;

  public static int design_snackbar_background_color = 0x7f0600fd;

  public static int dim_foreground_disabled_material_dark = 0x7f0600fe;

  public static int dim_foreground_disabled_material_light = 0x7f0600ff;

  public static int dim_foreground_material_dark = 0x7f060100;

  public static int dim_foreground_material_light = 0x7f060101;

  /**
   * After dim_foreground_material_light at 0x0101 the index jumps to 0x0105 here, leaving 0x0102
   * to 0x0104 without a field. e_52F7B5 and e_70white sort ahead of e_app_accent because digits
   * precede letters in character order.
   */
  public static int e_52F7B5 = 0x7f060105;

  public static int e_70white = 0x7f060106;

  public static int e_app_accent = 0x7f060107;

  public static int e_app_accent_2 = 0x7f060108;

  public static int e_app_primary_light = 0x7f060109;

  public static int e_app_ripple = 0x7f06010a;

  public static int e_app_ripple_dark = 0x7f06010b;

  public static int e_bg_ratio_edit_text_color = 0x7f06010c;

  public static int e_bg_status_foreground = 0x7f06010d;

  public static int e_bg_title_provider_line_color = 0x7f06010e;

  /**
   * e_black (0x010f), e_black_38 (0x0110) and e_black_4 (0x0111) show that suffix digits sort as
   * text, not as numbers: _38 comes before _4 because '3' precedes '4'. Code expecting numeric
   * suffixes to map to rising identifiers would get these two backwards.
   */
  public static int e_black = 0x7f06010f;

  public static int e_black_38 = 0x7f060110;

  public static int e_black_4 = 0x7f060111;

  public static int e_blue = 0x7f060112;

  public static int e_colorAccent = 0x7f060113;

  public static int e_colorPrimary = 0x7f060114;

  public static int e_colorPrimaryDark = 0x7f060115;

  /**
   * The e_color_ block from 0x0116 to 0x0131 sorts uppercase before lowercase, since every
   * uppercase letter precedes every lowercase one in character order. So e_color_FFFFFF (0x012f)
   * comes before e_color_black (0x0130) and e_color_f1f1f1 (0x0131). Hex-like names such as
   * e_color_4a4a4a (0x011f), just before e_color_515151 (0x0120), are ordered the same way, by
   * text.
   */
  public static int e_color_004C35 = 0x7f060116;

  public static int e_color_121212 = 0x7f060117;

  public static int e_color_121213 = 0x7f060118;

  public static int e_color_1B1C21 = 0x7f060119;

  public static int e_color_1D1D1D = 0x7f06011a;

  public static int e_color_242736 = 0x7f06011b;

  public static int e_color_272729 = 0x7f06011c;

  public static int e_color_292929 = 0x7f06011d;

  public static int e_color_474747 = 0x7f06011e;

  public static int e_color_4a4a4a = 0x7f06011f;

  public static int e_color_515151 = 0x7f060120;

  public static int e_color_5CC299 = 0x7f060121;

  public static int e_color_5F5F5F = 0x7f060122;

  public static int e_color_66000000 = 0x7f060123;

  public static int e_color_666666 = 0x7f060124;

  public static int e_color_979797 = 0x7f060125;

  public static int e_color_999999 = 0x7f060126;

  public static int e_color_99FF9501 = 0x7f060127;

  public static int e_color_9B9B9B = 0x7f060128;

  public static int e_color_B31BFF = 0x7f060129;

  public static int e_color_DBDBDB = 0x7f06012a;

  public static int e_color_E9E9E9 = 0x7f06012b;

  public static int e_color_EF527C = 0x7f06012c;

  public static int e_color_FF9501 = 0x7f06012d;

  public static int e_color_FFA602 = 0x7f06012e;

  public static int e_color_FFFFFF = 0x7f06012f;

  /**
   * As far as this class goes, e_color_black (0x0130) and e_black (0x010f) are unrelated integers,
   * and so are e_color_FFFFFF (0x012f) and e_white (0x018f). Whether their resources hold the same
   * color is decided outside this class, so comparing the identifiers says nothing about the
   * colors.
   */
  public static int e_color_black = 0x7f060130;

  public static int e_color_f1f1f1 = 0x7f060131;

  public static int e_color_scan_tint = 0x7f060132;

  public static int e_color_seek_bar_default = 0x7f060133;

  public static int e_color_selector_ps_gray_blue = 0x7f060134;

  public static int e_color_selector_text_white_blue = 0x7f060135;

  public static int e_color_selector_top_bar = 0x7f060136;

  public static int e_color_trans_5CC299 = 0x7f060137;

  /**
   * e_crop_default_color holds 0x0138, and the four e_crop_group_n_color fields follow it at
   * 0x0138 + n, so group 2 is 0x013a and group 4 is 0x013c. A lookup computed as base + n works
   * only because the names sort this way. An explicit array of the five fields keeps working
   * however the values change.
   */
  public static int e_crop_default_color = 0x7f060138;

  public static int e_crop_group_1_color = 0x7f060139;

  public static int e_crop_group_2_color = 0x7f06013a;

  public static int e_crop_group_3_color = 0x7f06013b;

  public static int e_crop_group_4_color = 0x7f06013c;

  public static int e_crop_input_bg_color = 0x7f06013d;

  public static int e_cutout_brush_color = 0x7f06013e;

  public static int e_dark_accent_color = 0x7f06013f;

  public static int e_dark_accent_color1 = 0x7f060140;

  public static int e_dark_background_color = 0x7f060141;

  public static int e_dark_black = 0x7f060142;

  public static int e_dark_black_50 = 0x7f060143;

  public static int e_dark_grey = 0x7f060144;

  public static int e_dark_primary_color = 0x7f060145;

  public static int e_dark_text_color = 0x7f060146;

  public static int e_de_filter_text = 0x7f060147;

  public static int e_de_gallery_text = 0x7f060148;

  public static int e_de_iv_text = 0x7f060149;

  public static int e_de_tv_title = 0x7f06014a;

  public static int e_enhance_text_selector = 0x7f06014b;

  public static int e_folder_bg_color = 0x7f06014c;

  public static int e_font_content_bg = 0x7f06014d;

  public static int e_green = 0x7f06014e;

  public static int e_grey = 0x7f06014f;

  public static int e_light_black = 0x7f060150;

  public static int e_material_status_color = 0x7f060151;

  public static int e_new_app_accent = 0x7f060152;

  public static int e_processing_background = 0x7f060153;

  public static int e_product_vip_btn_color = 0x7f060154;

  public static int e_ps_item_color_selector = 0x7f060155;

  public static int e_ps_item_normal_color = 0x7f060156;

  public static int e_red = 0x7f060157;

  public static int e_rsbColorThumbPressed = 0x7f060158;

  public static int e_search_bg = 0x7f060159;

  public static int e_selected_tint_color = 0x7f06015a;

  /**
   * The fourteen e_selector_ fields run without a gap from 0x015b to 0x0168.
   * e_selected_tint_color, just above at 0x015a, sorts first because the 'e' in selected precedes
   * the 'o' in selector.
   */
  public static int e_selector_graffiti_color_tint = 0x7f06015b;

  public static int e_selector_icon_enable = 0x7f06015c;

  public static int e_selector_ps_item = 0x7f06015d;

  public static int e_selector_ps_move = 0x7f06015e;

  public static int e_selector_text_color = 0x7f06015f;

  public static int e_selector_text_color_cutout = 0x7f060160;

  public static int e_selector_text_gray_color_accent = 0x7f060161;

  public static int e_selector_text_gray_white = 0x7f060162;

  public static int e_selector_text_text_color = 0x7f060163;

  public static int e_selector_text_white_blue = 0x7f060164;

  public static int e_selector_tint_color = 0x7f060165;

  public static int e_selector_tint_color_grey_white = 0x7f060166;

  public static int e_selector_tint_color_image = 0x7f060167;

  public static int e_selector_tint_color_white = 0x7f060168;

  public static int e_sky_text_bg_default_color = 0x7f060169;

  public static int e_sticker_tab_select = 0x7f06016a;

  public static int e_sticker_tab_un_select = 0x7f06016b;

  public static int e_sticker_view_pager_bg = 0x7f06016c;

  public static int e_switch_md_solid_disable = 0x7f06016d;

  public static int e_tab_normal_color = 0x7f06016e;

  public static int e_template_text_item_select_stroke_color = 0x7f06016f;

  /**
   * e_text_color_1F1F21 (0x0170), material_text_color_1F1F21 (0x0364) and text_color_1F1F21
   * (0x03bc) are three keys sharing one suffix, and the _4a and _9b trios work the same way.
   * Swapping one prefix for another changes which resource is read.
   */
  public static int e_text_color_1F1F21 = 0x7f060170;

  public static int e_text_color_4a = 0x7f060171;

  public static int e_text_color_9b = 0x7f060172;

  public static int e_text_normal = 0x7f060173;

  public static int e_text_select = 0x7f060174;

  public static int e_text_text = 0x7f060175;

  public static int e_texture_leak_bg_color = 0x7f060176;

  public static int e_texture_spot_bg_color = 0x7f060177;

  public static int e_texture_swatches_bg_color = 0x7f060178;

  public static int e_thumb_border = 0x7f060179;

  public static int e_thumb_default = 0x7f06017a;

  public static int e_title_bg = 0x7f06017b;

  /**
   * The suffixes 30, 50 and 70 appear only in the names. The identifiers are simply 0x017c, 0x017d
   * and 0x017e, so no value can be derived from the suffix.
   */
  public static int e_translucent_30 = 0x7f06017c;

  public static int e_translucent_50 = 0x7f06017d;

  public static int e_translucent_70 = 0x7f06017e;

  public static int e_transparent = 0x7f06017f;

  /**
   * This field opens fifteen contiguous entries, 0x0180 to 0x018e, that match name for name the
   * ucrop_color_ block at 0x03c2 to 0x03d0. Each e_ entry is 0x0242 (578) below its unprefixed
   * twin; for example, widget_text sits at 0x018e and at 0x03d0. The two sets are separate keys,
   * and the offset comes from sorting only.
   */
  public static int e_ucrop_color_active_controls_color = 0x7f060180;

  public static int e_ucrop_color_crop_background = 0x7f060181;

  public static int e_ucrop_color_default_crop_frame = 0x7f060182;

  public static int e_ucrop_color_default_crop_grid = 0x7f060183;

  public static int e_ucrop_color_default_dimmed = 0x7f060184;

  public static int e_ucrop_color_default_logo = 0x7f060185;

  public static int e_ucrop_color_progress_wheel_line = 0x7f060186;

  public static int e_ucrop_color_statusbar = 0x7f060187;

  public static int e_ucrop_color_toolbar = 0x7f060188;

  public static int e_ucrop_color_toolbar_widget = 0x7f060189;

  public static int e_ucrop_color_widget = 0x7f06018a;

  public static int e_ucrop_color_widget_active = 0x7f06018b;

  public static int e_ucrop_color_widget_background = 0x7f06018c;

  public static int e_ucrop_color_widget_rotate_mid_line = 0x7f06018d;

  public static int e_ucrop_color_widget_text = 0x7f06018e;

  public static int e_white = 0x7f06018f;

  /**
   * error_color_material_dark follows e_white directly (0x018f, then 0x0190) because '_' sorts
   * before every lowercase letter. The same rule places every e_ name ahead of error_ and exo_.
   */
  public static int error_color_material_dark = 0x7f060190;

  public static int error_color_material_light = 0x7f060191;

  /**
   * The exo_ entries form eight contiguous identifiers, 0x0192 to 0x0199. As with the
   * e_translucent_ fields, the opacity suffixes 60 and 70 are name text only.
   */
  public static int exo_black_opacity_60 = 0x7f060192;

  public static int exo_black_opacity_70 = 0x7f060193;

  public static int exo_bottom_bar_background = 0x7f060194;

  public static int exo_edit_mode_background_color = 0x7f060195;

  public static int exo_error_message_background_color = 0x7f060196;

  public static int exo_styled_error_message_background = 0x7f060197;

  public static int exo_white = 0x7f060198;

  public static int exo_white_opacity_70 = 0x7f060199;

  /**
   * The three ext_ fields take 0x019a to 0x019c. ext_windowBackgroundColor and
   * common_windowBackgroundColor (0x00d5) differ only by prefix and are distinct keys.
   */
  public static int ext_extend_prompt_text_color = 0x7f06019a;

  public static int ext_main_color = 0x7f06019b;

  public static int ext_windowBackgroundColor = 0x7f06019c;

  public static int foreground_material_dark = 0x7f06019d;

  public static int foreground_material_light = 0x7f06019e;

  public static int highlighted_text_material_dark = 0x7f06019f;

  public static int highlighted_text_material_light = 0x7f0601a0;

  /**
   * highlighted_text_material_light ends at 0x01a0 and this field starts at 0x01a3, leaving 0x01a1
   * and 0x01a2 without a field here.
   */
  public static int m3_appbar_overlay_color = 0x7f0601a3;

  public static int m3_assist_chip_icon_tint_color = 0x7f0601a4;

  public static int m3_assist_chip_stroke_color = 0x7f0601a5;

  public static int m3_button_background_color_selector = 0x7f0601a6;

  public static int m3_button_foreground_color_selector = 0x7f0601a7;

  public static int m3_button_outline_color_selector = 0x7f0601a8;

  public static int m3_button_ripple_color = 0x7f0601a9;

  public static int m3_button_ripple_color_selector = 0x7f0601aa;

  public static int m3_calendar_item_disabled_text = 0x7f0601ab;

  public static int m3_calendar_item_stroke_color = 0x7f0601ac;

  public static int m3_card_foreground_color = 0x7f0601ad;

  public static int m3_card_ripple_color = 0x7f0601ae;

  public static int m3_card_stroke_color = 0x7f0601af;

  public static int m3_chip_assist_text_color = 0x7f0601b0;

  public static int m3_chip_background_color = 0x7f0601b1;

  public static int m3_chip_ripple_color = 0x7f0601b2;

  public static int m3_chip_stroke_color = 0x7f0601b3;

  public static int m3_chip_text_color = 0x7f0601b4;

  public static int m3_dark_default_color_primary_text = 0x7f0601b5;

  public static int m3_dark_default_color_secondary_text = 0x7f0601b6;

  public static int m3_dark_highlighted_text = 0x7f0601b7;

  public static int m3_dark_hint_foreground = 0x7f0601b8;

  public static int m3_dark_primary_text_disable_only = 0x7f0601b9;

  public static int m3_default_color_primary_text = 0x7f0601ba;

  public static int m3_default_color_secondary_text = 0x7f0601bb;

  public static int m3_dynamic_dark_default_color_primary_text = 0x7f0601bc;

  public static int m3_dynamic_dark_default_color_secondary_text = 0x7f0601bd;

  public static int m3_dynamic_dark_highlighted_text = 0x7f0601be;

  public static int m3_dynamic_dark_hint_foreground = 0x7f0601bf;

  public static int m3_dynamic_dark_primary_text_disable_only = 0x7f0601c0;

  public static int m3_dynamic_default_color_primary_text = 0x7f0601c1;

  public static int m3_dynamic_default_color_secondary_text = 0x7f0601c2;

  public static int m3_dynamic_highlighted_text = 0x7f0601c3;

  public static int m3_dynamic_hint_foreground = 0x7f0601c4;

  public static int m3_dynamic_primary_text_disable_only = 0x7f0601c5;

  public static int m3_elevated_chip_background_color = 0x7f0601c6;

  public static int m3_highlighted_text = 0x7f0601c7;

  public static int m3_hint_foreground = 0x7f0601c8;

  public static int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f0601c9;

  public static int m3_navigation_bar_item_with_indicator_label_tint = 0x7f0601ca;

  public static int m3_navigation_bar_ripple_color_selector = 0x7f0601cb;

  public static int m3_navigation_item_background_color = 0x7f0601cc;

  public static int m3_navigation_item_icon_tint = 0x7f0601cd;

  public static int m3_navigation_item_ripple_color = 0x7f0601ce;

  public static int m3_navigation_item_text_color = 0x7f0601cf;

  public static int m3_popupmenu_overlay_color = 0x7f0601d0;

  public static int m3_primary_text_disable_only = 0x7f0601d1;

  public static int m3_radiobutton_ripple_tint = 0x7f0601d2;

  /**
   * This field (0x01d3) opens the m3_ref_palette_ run. Within each tone ladder below, the numbers
   * sort as text: dynamic_neutral10 is 0x01d5, dynamic_neutral100 is 0x01d6 and dynamic_neutral20
   * is 0x01d7. The largest tone therefore sits between the two smallest nonzero ones.
   */
  public static int m3_ref_palette_black = 0x7f0601d3;

  public static int m3_ref_palette_dynamic_neutral0 = 0x7f0601d4;

  public static int m3_ref_palette_dynamic_neutral10 = 0x7f0601d5;

  public static int m3_ref_palette_dynamic_neutral100 = 0x7f0601d6;

  public static int m3_ref_palette_dynamic_neutral20 = 0x7f0601d7;

  public static int m3_ref_palette_dynamic_neutral30 = 0x7f0601d8;

  public static int m3_ref_palette_dynamic_neutral40 = 0x7f0601d9;

  public static int m3_ref_palette_dynamic_neutral50 = 0x7f0601da;

  public static int m3_ref_palette_dynamic_neutral60 = 0x7f0601db;

  public static int m3_ref_palette_dynamic_neutral70 = 0x7f0601dc;

  public static int m3_ref_palette_dynamic_neutral80 = 0x7f0601dd;

  public static int m3_ref_palette_dynamic_neutral90 = 0x7f0601de;

  public static int m3_ref_palette_dynamic_neutral95 = 0x7f0601df;

  public static int m3_ref_palette_dynamic_neutral99 = 0x7f0601e0;

  public static int m3_ref_palette_dynamic_neutral_variant0 = 0x7f0601e1;

  public static int m3_ref_palette_dynamic_neutral_variant10 = 0x7f0601e2;

  public static int m3_ref_palette_dynamic_neutral_variant100 = 0x7f0601e3;

  public static int m3_ref_palette_dynamic_neutral_variant20 = 0x7f0601e4;

  public static int m3_ref_palette_dynamic_neutral_variant30 = 0x7f0601e5;

  public static int m3_ref_palette_dynamic_neutral_variant40 = 0x7f0601e6;

  public static int m3_ref_palette_dynamic_neutral_variant50 = 0x7f0601e7;

  public static int m3_ref_palette_dynamic_neutral_variant60 = 0x7f0601e8;

  public static int m3_ref_palette_dynamic_neutral_variant70 = 0x7f0601e9;

  public static int m3_ref_palette_dynamic_neutral_variant80 = 0x7f0601ea;

  public static int m3_ref_palette_dynamic_neutral_variant90 = 0x7f0601eb;

  public static int m3_ref_palette_dynamic_neutral_variant95 = 0x7f0601ec;

  public static int m3_ref_palette_dynamic_neutral_variant99 = 0x7f0601ed;

  /**
   * Each ladder holds thirteen tones in the order 0, 10, 100, 20, 30, 40, 50, 60, 70, 80, 90, 95,
   * 99. A tone's identifier is the ladder's tone-0 value plus its position in that list. Worked:
   * dynamic_primary starts at 0x01ee and tone 50 is position 6, giving 0x01f4, which matches
   * m3_ref_palette_dynamic_primary50.
   */
  public static int m3_ref_palette_dynamic_primary0 = 0x7f0601ee;

  public static int m3_ref_palette_dynamic_primary10 = 0x7f0601ef;

  public static int m3_ref_palette_dynamic_primary100 = 0x7f0601f0;

  public static int m3_ref_palette_dynamic_primary20 = 0x7f0601f1;

  public static int m3_ref_palette_dynamic_primary30 = 0x7f0601f2;

  public static int m3_ref_palette_dynamic_primary40 = 0x7f0601f3;

  public static int m3_ref_palette_dynamic_primary50 = 0x7f0601f4;

  public static int m3_ref_palette_dynamic_primary60 = 0x7f0601f5;

  public static int m3_ref_palette_dynamic_primary70 = 0x7f0601f6;

  public static int m3_ref_palette_dynamic_primary80 = 0x7f0601f7;

  public static int m3_ref_palette_dynamic_primary90 = 0x7f0601f8;

  public static int m3_ref_palette_dynamic_primary95 = 0x7f0601f9;

  public static int m3_ref_palette_dynamic_primary99 = 0x7f0601fa;

  public static int m3_ref_palette_dynamic_secondary0 = 0x7f0601fb;

  public static int m3_ref_palette_dynamic_secondary10 = 0x7f0601fc;

  public static int m3_ref_palette_dynamic_secondary100 = 0x7f0601fd;

  public static int m3_ref_palette_dynamic_secondary20 = 0x7f0601fe;

  public static int m3_ref_palette_dynamic_secondary30 = 0x7f0601ff;

  public static int m3_ref_palette_dynamic_secondary40 = 0x7f060200;

  public static int m3_ref_palette_dynamic_secondary50 = 0x7f060201;

  public static int m3_ref_palette_dynamic_secondary60 = 0x7f060202;

  public static int m3_ref_palette_dynamic_secondary70 = 0x7f060203;

  public static int m3_ref_palette_dynamic_secondary80 = 0x7f060204;

  public static int m3_ref_palette_dynamic_secondary90 = 0x7f060205;

  public static int m3_ref_palette_dynamic_secondary95 = 0x7f060206;

  public static int m3_ref_palette_dynamic_secondary99 = 0x7f060207;

  public static int m3_ref_palette_dynamic_tertiary0 = 0x7f060208;

  public static int m3_ref_palette_dynamic_tertiary10 = 0x7f060209;

  public static int m3_ref_palette_dynamic_tertiary100 = 0x7f06020a;

  public static int m3_ref_palette_dynamic_tertiary20 = 0x7f06020b;

  public static int m3_ref_palette_dynamic_tertiary30 = 0x7f06020c;

  public static int m3_ref_palette_dynamic_tertiary40 = 0x7f06020d;

  public static int m3_ref_palette_dynamic_tertiary50 = 0x7f06020e;

  public static int m3_ref_palette_dynamic_tertiary60 = 0x7f06020f;

  public static int m3_ref_palette_dynamic_tertiary70 = 0x7f060210;

  public static int m3_ref_palette_dynamic_tertiary80 = 0x7f060211;

  public static int m3_ref_palette_dynamic_tertiary90 = 0x7f060212;

  public static int m3_ref_palette_dynamic_tertiary95 = 0x7f060213;

  public static int m3_ref_palette_dynamic_tertiary99 = 0x7f060214;

  /**
   * The non-dynamic ladders start with error, whose thirteen tones take 0x0215 to 0x0221. Because
   * error sorts before neutral, each non-dynamic ladder sits 0x4e (78) entries after its dynamic
   * twin. For example, dynamic_primary0 is 0x01ee and primary0 is 0x023c, and dynamic_tertiary0 is
   * 0x0208 and tertiary0 is 0x0256.
   */
  public static int m3_ref_palette_error0 = 0x7f060215;

  public static int m3_ref_palette_error10 = 0x7f060216;

  public static int m3_ref_palette_error100 = 0x7f060217;

  public static int m3_ref_palette_error20 = 0x7f060218;

  public static int m3_ref_palette_error30 = 0x7f060219;

  public static int m3_ref_palette_error40 = 0x7f06021a;

  public static int m3_ref_palette_error50 = 0x7f06021b;

  public static int m3_ref_palette_error60 = 0x7f06021c;

  public static int m3_ref_palette_error70 = 0x7f06021d;

  public static int m3_ref_palette_error80 = 0x7f06021e;

  public static int m3_ref_palette_error90 = 0x7f06021f;

  public static int m3_ref_palette_error95 = 0x7f060220;

  public static int m3_ref_palette_error99 = 0x7f060221;

  public static int m3_ref_palette_neutral0 = 0x7f060222;

  public static int m3_ref_palette_neutral10 = 0x7f060223;

  public static int m3_ref_palette_neutral100 = 0x7f060224;

  public static int m3_ref_palette_neutral20 = 0x7f060225;

  public static int m3_ref_palette_neutral30 = 0x7f060226;

  public static int m3_ref_palette_neutral40 = 0x7f060227;

  public static int m3_ref_palette_neutral50 = 0x7f060228;

  public static int m3_ref_palette_neutral60 = 0x7f060229;

  public static int m3_ref_palette_neutral70 = 0x7f06022a;

  public static int m3_ref_palette_neutral80 = 0x7f06022b;

  public static int m3_ref_palette_neutral90 = 0x7f06022c;

  public static int m3_ref_palette_neutral95 = 0x7f06022d;

  public static int m3_ref_palette_neutral99 = 0x7f06022e;

  public static int m3_ref_palette_neutral_variant0 = 0x7f06022f;

  public static int m3_ref_palette_neutral_variant10 = 0x7f060230;

  public static int m3_ref_palette_neutral_variant100 = 0x7f060231;

  public static int m3_ref_palette_neutral_variant20 = 0x7f060232;

  public static int m3_ref_palette_neutral_variant30 = 0x7f060233;

  public static int m3_ref_palette_neutral_variant40 = 0x7f060234;

  public static int m3_ref_palette_neutral_variant50 = 0x7f060235;

  public static int m3_ref_palette_neutral_variant60 = 0x7f060236;

  public static int m3_ref_palette_neutral_variant70 = 0x7f060237;

  public static int m3_ref_palette_neutral_variant80 = 0x7f060238;

  public static int m3_ref_palette_neutral_variant90 = 0x7f060239;

  public static int m3_ref_palette_neutral_variant95 = 0x7f06023a;

  public static int m3_ref_palette_neutral_variant99 = 0x7f06023b;

  public static int m3_ref_palette_primary0 = 0x7f06023c;

  public static int m3_ref_palette_primary10 = 0x7f06023d;

  public static int m3_ref_palette_primary100 = 0x7f06023e;

  public static int m3_ref_palette_primary20 = 0x7f06023f;

  public static int m3_ref_palette_primary30 = 0x7f060240;

  public static int m3_ref_palette_primary40 = 0x7f060241;

  public static int m3_ref_palette_primary50 = 0x7f060242;

  public static int m3_ref_palette_primary60 = 0x7f060243;

  public static int m3_ref_palette_primary70 = 0x7f060244;

  public static int m3_ref_palette_primary80 = 0x7f060245;

  public static int m3_ref_palette_primary90 = 0x7f060246;

  public static int m3_ref_palette_primary95 = 0x7f060247;

  public static int m3_ref_palette_primary99 = 0x7f060248;

  public static int m3_ref_palette_secondary0 = 0x7f060249;

  public static int m3_ref_palette_secondary10 = 0x7f06024a;

  public static int m3_ref_palette_secondary100 = 0x7f06024b;

  public static int m3_ref_palette_secondary20 = 0x7f06024c;

  public static int m3_ref_palette_secondary30 = 0x7f06024d;

  public static int m3_ref_palette_secondary40 = 0x7f06024e;

  public static int m3_ref_palette_secondary50 = 0x7f06024f;

  public static int m3_ref_palette_secondary60 = 0x7f060250;

  public static int m3_ref_palette_secondary70 = 0x7f060251;

  public static int m3_ref_palette_secondary80 = 0x7f060252;

  public static int m3_ref_palette_secondary90 = 0x7f060253;

  public static int m3_ref_palette_secondary95 = 0x7f060254;

  public static int m3_ref_palette_secondary99 = 0x7f060255;

  public static int m3_ref_palette_tertiary0 = 0x7f060256;

  public static int m3_ref_palette_tertiary10 = 0x7f060257;

  public static int m3_ref_palette_tertiary100 = 0x7f060258;

  public static int m3_ref_palette_tertiary20 = 0x7f060259;

  public static int m3_ref_palette_tertiary30 = 0x7f06025a;

  public static int m3_ref_palette_tertiary40 = 0x7f06025b;

  public static int m3_ref_palette_tertiary50 = 0x7f06025c;

  public static int m3_ref_palette_tertiary60 = 0x7f06025d;

  public static int m3_ref_palette_tertiary70 = 0x7f06025e;

  public static int m3_ref_palette_tertiary80 = 0x7f06025f;

  public static int m3_ref_palette_tertiary90 = 0x7f060260;

  public static int m3_ref_palette_tertiary95 = 0x7f060261;

  public static int m3_ref_palette_tertiary99 = 0x7f060262;

  /**
   * This field (0x0263) closes the palette run that m3_ref_palette_black opened at 0x01d3. The two
   * are 0x90 apart only because black sorts before every ladder name and white after all of them.
   */
  public static int m3_ref_palette_white = 0x7f060263;

  public static int m3_selection_control_button_tint = 0x7f060264;

  public static int m3_selection_control_ripple_color_selector = 0x7f060265;

  public static int m3_slider_active_track_color = 0x7f060266;

  public static int m3_slider_halo_color = 0x7f060267;

  public static int m3_slider_inactive_track_color = 0x7f060268;

  public static int m3_slider_thumb_color = 0x7f060269;

  public static int m3_switch_thumb_tint = 0x7f06026a;

  public static int m3_switch_track_tint = 0x7f06026b;

  /**
   * The m3_sys_color_dark_ fields fill 0x026c to 0x0285: twenty-six keys that match name for name
   * the m3_sys_color_light_ block at 0x02b2 to 0x02cb. Each light key is therefore 0x46 (70) above
   * its dark twin; for example, dark_surface at 0x0282 pairs with light_surface at 0x02c8.
   */
  public static int m3_sys_color_dark_background = 0x7f06026c;

  public static int m3_sys_color_dark_error = 0x7f06026d;

  public static int m3_sys_color_dark_error_container = 0x7f06026e;

  public static int m3_sys_color_dark_inverse_on_surface = 0x7f06026f;

  public static int m3_sys_color_dark_inverse_primary = 0x7f060270;

  public static int m3_sys_color_dark_inverse_surface = 0x7f060271;

  public static int m3_sys_color_dark_on_background = 0x7f060272;

  public static int m3_sys_color_dark_on_error = 0x7f060273;

  public static int m3_sys_color_dark_on_error_container = 0x7f060274;

  public static int m3_sys_color_dark_on_primary = 0x7f060275;

  public static int m3_sys_color_dark_on_primary_container = 0x7f060276;

  public static int m3_sys_color_dark_on_secondary = 0x7f060277;

  public static int m3_sys_color_dark_on_secondary_container = 0x7f060278;

  public static int m3_sys_color_dark_on_surface = 0x7f060279;

  public static int m3_sys_color_dark_on_surface_variant = 0x7f06027a;

  public static int m3_sys_color_dark_on_tertiary = 0x7f06027b;

  public static int m3_sys_color_dark_on_tertiary_container = 0x7f06027c;

  public static int m3_sys_color_dark_outline = 0x7f06027d;

  public static int m3_sys_color_dark_primary = 0x7f06027e;

  public static int m3_sys_color_dark_primary_container = 0x7f06027f;

  public static int m3_sys_color_dark_secondary = 0x7f060280;

  public static int m3_sys_color_dark_secondary_container = 0x7f060281;

  public static int m3_sys_color_dark_surface = 0x7f060282;

  public static int m3_sys_color_dark_surface_variant = 0x7f060283;

  public static int m3_sys_color_dark_tertiary = 0x7f060284;

  public static int m3_sys_color_dark_tertiary_container = 0x7f060285;

  /**
   * The dynamic blocks, dark from 0x0286 to 0x029b and light from 0x029c to 0x02b1, hold
   * twenty-two keys each, and neither has an error, error_container, on_error or
   * on_error_container field. Their dark-to-light offset is therefore 0x16 (22), not 0x46; for
   * example, dynamic_dark_background is 0x0286 and dynamic_light_background is 0x029c. Deriving
   * one mode's key from the other depends on which block it is in.
   */
  public static int m3_sys_color_dynamic_dark_background = 0x7f060286;

  public static int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f060287;

  public static int m3_sys_color_dynamic_dark_inverse_primary = 0x7f060288;

  public static int m3_sys_color_dynamic_dark_inverse_surface = 0x7f060289;

  public static int m3_sys_color_dynamic_dark_on_background = 0x7f06028a;

  public static int m3_sys_color_dynamic_dark_on_primary = 0x7f06028b;

  public static int m3_sys_color_dynamic_dark_on_primary_container = 0x7f06028c;

  public static int m3_sys_color_dynamic_dark_on_secondary = 0x7f06028d;

  public static int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f06028e;

  public static int m3_sys_color_dynamic_dark_on_surface = 0x7f06028f;

  public static int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f060290;

  public static int m3_sys_color_dynamic_dark_on_tertiary = 0x7f060291;

  public static int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f060292;

  public static int m3_sys_color_dynamic_dark_outline = 0x7f060293;

  public static int m3_sys_color_dynamic_dark_primary = 0x7f060294;

  public static int m3_sys_color_dynamic_dark_primary_container = 0x7f060295;

  public static int m3_sys_color_dynamic_dark_secondary = 0x7f060296;

  public static int m3_sys_color_dynamic_dark_secondary_container = 0x7f060297;

  public static int m3_sys_color_dynamic_dark_surface = 0x7f060298;

  public static int m3_sys_color_dynamic_dark_surface_variant = 0x7f060299;

  public static int m3_sys_color_dynamic_dark_tertiary = 0x7f06029a;

  public static int m3_sys_color_dynamic_dark_tertiary_container = 0x7f06029b;

  public static int m3_sys_color_dynamic_light_background = 0x7f06029c;

  public static int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f06029d;

  public static int m3_sys_color_dynamic_light_inverse_primary = 0x7f06029e;

  public static int m3_sys_color_dynamic_light_inverse_surface = 0x7f06029f;

  public static int m3_sys_color_dynamic_light_on_background = 0x7f0602a0;

  public static int m3_sys_color_dynamic_light_on_primary = 0x7f0602a1;

  public static int m3_sys_color_dynamic_light_on_primary_container = 0x7f0602a2;

  public static int m3_sys_color_dynamic_light_on_secondary = 0x7f0602a3;

  public static int m3_sys_color_dynamic_light_on_secondary_container = 0x7f0602a4;

  public static int m3_sys_color_dynamic_light_on_surface = 0x7f0602a5;

  public static int m3_sys_color_dynamic_light_on_surface_variant = 0x7f0602a6;

  public static int m3_sys_color_dynamic_light_on_tertiary = 0x7f0602a7;

  public static int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f0602a8;

  public static int m3_sys_color_dynamic_light_outline = 0x7f0602a9;

  public static int m3_sys_color_dynamic_light_primary = 0x7f0602aa;

  public static int m3_sys_color_dynamic_light_primary_container = 0x7f0602ab;

  public static int m3_sys_color_dynamic_light_secondary = 0x7f0602ac;

  public static int m3_sys_color_dynamic_light_secondary_container = 0x7f0602ad;

  public static int m3_sys_color_dynamic_light_surface = 0x7f0602ae;

  public static int m3_sys_color_dynamic_light_surface_variant = 0x7f0602af;

  public static int m3_sys_color_dynamic_light_tertiary = 0x7f0602b0;

  public static int m3_sys_color_dynamic_light_tertiary_container = 0x7f0602b1;

  public static int m3_sys_color_light_background = 0x7f0602b2;

  public static int m3_sys_color_light_error = 0x7f0602b3;

  public static int m3_sys_color_light_error_container = 0x7f0602b4;

  public static int m3_sys_color_light_inverse_on_surface = 0x7f0602b5;

  public static int m3_sys_color_light_inverse_primary = 0x7f0602b6;

  public static int m3_sys_color_light_inverse_surface = 0x7f0602b7;

  public static int m3_sys_color_light_on_background = 0x7f0602b8;

  public static int m3_sys_color_light_on_error = 0x7f0602b9;

  public static int m3_sys_color_light_on_error_container = 0x7f0602ba;

  public static int m3_sys_color_light_on_primary = 0x7f0602bb;

  public static int m3_sys_color_light_on_primary_container = 0x7f0602bc;

  public static int m3_sys_color_light_on_secondary = 0x7f0602bd;

  public static int m3_sys_color_light_on_secondary_container = 0x7f0602be;

  public static int m3_sys_color_light_on_surface = 0x7f0602bf;

  public static int m3_sys_color_light_on_surface_variant = 0x7f0602c0;

  public static int m3_sys_color_light_on_tertiary = 0x7f0602c1;

  public static int m3_sys_color_light_on_tertiary_container = 0x7f0602c2;

  public static int m3_sys_color_light_outline = 0x7f0602c3;

  public static int m3_sys_color_light_primary = 0x7f0602c4;

  public static int m3_sys_color_light_primary_container = 0x7f0602c5;

  public static int m3_sys_color_light_secondary = 0x7f0602c6;

  public static int m3_sys_color_light_secondary_container = 0x7f0602c7;

  public static int m3_sys_color_light_surface = 0x7f0602c8;

  public static int m3_sys_color_light_surface_variant = 0x7f0602c9;

  public static int m3_sys_color_light_tertiary = 0x7f0602ca;

  public static int m3_sys_color_light_tertiary_container = 0x7f0602cb;

  public static int m3_tabs_icon_color = 0x7f0602cc;

  public static int m3_tabs_ripple_color = 0x7f0602cd;

  public static int m3_text_button_background_color_selector = 0x7f0602ce;

  public static int m3_text_button_foreground_color_selector = 0x7f0602cf;

  public static int m3_text_button_ripple_color_selector = 0x7f0602d0;

  public static int m3_textfield_filled_background_color = 0x7f0602d1;

  public static int m3_textfield_indicator_text_color = 0x7f0602d2;

  public static int m3_textfield_input_text_color = 0x7f0602d3;

  public static int m3_textfield_label_color = 0x7f0602d4;

  public static int m3_textfield_stroke_color = 0x7f0602d5;

  public static int m3_timepicker_button_background_color = 0x7f0602d6;

  public static int m3_timepicker_button_ripple_color = 0x7f0602d7;

  public static int m3_timepicker_button_text_color = 0x7f0602d8;

  public static int m3_timepicker_clock_text_color = 0x7f0602d9;

  public static int m3_timepicker_display_background_color = 0x7f0602da;

  public static int m3_timepicker_display_ripple_color = 0x7f0602db;

  public static int m3_timepicker_display_stroke_color = 0x7f0602dc;

  public static int m3_timepicker_display_text_color = 0x7f0602dd;

  public static int m3_timepicker_secondary_text_button_ripple_color = 0x7f0602de;

  public static int m3_timepicker_secondary_text_button_text_color = 0x7f0602df;

  public static int m3_tonal_button_ripple_color_selector = 0x7f0602e0;

  /**
   * material_9b9b9b (0x02e1) and material_a5a5a5 (0x02e2) head the material_ run because digits
   * sort before letters. The run continues unbroken to material_timepicker_modebutton_tint at
   * 0x036b.
   */
  public static int material_9b9b9b = 0x7f0602e1;

  public static int material_a5a5a5 = 0x7f0602e2;

  public static int material_app_black_40 = 0x7f0602e3;

  public static int material_app_black_66 = 0x7f0602e4;

  public static int material_app_black_78 = 0x7f0602e5;

  public static int material_app_green_50 = 0x7f0602e6;

  public static int material_black_4 = 0x7f0602e7;

  public static int material_blue_grey_800 = 0x7f0602e8;

  public static int material_blue_grey_900 = 0x7f0602e9;

  public static int material_blue_grey_950 = 0x7f0602ea;

  public static int material_colorAccent = 0x7f0602eb;

  public static int material_colorPrimary = 0x7f0602ec;

  public static int material_colorPrimaryDark = 0x7f0602ed;

  public static int material_color_666666 = 0x7f0602ee;

  public static int material_color_696969 = 0x7f0602ef;

  public static int material_color_f7f7f7 = 0x7f0602f0;

  public static int material_color_ff784e16 = 0x7f0602f1;

  public static int material_color_select_white_to_orange = 0x7f0602f2;

  public static int material_cursor_color = 0x7f0602f3;

  public static int material_deep_teal_200 = 0x7f0602f4;

  public static int material_deep_teal_500 = 0x7f0602f5;

  public static int material_detail_window_color = 0x7f0602f6;

  public static int material_dialog_bg = 0x7f0602f7;

  public static int material_divider_color = 0x7f0602f8;

  public static int material_download_dialog_bg = 0x7f0602f9;

  public static int material_download_text_color = 0x7f0602fa;

  /**
   * The material_dynamic_ ladders, 0x02fb to 0x033b, copy the names and thirteen-tone order of the
   * m3_ref_palette_dynamic_ ladders at 0x01d4 to 0x0214. Each entry therefore sits 0x127 (295)
   * above its counterpart: material_dynamic_tertiary99 is 0x0214 + 0x127 = 0x033b.
   */
  public static int material_dynamic_neutral0 = 0x7f0602fb;

  public static int material_dynamic_neutral10 = 0x7f0602fc;

  public static int material_dynamic_neutral100 = 0x7f0602fd;

  public static int material_dynamic_neutral20 = 0x7f0602fe;

  public static int material_dynamic_neutral30 = 0x7f0602ff;

  public static int material_dynamic_neutral40 = 0x7f060300;

  public static int material_dynamic_neutral50 = 0x7f060301;

  public static int material_dynamic_neutral60 = 0x7f060302;

  public static int material_dynamic_neutral70 = 0x7f060303;

  public static int material_dynamic_neutral80 = 0x7f060304;

  public static int material_dynamic_neutral90 = 0x7f060305;

  public static int material_dynamic_neutral95 = 0x7f060306;

  public static int material_dynamic_neutral99 = 0x7f060307;

  public static int material_dynamic_neutral_variant0 = 0x7f060308;

  public static int material_dynamic_neutral_variant10 = 0x7f060309;

  public static int material_dynamic_neutral_variant100 = 0x7f06030a;

  public static int material_dynamic_neutral_variant20 = 0x7f06030b;

  public static int material_dynamic_neutral_variant30 = 0x7f06030c;

  public static int material_dynamic_neutral_variant40 = 0x7f06030d;

  public static int material_dynamic_neutral_variant50 = 0x7f06030e;

  public static int material_dynamic_neutral_variant60 = 0x7f06030f;

  public static int material_dynamic_neutral_variant70 = 0x7f060310;

  public static int material_dynamic_neutral_variant80 = 0x7f060311;

  public static int material_dynamic_neutral_variant90 = 0x7f060312;

  public static int material_dynamic_neutral_variant95 = 0x7f060313;

  public static int material_dynamic_neutral_variant99 = 0x7f060314;

  public static int material_dynamic_primary0 = 0x7f060315;

  public static int material_dynamic_primary10 = 0x7f060316;

  public static int material_dynamic_primary100 = 0x7f060317;

  public static int material_dynamic_primary20 = 0x7f060318;

  public static int material_dynamic_primary30 = 0x7f060319;

  public static int material_dynamic_primary40 = 0x7f06031a;

  public static int material_dynamic_primary50 = 0x7f06031b;

  public static int material_dynamic_primary60 = 0x7f06031c;

  public static int material_dynamic_primary70 = 0x7f06031d;

  public static int material_dynamic_primary80 = 0x7f06031e;

  public static int material_dynamic_primary90 = 0x7f06031f;

  public static int material_dynamic_primary95 = 0x7f060320;

  public static int material_dynamic_primary99 = 0x7f060321;

  public static int material_dynamic_secondary0 = 0x7f060322;

  public static int material_dynamic_secondary10 = 0x7f060323;

  public static int material_dynamic_secondary100 = 0x7f060324;

  public static int material_dynamic_secondary20 = 0x7f060325;

  public static int material_dynamic_secondary30 = 0x7f060326;

  public static int material_dynamic_secondary40 = 0x7f060327;

  public static int material_dynamic_secondary50 = 0x7f060328;

  public static int material_dynamic_secondary60 = 0x7f060329;

  public static int material_dynamic_secondary70 = 0x7f06032a;

  public static int material_dynamic_secondary80 = 0x7f06032b;

  public static int material_dynamic_secondary90 = 0x7f06032c;

  public static int material_dynamic_secondary95 = 0x7f06032d;

  public static int material_dynamic_secondary99 = 0x7f06032e;

  public static int material_dynamic_tertiary0 = 0x7f06032f;

  public static int material_dynamic_tertiary10 = 0x7f060330;

  public static int material_dynamic_tertiary100 = 0x7f060331;

  public static int material_dynamic_tertiary20 = 0x7f060332;

  public static int material_dynamic_tertiary30 = 0x7f060333;

  public static int material_dynamic_tertiary40 = 0x7f060334;

  public static int material_dynamic_tertiary50 = 0x7f060335;

  public static int material_dynamic_tertiary60 = 0x7f060336;

  public static int material_dynamic_tertiary70 = 0x7f060337;

  public static int material_dynamic_tertiary80 = 0x7f060338;

  public static int material_dynamic_tertiary90 = 0x7f060339;

  public static int material_dynamic_tertiary95 = 0x7f06033a;

  public static int material_dynamic_tertiary99 = 0x7f06033b;

  /**
   * material_grey_100, _300, _50, _600, _800, _850 and _900 take 0x033c to 0x0342 in text order.
   * So _50 lands between _300 and _600 rather than first.
   */
  public static int material_grey_100 = 0x7f06033c;

  public static int material_grey_300 = 0x7f06033d;

  public static int material_grey_50 = 0x7f06033e;

  public static int material_grey_600 = 0x7f06033f;

  public static int material_grey_800 = 0x7f060340;

  public static int material_grey_850 = 0x7f060341;

  public static int material_grey_900 = 0x7f060342;

  public static int material_harmonized_color_error = 0x7f060343;

  public static int material_harmonized_color_error_container = 0x7f060344;

  public static int material_harmonized_color_on_error = 0x7f060345;

  public static int material_harmonized_color_on_error_container = 0x7f060346;

  public static int material_home_title_color = 0x7f060347;

  public static int material_item_text_color = 0x7f060348;

  public static int material_line_color = 0x7f060349;

  public static int material_list_title_bg_color = 0x7f06034a;

  public static int material_list_title_color = 0x7f06034b;

  public static int material_on_background_disabled = 0x7f06034c;

  public static int material_on_background_emphasis_high_type = 0x7f06034d;

  public static int material_on_background_emphasis_medium = 0x7f06034e;

  public static int material_on_primary_disabled = 0x7f06034f;

  public static int material_on_primary_emphasis_high_type = 0x7f060350;

  public static int material_on_primary_emphasis_medium = 0x7f060351;

  public static int material_on_surface_disabled = 0x7f060352;

  public static int material_on_surface_emphasis_high_type = 0x7f060353;

  public static int material_on_surface_emphasis_medium = 0x7f060354;

  public static int material_on_surface_stroke = 0x7f060355;

  /**
   * material_progress_color_n sits at 0x0355 + n (0x0356 to 0x0359), which is 0x285 above
   * common_progress_color_n. The shared suffix links only the names.
   */
  public static int material_progress_color_1 = 0x7f060356;

  public static int material_progress_color_2 = 0x7f060357;

  public static int material_progress_color_3 = 0x7f060358;

  public static int material_progress_color_4 = 0x7f060359;

  public static int material_ripple_color = 0x7f06035a;

  public static int material_ripple_color_2 = 0x7f06035b;

  public static int material_selector_text_dialog_report = 0x7f06035c;

  public static int material_sky_text_bg_default_color = 0x7f06035d;

  public static int material_slider_active_tick_marks_color = 0x7f06035e;

  public static int material_slider_active_track_color = 0x7f06035f;

  public static int material_slider_halo_color = 0x7f060360;

  public static int material_slider_inactive_tick_marks_color = 0x7f060361;

  public static int material_slider_inactive_track_color = 0x7f060362;

  public static int material_slider_thumb_color = 0x7f060363;

  public static int material_text_color_1F1F21 = 0x7f060364;

  public static int material_text_color_4a = 0x7f060365;

  public static int material_text_color_9b = 0x7f060366;

  public static int material_timepicker_button_background = 0x7f060367;

  public static int material_timepicker_button_stroke = 0x7f060368;

  public static int material_timepicker_clock_text_color = 0x7f060369;

  public static int material_timepicker_clockface = 0x7f06036a;

  public static int material_timepicker_modebutton_tint = 0x7f06036b;

  /**
   * The mtrl_ run is fifty-one consecutive keys, 0x036c to 0x039e, with no gap. Any identifier in
   * that range belongs to exactly one mtrl_ field.
   */
  public static int mtrl_btn_bg_color_selector = 0x7f06036c;

  public static int mtrl_btn_ripple_color = 0x7f06036d;

  public static int mtrl_btn_stroke_color_selector = 0x7f06036e;

  public static int mtrl_btn_text_btn_bg_color_selector = 0x7f06036f;

  public static int mtrl_btn_text_btn_ripple_color = 0x7f060370;

  public static int mtrl_btn_text_color_disabled = 0x7f060371;

  public static int mtrl_btn_text_color_selector = 0x7f060372;

  public static int mtrl_btn_transparent_bg_color = 0x7f060373;

  public static int mtrl_calendar_item_stroke_color = 0x7f060374;

  public static int mtrl_calendar_selected_range = 0x7f060375;

  public static int mtrl_card_view_foreground = 0x7f060376;

  public static int mtrl_card_view_ripple = 0x7f060377;

  public static int mtrl_chip_background_color = 0x7f060378;

  public static int mtrl_chip_close_icon_tint = 0x7f060379;

  public static int mtrl_chip_surface_color = 0x7f06037a;

  public static int mtrl_chip_text_color = 0x7f06037b;

  public static int mtrl_choice_chip_background_color = 0x7f06037c;

  public static int mtrl_choice_chip_ripple_color = 0x7f06037d;

  public static int mtrl_choice_chip_text_color = 0x7f06037e;

  public static int mtrl_error = 0x7f06037f;

  public static int mtrl_fab_bg_color_selector = 0x7f060380;

  public static int mtrl_fab_icon_text_color_selector = 0x7f060381;

  public static int mtrl_fab_ripple_color = 0x7f060382;

  public static int mtrl_filled_background_color = 0x7f060383;

  public static int mtrl_filled_icon_tint = 0x7f060384;

  public static int mtrl_filled_stroke_color = 0x7f060385;

  public static int mtrl_indicator_text_color = 0x7f060386;

  public static int mtrl_navigation_bar_colored_item_tint = 0x7f060387;

  public static int mtrl_navigation_bar_colored_ripple_color = 0x7f060388;

  public static int mtrl_navigation_bar_item_tint = 0x7f060389;

  public static int mtrl_navigation_bar_ripple_color = 0x7f06038a;

  public static int mtrl_navigation_item_background_color = 0x7f06038b;

  public static int mtrl_navigation_item_icon_tint = 0x7f06038c;

  public static int mtrl_navigation_item_text_color = 0x7f06038d;

  public static int mtrl_on_primary_text_btn_text_color_selector = 0x7f06038e;

  public static int mtrl_on_surface_ripple_color = 0x7f06038f;

  public static int mtrl_outlined_icon_tint = 0x7f060390;

  public static int mtrl_outlined_stroke_color = 0x7f060391;

  public static int mtrl_popupmenu_overlay_color = 0x7f060392;

  public static int mtrl_scrim_color = 0x7f060393;

  public static int mtrl_tabs_colored_ripple_color = 0x7f060394;

  public static int mtrl_tabs_icon_color_selector = 0x7f060395;

  public static int mtrl_tabs_icon_color_selector_colored = 0x7f060396;

  public static int mtrl_tabs_legacy_text_color_selector = 0x7f060397;

  public static int mtrl_tabs_ripple_color = 0x7f060398;

  public static int mtrl_text_btn_text_color_selector = 0x7f060399;

  public static int mtrl_textinput_default_box_stroke_color = 0x7f06039a;

  public static int mtrl_textinput_disabled_color = 0x7f06039b;

  public static int mtrl_textinput_filled_box_default_background_color = 0x7f06039c;

  public static int mtrl_textinput_focused_box_stroke_color = 0x7f06039d;

  public static int mtrl_textinput_hovered_box_stroke_color = 0x7f06039e;

  /**
   * The three notification_ keys take 0x039f to 0x03a1, directly after the last mtrl_ key.
   */
  public static int notification_action_color_filter = 0x7f06039f;

  public static int notification_icon_bg_color = 0x7f0603a0;

  public static int notification_material_background_media_default_color = 0x7f0603a1;

  public static int primary_dark_material_dark = 0x7f0603a2;

  public static int primary_dark_material_light = 0x7f0603a3;

  public static int primary_material_dark = 0x7f0603a4;

  public static int primary_material_light = 0x7f0603a5;

  public static int primary_text_default_material_dark = 0x7f0603a6;

  public static int primary_text_default_material_light = 0x7f0603a7;

  public static int primary_text_disabled_material_dark = 0x7f0603a8;

  public static int primary_text_disabled_material_light = 0x7f0603a9;

  /**
   * primary_text_disabled_material_light ends at 0x03a9 and this field is 0x03ab, so 0x03aa has no
   * field here. checkbox_themeable_attribute_color at 0x003b comes just before a gap of the same
   * size.
   */
  public static int radiobutton_themeable_attribute_color = 0x7f0603ab;

  public static int ripple_material_dark = 0x7f0603ac;

  public static int ripple_material_light = 0x7f0603ad;

  public static int secondary_text_default_material_dark = 0x7f0603ae;

  public static int secondary_text_default_material_light = 0x7f0603af;

  public static int secondary_text_disabled_material_dark = 0x7f0603b0;

  public static int secondary_text_disabled_material_light = 0x7f0603b1;

  public static int style_color = 0x7f0603b2;

  public static int switch_thumb_disabled_material_dark = 0x7f0603b3;

  public static int switch_thumb_disabled_material_light = 0x7f0603b4;

  public static int switch_thumb_material_dark = 0x7f0603b5;

  public static int switch_thumb_material_light = 0x7f0603b6;

  public static int switch_thumb_normal_material_dark = 0x7f0603b7;

  public static int switch_thumb_normal_material_light = 0x7f0603b8;

  /**
   * The test_ fields are ordinary public keys like every other field. Nothing in the class marks
   * them, restricts access to them or sets them apart.
   */
  public static int test_color = 0x7f0603b9;

  public static int test_mtrl_calendar_day = 0x7f0603ba;

  public static int test_mtrl_calendar_day_selected = 0x7f0603bb;

  public static int text_color_1F1F21 = 0x7f0603bc;

  public static int text_color_4a = 0x7f0603bd;

  public static int text_color_9b = 0x7f0603be;

  /**
   * tooltip_background_light at 0x03c0 is followed by ucrop_color_active_controls_color at 0x03c2,
   * so 0x03c1 has no field in this class.
   */
  public static int tooltip_background_dark = 0x7f0603bf;

  public static int tooltip_background_light = 0x7f0603c0;

  public static int ucrop_color_active_controls_color = 0x7f0603c2;

  public static int ucrop_color_crop_background = 0x7f0603c3;

  public static int ucrop_color_default_crop_frame = 0x7f0603c4;

  public static int ucrop_color_default_crop_grid = 0x7f0603c5;

  public static int ucrop_color_default_dimmed = 0x7f0603c6;

  public static int ucrop_color_default_logo = 0x7f0603c7;

  public static int ucrop_color_progress_wheel_line = 0x7f0603c8;

  public static int ucrop_color_statusbar = 0x7f0603c9;

  public static int ucrop_color_toolbar = 0x7f0603ca;

  public static int ucrop_color_toolbar_widget = 0x7f0603cb;

  public static int ucrop_color_widget = 0x7f0603cc;

  public static int ucrop_color_widget_active = 0x7f0603cd;

  public static int ucrop_color_widget_background = 0x7f0603ce;

  public static int ucrop_color_widget_rotate_mid_line = 0x7f0603cf;

  public static int ucrop_color_widget_text = 0x7f0603d0;

  /**
   * This is the last and largest identifier: entry index 0x03d1 is 977, so the value is 2131099648
   * + 977 = 2131100625 in decimal. It has no e_ucrop_ counterpart, so it falls outside the
   * fifteen-entry match with the e_ucrop_color_ block.
   */
  public static int ucrop_scale_text_view_selector = 0x7f0603d1;

  /**
   * Together with final on the class, this empty private constructor means no instance of R$color
   * exists. The static fields are the only state, shared by every reader in the process. They are
   * not volatile and no access is synchronized, so under the Java memory model a reassignment made
   * on one thread is not guaranteed to be visible on another.
   */
  private R$color() {
  }
}
