/*
 * Binds 1040 names to fixed int values, one public static int field each, and offers nothing else:
 * there are no methods, and every use elsewhere is a plain read of a field by name. The values
 * rise in the same order as the names sort character by character, from 0x7f080006 for the first
 * field to 0x7f080542 for the last, so no two fields share a value. Each field gets its value from
 * its own initializer when the class is initialized, and keeps it unless some code assigns the
 * field. Parts of the numeric range between neighbouring fields belong to no name here, so the
 * values cannot be treated as a dense index.
 */
package com.sysalor.extend;

/**
 * Declared final and given only a private constructor, so the class cannot be subclassed and no
 * code outside it can create an instance with new; its fields are reached through the class name
 * alone. Java initializes the class once, under the lock the language keeps for class
 * initialization, and runs the field initializers from top to bottom. A thread that reads any
 * field after that sees the value written here, unless other code has assigned the field since.
 */
public final class R$drawable {
  /**
   * No field here is final, so none is a constant expression. A reader in another class loads the
   * value from this field at run time rather than having the number fixed in its own code. A
   * switch case label cannot name one of these fields, and an annotation element cannot take one
   * as its value. This first value, 0x7f080006, is 2131230726 in decimal, which is how it appears
   * wherever the int is printed without hex formatting.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  /**
   * Values from the first field through abc_vector_test climb by exactly one per field. Here 79
   * fields cover 0x7f080006 to 0x7f080054 (0x54 minus 0x06 is 78, plus one) with no value skipped,
   * so inside this block the next field's value is always the current one plus one. That holds
   * only for this block; later stretches have gaps.
   */
  public static int abc_action_bar_item_background_material = 0x7f080007;

  public static int abc_btn_borderless_material = 0x7f080008;

  public static int abc_btn_check_material = 0x7f080009;

  public static int abc_btn_check_material_anim = 0x7f08000a;

  /**
   * Digit suffixes are compared as text, not as numbers. _000 precedes _015 because the first two
   * characters match and then 0 orders before 1, which puts abc_btn_check_to_on_mtrl_000 at
   * 0x7f08000b and _015 at 0x7f08000c. Padding the digits to equal length, as these names do,
   * keeps text order and numeric order the same.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;

  public static int abc_btn_colored_material = 0x7f08000d;

  public static int abc_btn_default_mtrl_shape = 0x7f08000e;

  public static int abc_btn_radio_material = 0x7f08000f;

  public static int abc_btn_radio_material_anim = 0x7f080010;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;

  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080013;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080014;

  public static int abc_cab_background_internal_bg = 0x7f080015;

  public static int abc_cab_background_top_material = 0x7f080016;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f080017;

  public static int abc_control_background_material = 0x7f080018;

  public static int abc_dialog_material_background = 0x7f080019;

  public static int abc_edit_text_material = 0x7f08001a;

  public static int abc_ic_ab_back_material = 0x7f08001b;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001c;

  public static int abc_ic_clear_material = 0x7f08001d;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001e;

  public static int abc_ic_go_search_api_material = 0x7f08001f;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080020;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080021;

  public static int abc_ic_menu_overflow_material = 0x7f080022;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080023;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080024;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080025;

  public static int abc_ic_search_api_material = 0x7f080026;

  public static int abc_ic_voice_search_api_material = 0x7f080027;

  public static int abc_item_background_holo_dark = 0x7f080028;

  public static int abc_item_background_holo_light = 0x7f080029;

  public static int abc_list_divider_material = 0x7f08002a;

  public static int abc_list_divider_mtrl_alpha = 0x7f08002b;

  public static int abc_list_focused_holo = 0x7f08002c;

  public static int abc_list_longpressed_holo = 0x7f08002d;

  public static int abc_list_pressed_holo_dark = 0x7f08002e;

  public static int abc_list_pressed_holo_light = 0x7f08002f;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f080030;

  public static int abc_list_selector_background_transition_holo_light = 0x7f080031;

  public static int abc_list_selector_disabled_holo_dark = 0x7f080032;

  public static int abc_list_selector_disabled_holo_light = 0x7f080033;

  public static int abc_list_selector_holo_dark = 0x7f080034;

  public static int abc_list_selector_holo_light = 0x7f080035;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080036;

  public static int abc_popup_background_mtrl_mult = 0x7f080037;

  public static int abc_ratingbar_indicator_material = 0x7f080038;

  public static int abc_ratingbar_material = 0x7f080039;

  public static int abc_ratingbar_small_material = 0x7f08003a;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08003b;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003c;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003d;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f08003e;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f08003f;

  public static int abc_seekbar_thumb_material = 0x7f080040;

  public static int abc_seekbar_tick_mark_material = 0x7f080041;

  public static int abc_seekbar_track_material = 0x7f080042;

  public static int abc_spinner_mtrl_am_alpha = 0x7f080043;

  public static int abc_spinner_textfield_background_material = 0x7f080044;

  public static int abc_star_black_48dp = 0x7f080045;

  public static int abc_star_half_black_48dp = 0x7f080046;

  public static int abc_switch_thumb_material = 0x7f080047;

  public static int abc_switch_track_mtrl_alpha = 0x7f080048;

  public static int abc_tab_indicator_material = 0x7f080049;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f08004a;

  public static int abc_text_cursor_material = 0x7f08004b;

  public static int abc_text_select_handle_left_mtrl = 0x7f08004c;

  public static int abc_text_select_handle_middle_mtrl = 0x7f08004d;

  public static int abc_text_select_handle_right_mtrl = 0x7f08004e;

  public static int abc_textfield_activated_mtrl_alpha = 0x7f08004f;

  public static int abc_textfield_default_mtrl_alpha = 0x7f080050;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080051;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f080052;

  public static int abc_textfield_search_material = 0x7f080053;

  public static int abc_vector_test = 0x7f080054;

  /**
   * Two values, 0x7f080055 and 0x7f080056, fall between abc_vector_test and this field and are
   * bound to no name in the class. Code that steps through values one by one from the lowest will
   * therefore meet numbers with no field. What the class covers is its set of names, not the
   * numeric span.
   */
  public static int amaro_map = 0x7f080057;

  public static int art1 = 0x7f080058;

  /**
   * Names ending in unpadded numbers sort as text, so art10 through art15 come between art1 and
   * art2. art1 is 0x7f080058, art10 is 0x7f080059, art15 is 0x7f08005e, art2 is 0x7f08005f, and
   * art9 ends the run at 0x7f080066. The 15 art fields fill 0x58 to 0x66 without a gap, but art1
   * plus one gives art10's value, not art2's.
   */
  public static int art10 = 0x7f080059;

  public static int art11 = 0x7f08005a;

  public static int art12 = 0x7f08005b;

  public static int art13 = 0x7f08005c;

  public static int art14 = 0x7f08005d;

  public static int art15 = 0x7f08005e;

  public static int art2 = 0x7f08005f;

  public static int art3 = 0x7f080060;

  public static int art4 = 0x7f080061;

  public static int art5 = 0x7f080062;

  public static int art6 = 0x7f080063;

  public static int art7 = 0x7f080064;

  public static int art8 = 0x7f080065;

  public static int art9 = 0x7f080066;

  public static int avd_hide_password = 0x7f080067;

  public static int avd_show_password = 0x7f080068;

  /**
   * Between avd_show_password at 0x7f080068 and this field at 0x7f08007f lie 22 values, 0x7f080069
   * through 0x7f08007e, that no field here holds. The run of single steps that began at amaro_map
   * ends at the field above.
   */
  public static int bg_dialog_export = 0x7f08007f;

  /**
   * From here to brannan_process_brannan_blowout_contrast_luma_screen, each neighbour is more than
   * one apart. The step from 0x7f08007f to 0x7f08008c skips 12 values, and the steps to
   * 0x7f0800a0, 0x7f0800aa, 0x7f0800bb, 0x7f0800c7 and 0x7f0800ca skip 19, 9, 16, 11 and 2. Sorted
   * order still holds, but a field's value cannot be found from the one above it.
   */
  public static int bg_export_loading = 0x7f08008c;

  public static int bg_pay_no_net = 0x7f0800a0;

  public static int bg_remove_smart_tips = 0x7f0800aa;

  public static int bg_transparent = 0x7f0800bb;

  public static int blackboard_1024 = 0x7f0800c7;

  public static int brannan_process_brannan_blowout_contrast_luma_screen = 0x7f0800ca;

  /**
   * The ten btn_ fields fill 0x7f0800cb to 0x7f0800d4 one step at a time, and each state name and
   * its transition name sit in the order the full names sort. btn_radio_off_mtrl (0x7f0800d1)
   * precedes btn_radio_off_to_on_mtrl_animation (0x7f0800d2) because, after the shared
   * btn_radio_off_ part, m orders before t.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f0800cb;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800cc;

  public static int btn_checkbox_unchecked_mtrl = 0x7f0800cd;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ce;

  public static int btn_ic_top_done = 0x7f0800cf;

  public static int btn_overlay_trim = 0x7f0800d0;

  public static int btn_radio_off_mtrl = 0x7f0800d1;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800d2;

  public static int btn_radio_on_mtrl = 0x7f0800d3;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800d4;

  /**
   * Two values, 0x7f0800d5 and 0x7f0800d6, separate the btn_ block from this field. The common_
   * fields that follow, 53 of them from 0x7f0800d7 to 0x7f08010b, then rise one at a time with no
   * gap.
   */
  public static int common_bg_color_select = 0x7f0800d7;

  public static int common_bg_dialog_material_download = 0x7f0800d8;

  public static int common_bg_exit_dialog = 0x7f0800d9;

  public static int common_bg_seek_bar = 0x7f0800da;

  public static int common_bg_text_seek_bar = 0x7f0800db;

  public static int common_bg_toast = 0x7f0800dc;

  /**
   * common_full_open_on_phone sorts before the next group of eighteen sign-in button names because
   * f orders before g. That fixes its value at 0x7f0800dd, directly below the first of them.
   */
  public static int common_full_open_on_phone = 0x7f0800dd;

  /**
   * The eighteen fields from here to 0x7f0800ef differ only by the dark, light, disabled, focused,
   * normal and background parts of their names. Each combination holds its own value, so a caller
   * picks a state by naming the matching field rather than by adding an offset to another one.
   * Icon names come before text names, as i orders before t.
   */
  public static int common_google_signin_btn_icon_dark = 0x7f0800de;

  public static int common_google_signin_btn_icon_dark_focused = 0x7f0800df;

  public static int common_google_signin_btn_icon_dark_normal = 0x7f0800e0;

  public static int common_google_signin_btn_icon_dark_normal_background = 0x7f0800e1;

  public static int common_google_signin_btn_icon_disabled = 0x7f0800e2;

  public static int common_google_signin_btn_icon_light = 0x7f0800e3;

  public static int common_google_signin_btn_icon_light_focused = 0x7f0800e4;

  public static int common_google_signin_btn_icon_light_normal = 0x7f0800e5;

  public static int common_google_signin_btn_icon_light_normal_background = 0x7f0800e6;

  public static int common_google_signin_btn_text_dark = 0x7f0800e7;

  public static int common_google_signin_btn_text_dark_focused = 0x7f0800e8;

  public static int common_google_signin_btn_text_dark_normal = 0x7f0800e9;

  public static int common_google_signin_btn_text_dark_normal_background = 0x7f0800ea;

  public static int common_google_signin_btn_text_disabled = 0x7f0800eb;

  public static int common_google_signin_btn_text_light = 0x7f0800ec;

  public static int common_google_signin_btn_text_light_focused = 0x7f0800ed;

  public static int common_google_signin_btn_text_light_normal = 0x7f0800ee;

  public static int common_google_signin_btn_text_light_normal_background = 0x7f0800ef;

  public static int common_ic_close = 0x7f0800f0;

  public static int common_ic_music_select = 0x7f0800f1;

  public static int common_ic_music_unselect = 0x7f0800f2;

  public static int common_ic_placeholder_magicut = 0x7f0800f3;

  public static int common_ic_restart = 0x7f0800f4;

  public static int common_quick_art_placeholder_x5 = 0x7f0800f5;

  public static int common_quick_art_progress_bar_layer_list = 0x7f0800f6;

  public static int common_recommend_app = 0x7f0800f7;

  public static int common_recommend_app_top_bg = 0x7f0800f8;

  public static int common_replace_bg = 0x7f0800f9;

  public static int common_ripple = 0x7f0800fa;

  public static int common_ripple_cancel_bg = 0x7f0800fb;

  public static int common_ripple_consume_bg = 0x7f0800fc;

  public static int common_rotate_progress_bar = 0x7f0800fd;

  /**
   * common_s_shape_rect sorts ahead of common_search_no_result because, after the shared common_s,
   * the underscore (0x5F) orders before the letter e. That puts it at 0x7f0800fe and the search
   * entry at 0x7f0800ff.
   */
  public static int common_s_shape_rect = 0x7f0800fe;

  public static int common_search_no_result = 0x7f0800ff;

  public static int common_shape_circle_og_white = 0x7f080100;

  public static int common_shape_rect = 0x7f080101;

  public static int common_shape_rect_skbar_default_back = 0x7f080102;

  public static int common_shape_rect_skbar_slide_back = 0x7f080103;

  public static int common_shape_rect_skbar_text_back = 0x7f080104;

  public static int common_shape_rect_skbar_thumb = 0x7f080105;

  public static int common_tab_icon_placeholder = 0x7f080106;

  public static int common_text_bg_seek_bar = 0x7f080107;

  public static int common_text_shape_circle_og_white = 0x7f080108;

  public static int common_text_shape_circle_white = 0x7f080109;

  public static int common_text_shape_rect = 0x7f08010a;

  public static int common_text_shape_rect_white = 0x7f08010b;

  /**
   * compat_splash_screen (0x7f08010c) and its no_icon_background variant (0x7f08010d) are adjacent
   * because a name that is a prefix of another always sorts first. One value, 0x7f08010e, then
   * goes unused before design_fab_background.
   */
  public static int compat_splash_screen = 0x7f08010c;

  public static int compat_splash_screen_no_icon_background = 0x7f08010d;

  /**
   * From design_fab_background at 0x7f08010f, the values run without a gap through the design_,
   * dissolve_ and draw_ fields into the e_ block, which starts at 0x7f08011d.
   */
  public static int design_fab_background = 0x7f08010f;

  public static int design_ic_visibility = 0x7f080110;

  public static int design_ic_visibility_off = 0x7f080111;

  public static int design_password_eye = 0x7f080112;

  public static int design_snackbar_background = 0x7f080113;

  public static int dissolve_heart = 0x7f080114;

  public static int dissolve_mosaics_pic = 0x7f080115;

  public static int dissolve_round_reverse = 0x7f080116;

  public static int draw_btn_delete = 0x7f080117;

  public static int draw_btn_overlay_trim = 0x7f080118;

  public static int draw_btn_resize = 0x7f080119;

  public static int draw_btn_rotate = 0x7f08011a;

  public static int draw_btn_track = 0x7f08011b;

  public static int draw_btn_turn = 0x7f08011c;

  /**
   * The e_ fields run from here, 0x7f08011d, to e_white_oval_play_video at 0x7f0802f7: 474 fields
   * over a span of 475 values. The one value in that span with no field is 0x7f080261, between
   * e_ic_scan_reset and e_ic_shadow, so single steps hold everywhere else in the block.
   */
  public static int e_activity_rectangle_bg = 0x7f08011d;

  public static int e_adjust_ic_process = 0x7f08011e;

  public static int e_adjust_ic_reset = 0x7f08011f;

  public static int e_bg_blank = 0x7f080120;

  public static int e_bg_circle_shape = 0x7f080121;

  public static int e_bg_color_random = 0x7f080122;

  public static int e_bg_color_seek_bar = 0x7f080123;

  public static int e_bg_descratch_tip = 0x7f080124;

  public static int e_bg_dialog_material_download = 0x7f080125;

  public static int e_bg_dialog_tips = 0x7f080126;

  public static int e_bg_edit_text_shape = 0x7f080127;

  public static int e_bg_enhance_dialog = 0x7f080128;

  public static int e_bg_enhance_text = 0x7f080129;

  public static int e_bg_fail_retry = 0x7f08012a;

  public static int e_bg_gray_gallery_search = 0x7f08012b;

  public static int e_bg_hd_photo_size = 0x7f08012c;

  public static int e_bg_image = 0x7f08012d;

  public static int e_bg_item_foreground = 0x7f08012e;

  public static int e_bg_material_default = 0x7f08012f;

  public static int e_bg_more = 0x7f080130;

  public static int e_bg_my = 0x7f080131;

  public static int e_bg_net_font = 0x7f080132;

  public static int e_bg_outline_1 = 0x7f080133;

  /**
   * e_bg_outline_10 lands between e_bg_outline_1 and e_bg_outline_2 because the names compare as
   * text: _1 is 0x7f080133, _10 is 0x7f080134, _2 is 0x7f080135 and _9 is 0x7f08013c. The matching
   * e_ic_outline_ fields keep the same order, each exactly 0x105 (261) above its e_bg_outline_
   * counterpart, for example 0x7f080138 and 0x7f08023d for number 5. Nothing in the class ties the
   * two sets beyond these values.
   */
  public static int e_bg_outline_10 = 0x7f080134;

  public static int e_bg_outline_2 = 0x7f080135;

  public static int e_bg_outline_3 = 0x7f080136;

  public static int e_bg_outline_4 = 0x7f080137;

  public static int e_bg_outline_5 = 0x7f080138;

  public static int e_bg_outline_6 = 0x7f080139;

  public static int e_bg_outline_7 = 0x7f08013a;

  public static int e_bg_outline_8 = 0x7f08013b;

  public static int e_bg_outline_9 = 0x7f08013c;

  public static int e_bg_pop_option = 0x7f08013d;

  public static int e_bg_ps_gray_round = 0x7f08013e;

  public static int e_bg_quick_art_start_btn = 0x7f08013f;

  public static int e_bg_ratio_set_height = 0x7f080140;

  public static int e_bg_ratio_set_width = 0x7f080141;

  public static int e_bg_rect_shape = 0x7f080142;

  public static int e_bg_save_dialog = 0x7f080143;

  public static int e_bg_seek_bar = 0x7f080144;

  public static int e_bg_smart_remove_default = 0x7f080145;

  public static int e_bg_smart_remove_make = 0x7f080146;

  public static int e_bg_smart_remove_select = 0x7f080147;

  public static int e_bg_text_color_select_font = 0x7f080148;

  public static int e_bg_text_color_title = 0x7f080149;

  public static int e_bg_text_color_unselect_font = 0x7f08014a;

  public static int e_bg_text_color_unselect_title = 0x7f08014b;

  public static int e_bg_text_edit = 0x7f08014c;

  public static int e_bg_text_edit_layout = 0x7f08014d;

  public static int e_bg_text_editor = 0x7f08014e;

  public static int e_bg_text_seek_bar = 0x7f08014f;

  public static int e_bg_text_style_default = 0x7f080150;

  public static int e_bg_text_style_select = 0x7f080151;

  public static int e_bg_texture_select1 = 0x7f080152;

  public static int e_bg_tv_origin = 0x7f080153;

  public static int e_bg_web = 0x7f080154;

  public static int e_bg_white_text_corsor = 0x7f080155;

  public static int e_btn_retry = 0x7f080156;

  public static int e_circle_bg_color = 0x7f080157;

  public static int e_circle_select_bg = 0x7f080158;

  public static int e_common_bg_music = 0x7f080159;

  public static int e_common_ic_download = 0x7f08015a;

  public static int e_compare_flag = 0x7f08015b;

  public static int e_crop_flip_horizontal = 0x7f08015c;

  public static int e_crop_flip_vertically = 0x7f08015d;

  /**
   * Each ratio name and its _2 counterpart sit next to each other, the _2 one exactly one higher:
   * 16_9 is 0x7f08015e and 16_9_2 is 0x7f08015f, while 1_1 is 0x7f080160 and 1_1_2 is 0x7f080161.
   * 16_9 sorts ahead of 1_1 because the character 6 orders before the underscore.
   */
  public static int e_crop_ratio_16_9 = 0x7f08015e;

  public static int e_crop_ratio_16_9_2 = 0x7f08015f;

  public static int e_crop_ratio_1_1 = 0x7f080160;

  public static int e_crop_ratio_1_1_2 = 0x7f080161;

  public static int e_crop_ratio_1_2 = 0x7f080162;

  public static int e_crop_ratio_1_2_2 = 0x7f080163;

  public static int e_crop_ratio_3_2 = 0x7f080164;

  public static int e_crop_ratio_3_2_2 = 0x7f080165;

  public static int e_crop_ratio_4_3 = 0x7f080166;

  public static int e_crop_ratio_4_3_2 = 0x7f080167;

  public static int e_crop_ratio_5_4 = 0x7f080168;

  public static int e_crop_ratio_5_4_2 = 0x7f080169;

  public static int e_crop_ratio_fb_profile = 0x7f08016a;

  /**
   * The free_1 and free_2 pair carries its number in both names, unlike the digit ratios, whose
   * first member has no suffix. Both sort after every digit-led ratio name because letters order
   * after digits, which places them at 0x7f08016b and 0x7f08016c.
   */
  public static int e_crop_ratio_free_1 = 0x7f08016b;

  public static int e_crop_ratio_free_2 = 0x7f08016c;

  public static int e_crop_ratio_header = 0x7f08016d;

  public static int e_crop_ratio_instagram = 0x7f08016e;

  public static int e_crop_ratio_post = 0x7f08016f;

  public static int e_crop_ratio_story = 0x7f080170;

  public static int e_crop_related = 0x7f080171;

  public static int e_crop_reset = 0x7f080172;

  public static int e_crop_select_bg = 0x7f080173;

  public static int e_crop_spin = 0x7f080174;

  public static int e_cutout_bg_black = 0x7f080175;

  public static int e_cutout_bg_layer = 0x7f080176;

  public static int e_cutout_bg_white = 0x7f080177;

  public static int e_cutout_fun_auto = 0x7f080178;

  public static int e_cutout_fun_detail = 0x7f080179;

  public static int e_cutout_fun_erase = 0x7f08017a;

  public static int e_cutout_fun_lasso = 0x7f08017b;

  public static int e_cutout_fun_restore = 0x7f08017c;

  public static int e_cutout_fun_smart = 0x7f08017d;

  public static int e_de_auto_matic = 0x7f08017e;

  public static int e_de_select_photo = 0x7f08017f;

  public static int e_de_up = 0x7f080180;

  public static int e_default_thumb = 0x7f080181;

  public static int e_delete_text = 0x7f080182;

  public static int e_descortch_btn_bg = 0x7f080183;

  public static int e_descrotch_color_icon = 0x7f080184;

  public static int e_editor_add = 0x7f080185;

  public static int e_editor_add_bg = 0x7f080186;

  public static int e_editor_bg_adjust = 0x7f080187;

  public static int e_editor_bg_download = 0x7f080188;

  public static int e_editor_bg_download_2 = 0x7f080189;

  public static int e_editor_bg_download_small = 0x7f08018a;

  public static int e_editor_bg_fuse = 0x7f08018b;

  public static int e_editor_bg_photo_album = 0x7f08018c;

  public static int e_editor_bg_text_editor_emoticons_item = 0x7f08018d;

  public static int e_editor_color = 0x7f08018e;

  public static int e_editor_done_new = 0x7f08018f;

  public static int e_editor_double_expose_default_sample = 0x7f080190;

  public static int e_editor_emoticons = 0x7f080191;

  public static int e_editor_font_typeface = 0x7f080192;

  public static int e_editor_gray_back_2 = 0x7f080193;

  public static int e_editor_ic_item_more = 0x7f080194;

  public static int e_editor_rv_item_bg = 0x7f080195;

  public static int e_editor_sticker_cut = 0x7f080196;

  public static int e_editor_sticker_gallery_delete_bottom_bg = 0x7f080197;

  public static int e_editor_sticker_photo_album = 0x7f080198;

  public static int e_editor_sticker_shop = 0x7f080199;

  public static int e_editor_sticker_tab_emoji = 0x7f08019a;

  public static int e_editor_vip_top = 0x7f08019b;

  /**
   * e_filter_original_n (0x7f08019c) and e_filter_original_y (0x7f08019d) form a pair ordered by
   * the last letter, n before y. Nothing else links the two.
   */
  public static int e_filter_original_n = 0x7f08019c;

  public static int e_filter_original_y = 0x7f08019d;

  public static int e_gallery_sticker_delete = 0x7f08019e;

  public static int e_gradient_select = 0x7f08019f;

  public static int e_gray_circle_close = 0x7f0801a0;

  public static int e_ic_add = 0x7f0801a1;

  public static int e_ic_add_adjust = 0x7f0801a2;

  public static int e_ic_add_convert = 0x7f0801a3;

  public static int e_ic_add_crop = 0x7f0801a4;

  public static int e_ic_add_favorites = 0x7f0801a5;

  public static int e_ic_add_filter = 0x7f0801a6;

  public static int e_ic_add_fusion = 0x7f0801a7;

  public static int e_ic_adjust = 0x7f0801a8;

  public static int e_ic_adjust_auto = 0x7f0801a9;

  public static int e_ic_adjust_brightness = 0x7f0801aa;

  public static int e_ic_adjust_contrast = 0x7f0801ab;

  public static int e_ic_adjust_curve = 0x7f0801ac;

  public static int e_ic_adjust_depth = 0x7f0801ad;

  public static int e_ic_adjust_exposure = 0x7f0801ae;

  public static int e_ic_adjust_fade = 0x7f0801af;

  public static int e_ic_adjust_grain = 0x7f0801b0;

  public static int e_ic_adjust_highlight = 0x7f0801b1;

  public static int e_ic_adjust_hsl = 0x7f0801b2;

  public static int e_ic_adjust_hue = 0x7f0801b3;

  public static int e_ic_adjust_saturation = 0x7f0801b4;

  public static int e_ic_adjust_shadow = 0x7f0801b5;

  public static int e_ic_adjust_sharpen = 0x7f0801b6;

  public static int e_ic_adjust_structure = 0x7f0801b7;

  public static int e_ic_adjust_tint = 0x7f0801b8;

  public static int e_ic_adjust_vibrance = 0x7f0801b9;

  public static int e_ic_adjust_vignette = 0x7f0801ba;

  public static int e_ic_adjust_warmth = 0x7f0801bb;

  /**
   * For on/off pairs, the off name comes first because f orders before n. e_ic_ai_draw_off is
   * 0x7f0801bc and e_ic_ai_draw_on is 0x7f0801bd. The same holds for e_ic_eraser_off and _on at
   * 0x7f0801ed and 0x7f0801ee, and for e_ic_off and e_ic_on at 0x7f080236 and 0x7f080237.
   */
  public static int e_ic_ai_draw_off = 0x7f0801bc;

  public static int e_ic_ai_draw_on = 0x7f0801bd;

  public static int e_ic_ai_remove = 0x7f0801be;

  public static int e_ic_align_center = 0x7f0801bf;

  public static int e_ic_align_left = 0x7f0801c0;

  public static int e_ic_align_right = 0x7f0801c1;

  public static int e_ic_all = 0x7f0801c2;

  public static int e_ic_bend = 0x7f0801c3;

  public static int e_ic_bg = 0x7f0801c4;

  public static int e_ic_blur = 0x7f0801c5;

  /**
   * Each brush kind has a _1 and a _2 field, adjacent and in that order, from e_ic_brush_dot_1 at
   * 0x7f0801c6 to e_ic_brush_pattern_2 at 0x7f0801cf. The five kinds (dot, eraser, light, line,
   * pattern) reappear later as single e_selector_brush_ fields at 0x7f0802bf to 0x7f0802c3, with
   * no numeric link between the two sets.
   */
  public static int e_ic_brush_dot_1 = 0x7f0801c6;

  public static int e_ic_brush_dot_2 = 0x7f0801c7;

  public static int e_ic_brush_eraser_1 = 0x7f0801c8;

  public static int e_ic_brush_eraser_2 = 0x7f0801c9;

  public static int e_ic_brush_light_1 = 0x7f0801ca;

  public static int e_ic_brush_light_2 = 0x7f0801cb;

  public static int e_ic_brush_line_1 = 0x7f0801cc;

  public static int e_ic_brush_line_2 = 0x7f0801cd;

  public static int e_ic_brush_pattern_1 = 0x7f0801ce;

  public static int e_ic_brush_pattern_2 = 0x7f0801cf;

  public static int e_ic_cb_add = 0x7f0801d0;

  public static int e_ic_cb_bg = 0x7f0801d1;

  public static int e_ic_cb_fillet = 0x7f0801d2;

  public static int e_ic_cb_frame = 0x7f0801d3;

  public static int e_ic_cb_outline = 0x7f0801d4;

  public static int e_ic_cb_scale = 0x7f0801d5;

  public static int e_ic_cb_spacing = 0x7f0801d6;

  public static int e_ic_circle = 0x7f0801d7;

  public static int e_ic_circle_color = 0x7f0801d8;

  public static int e_ic_clone_stamp_hardness = 0x7f0801d9;

  public static int e_ic_clone_stamp_opacity = 0x7f0801da;

  public static int e_ic_clone_stamp_size = 0x7f0801db;

  public static int e_ic_close = 0x7f0801dc;

  public static int e_ic_close_white = 0x7f0801dd;

  public static int e_ic_color = 0x7f0801de;

  public static int e_ic_color_picker = 0x7f0801df;

  public static int e_ic_color_straw = 0x7f0801e0;

  public static int e_ic_color_wheel = 0x7f0801e1;

  public static int e_ic_compare = 0x7f0801e2;

  public static int e_ic_copy = 0x7f0801e3;

  public static int e_ic_crop_twitter_1_1 = 0x7f0801e4;

  public static int e_ic_delete = 0x7f0801e5;

  public static int e_ic_dialog_bg = 0x7f0801e6;

  /**
   * The direction names carry a 0 or 1 suffix, and each pair is adjacent: e_ic_down0 is 0x7f0801e7
   * and e_ic_down1 is 0x7f0801e8. left0/left1, right0/right1 and up0/up1 follow the same rule
   * further down, wherever their names sort.
   */
  public static int e_ic_down0 = 0x7f0801e7;

  public static int e_ic_down1 = 0x7f0801e8;

  public static int e_ic_drop_up = 0x7f0801e9;

  public static int e_ic_edge_feather = 0x7f0801ea;

  public static int e_ic_editor_blur = 0x7f0801eb;

  public static int e_ic_editor_brightness = 0x7f0801ec;

  public static int e_ic_eraser_off = 0x7f0801ed;

  public static int e_ic_eraser_on = 0x7f0801ee;

  public static int e_ic_face = 0x7f0801ef;

  public static int e_ic_favorites_delete = 0x7f0801f0;

  public static int e_ic_favorites_folder = 0x7f0801f1;

  public static int e_ic_fg = 0x7f0801f2;

  public static int e_ic_gallery_search = 0x7f0801f3;

  public static int e_ic_generate = 0x7f0801f4;

  public static int e_ic_go = 0x7f0801f5;

  public static int e_ic_graffiti_custom = 0x7f0801f6;

  public static int e_ic_graffiti_mode_hint_bg = 0x7f0801f7;

  public static int e_ic_graffiti_mode_hint_finger = 0x7f0801f8;

  public static int e_ic_graffiti_text_shadow = 0x7f0801f9;

  public static int e_ic_graffiti_text_space = 0x7f0801fa;

  public static int e_ic_graffiti_text_typeface = 0x7f0801fb;

  public static int e_ic_gray_adjust = 0x7f0801fc;

  public static int e_ic_gray_atmosphers = 0x7f0801fd;

  public static int e_ic_gray_convert = 0x7f0801fe;

  public static int e_ic_gray_crop = 0x7f0801ff;

  public static int e_ic_gray_crop_fun = 0x7f080200;

  public static int e_ic_gray_crop_rotate = 0x7f080201;

  public static int e_ic_gray_crop_x = 0x7f080202;

  public static int e_ic_gray_crop_y = 0x7f080203;

  public static int e_ic_gray_erase = 0x7f080204;

  public static int e_ic_gray_filter = 0x7f080205;

  public static int e_ic_gray_frame = 0x7f080206;

  public static int e_ic_gray_graffiti = 0x7f080207;

  public static int e_ic_gray_horizon = 0x7f080208;

  public static int e_ic_gray_mask = 0x7f080209;

  public static int e_ic_gray_mosaic = 0x7f08020a;

  public static int e_ic_gray_pattern = 0x7f08020b;

  public static int e_ic_gray_replace_sky = 0x7f08020c;

  public static int e_ic_gray_restore = 0x7f08020d;

  public static int e_ic_gray_reverse = 0x7f08020e;

  public static int e_ic_gray_rotate = 0x7f08020f;

  public static int e_ic_gray_sticker = 0x7f080210;

  public static int e_ic_gray_text = 0x7f080211;

  public static int e_ic_gray_vertical = 0x7f080212;

  public static int e_ic_h_flip = 0x7f080213;

  public static int e_ic_interrupt = 0x7f080214;

  /**
   * Most layer names have a _select partner exactly one above them, for example e_ic_layer_close
   * at 0x7f080215 and e_ic_layer_close_select at 0x7f080216. e_ic_layer_edit,
   * e_ic_layer_remove_text and e_ic_layer_stretch have none, so code that forms a partner name by
   * appending _select finds no field for those three.
   */
  public static int e_ic_layer_close = 0x7f080215;

  public static int e_ic_layer_close_select = 0x7f080216;

  public static int e_ic_layer_copy = 0x7f080217;

  public static int e_ic_layer_copy_select = 0x7f080218;

  public static int e_ic_layer_edit = 0x7f080219;

  public static int e_ic_layer_flip = 0x7f08021a;

  public static int e_ic_layer_flip_select = 0x7f08021b;

  public static int e_ic_layer_h = 0x7f08021c;

  public static int e_ic_layer_h_select = 0x7f08021d;

  public static int e_ic_layer_mask = 0x7f08021e;

  public static int e_ic_layer_mask_select = 0x7f08021f;

  public static int e_ic_layer_remove_text = 0x7f080220;

  public static int e_ic_layer_reverse = 0x7f080221;

  public static int e_ic_layer_reverse_select = 0x7f080222;

  public static int e_ic_layer_rotate = 0x7f080223;

  public static int e_ic_layer_rotate_select = 0x7f080224;

  public static int e_ic_layer_stretch = 0x7f080225;

  public static int e_ic_layer_v = 0x7f080226;

  public static int e_ic_layer_v_select = 0x7f080227;

  public static int e_ic_layer_zoom = 0x7f080228;

  public static int e_ic_layer_zoom_select = 0x7f080229;

  public static int e_ic_left0 = 0x7f08022a;

  public static int e_ic_left1 = 0x7f08022b;

  public static int e_ic_line = 0x7f08022c;

  public static int e_ic_line_1 = 0x7f08022d;

  public static int e_ic_line_off = 0x7f08022e;

  public static int e_ic_mask_blank = 0x7f08022f;

  public static int e_ic_mask_normal = 0x7f080230;

  public static int e_ic_mask_select = 0x7f080231;

  public static int e_ic_more_horiz_black_24dp = 0x7f080232;

  public static int e_ic_no_network = 0x7f080233;

  public static int e_ic_none = 0x7f080234;

  public static int e_ic_normal_remove = 0x7f080235;

  public static int e_ic_off = 0x7f080236;

  public static int e_ic_on = 0x7f080237;

  public static int e_ic_outline_1 = 0x7f080238;

  /**
   * The same text ordering applies as in the e_bg_outline_ set: e_ic_outline_1 is 0x7f080238, _10
   * is 0x7f080239, and _9 closes the run at 0x7f080241.
   */
  public static int e_ic_outline_10 = 0x7f080239;

  public static int e_ic_outline_2 = 0x7f08023a;

  public static int e_ic_outline_3 = 0x7f08023b;

  public static int e_ic_outline_4 = 0x7f08023c;

  public static int e_ic_outline_5 = 0x7f08023d;

  public static int e_ic_outline_6 = 0x7f08023e;

  public static int e_ic_outline_7 = 0x7f08023f;

  public static int e_ic_outline_8 = 0x7f080240;

  public static int e_ic_outline_9 = 0x7f080241;

  public static int e_ic_paste = 0x7f080242;

  public static int e_ic_pop_alpha = 0x7f080243;

  public static int e_ic_pop_blur = 0x7f080244;

  public static int e_ic_pop_feather = 0x7f080245;

  public static int e_ic_pop_offset = 0x7f080246;

  public static int e_ic_pop_select_dotted = 0x7f080247;

  public static int e_ic_pop_select_fluorescence = 0x7f080248;

  public static int e_ic_pop_select_solid = 0x7f080249;

  public static int e_ic_pop_size = 0x7f08024a;

  public static int e_ic_pop_tol = 0x7f08024b;

  public static int e_ic_pop_trans = 0x7f08024c;

  public static int e_ic_ps_delete = 0x7f08024d;

  public static int e_ic_ps_layer = 0x7f08024e;

  public static int e_ic_ps_layer_unselect = 0x7f08024f;

  public static int e_ic_ps_lock = 0x7f080250;

  public static int e_ic_redo = 0x7f080251;

  public static int e_ic_remove_brush_eraser = 0x7f080252;

  public static int e_ic_remove_brush_pen = 0x7f080253;

  public static int e_ic_remove_close = 0x7f080254;

  public static int e_ic_remove_eraser_select = 0x7f080255;

  public static int e_ic_remove_eraser_unselect = 0x7f080256;

  public static int e_ic_remove_smart = 0x7f080257;

  public static int e_ic_remove_text = 0x7f080258;

  public static int e_ic_reset = 0x7f080259;

  public static int e_ic_right0 = 0x7f08025a;

  public static int e_ic_right1 = 0x7f08025b;

  public static int e_ic_rotate = 0x7f08025c;

  public static int e_ic_scale = 0x7f08025d;

  public static int e_ic_scale_1 = 0x7f08025e;

  public static int e_ic_scan_produce = 0x7f08025f;

  public static int e_ic_scan_reset = 0x7f080260;

  /**
   * e_ic_shadow is 0x7f080262, two above e_ic_scan_reset at 0x7f080260. The value 0x7f080261 in
   * between has no field; it is the only break in the e_ block. Every field from here to
   * e_white_oval_play_video therefore sits one above where counting from 0x7f08011d in steps of
   * one would put it.
   */
  public static int e_ic_shadow = 0x7f080262;

  public static int e_ic_shop = 0x7f080263;

  public static int e_ic_shut_down = 0x7f080264;

  public static int e_ic_sky_restart = 0x7f080265;

  public static int e_ic_sky_translate = 0x7f080266;

  public static int e_ic_sky_translate_v = 0x7f080267;

  public static int e_ic_smart = 0x7f080268;

  public static int e_ic_sort_hint_bg = 0x7f080269;

  public static int e_ic_star = 0x7f08026a;

  public static int e_ic_stickers = 0x7f08026b;

  public static int e_ic_text_background = 0x7f08026c;

  public static int e_ic_text_blend = 0x7f08026d;

  public static int e_ic_text_bold_off = 0x7f08026e;

  public static int e_ic_text_color = 0x7f08026f;

  public static int e_ic_text_convert = 0x7f080270;

  public static int e_ic_text_edit = 0x7f080271;

  public static int e_ic_text_fusion = 0x7f080272;

  public static int e_ic_text_italic_2 = 0x7f080273;

  public static int e_ic_text_keyboard = 0x7f080274;

  public static int e_ic_text_keyboard_unselect = 0x7f080275;

  public static int e_ic_text_none_select = 0x7f080276;

  public static int e_ic_text_none_unselect = 0x7f080277;

  public static int e_ic_text_outline = 0x7f080278;

  public static int e_ic_text_setting = 0x7f080279;

  public static int e_ic_text_setting_select = 0x7f08027a;

  public static int e_ic_text_shadow = 0x7f08027b;

  public static int e_ic_text_spacing = 0x7f08027c;

  public static int e_ic_text_template = 0x7f08027d;

  public static int e_ic_text_underline = 0x7f08027e;

  public static int e_ic_text_vertical_2 = 0x7f08027f;

  public static int e_ic_touch = 0x7f080280;

  public static int e_ic_triangle_down = 0x7f080281;

  public static int e_ic_turn_on = 0x7f080282;

  public static int e_ic_tutorial = 0x7f080283;

  public static int e_ic_undo = 0x7f080284;

  public static int e_ic_up0 = 0x7f080285;

  public static int e_ic_up1 = 0x7f080286;

  public static int e_ic_v_flip = 0x7f080287;

  public static int e_ic_vip_play_video = 0x7f080288;

  public static int e_ic_vip_select = 0x7f080289;

  public static int e_ic_wan = 0x7f08028a;

  public static int e_ic_watermark_close = 0x7f08028b;

  public static int e_ic_white_back = 0x7f08028c;

  public static int e_ic_white_back_2 = 0x7f08028d;

  public static int e_ic_white_close = 0x7f08028e;

  public static int e_ic_white_confirm = 0x7f08028f;

  public static int e_ic_white_more = 0x7f080290;

  public static int e_ic_white_next = 0x7f080291;

  public static int e_ic_white_save = 0x7f080292;

  public static int e_ic_white_selected = 0x7f080293;

  public static int e_img_add = 0x7f080294;

  public static int e_img_blank_black = 0x7f080295;

  public static int e_img_darken = 0x7f080296;

  public static int e_img_light = 0x7f080297;

  public static int e_img_mutiply = 0x7f080298;

  public static int e_img_normal = 0x7f080299;

  public static int e_img_overly = 0x7f08029a;

  public static int e_img_screen = 0x7f08029b;

  public static int e_iv_done = 0x7f08029c;

  public static int e_material_shop = 0x7f08029d;

  public static int e_oval_ripple = 0x7f08029e;

  public static int e_progress_bar_drawable = 0x7f08029f;

  public static int e_quick_art_download = 0x7f0802a0;

  public static int e_remove_scratch_horn = 0x7f0802a1;

  public static int e_remove_smart_select = 0x7f0802a2;

  public static int e_replace_bg_adjust = 0x7f0802a3;

  public static int e_replace_bg_bg = 0x7f0802a4;

  public static int e_replace_bg_bg_material_selected = 0x7f0802a5;

  public static int e_replace_bg_bg_material_unselected = 0x7f0802a6;

  public static int e_replace_bg_feather = 0x7f0802a7;

  public static int e_replace_bg_fusion = 0x7f0802a8;

  public static int e_replace_bg_ghosting = 0x7f0802a9;

  public static int e_replace_bg_search = 0x7f0802aa;

  public static int e_replace_bg_shadow = 0x7f0802ab;

  public static int e_replace_bg_sticker = 0x7f0802ac;

  public static int e_replace_bg_stroke = 0x7f0802ad;

  public static int e_ripple = 0x7f0802ae;

  public static int e_ripple_circle_gray_bg = 0x7f0802af;

  public static int e_ripple_shape_blue_1 = 0x7f0802b0;

  public static int e_ripple_shape_rect = 0x7f0802b1;

  public static int e_ripple_shape_rect_black_1 = 0x7f0802b2;

  public static int e_ripple_shape_rect_blue_2 = 0x7f0802b3;

  public static int e_ripple_shape_round_rect = 0x7f0802b4;

  public static int e_ripple_tips_btn = 0x7f0802b5;

  public static int e_sample_colorize_compare = 0x7f0802b6;

  public static int e_sample_colorize_source = 0x7f0802b7;

  public static int e_sample_compare = 0x7f0802b8;

  public static int e_sample_scratch_compare = 0x7f0802b9;

  public static int e_sample_scratch_source = 0x7f0802ba;

  public static int e_sample_source = 0x7f0802bb;

  public static int e_seek_bar_stroke = 0x7f0802bc;

  public static int e_selector_ai_draw = 0x7f0802bd;

  public static int e_selector_ai_eraser = 0x7f0802be;

  public static int e_selector_brush_dot = 0x7f0802bf;

  public static int e_selector_brush_eraser = 0x7f0802c0;

  public static int e_selector_brush_light = 0x7f0802c1;

  public static int e_selector_brush_line = 0x7f0802c2;

  public static int e_selector_brush_pattern = 0x7f0802c3;

  public static int e_selector_remove_eraser = 0x7f0802c4;

  public static int e_selector_text_keyboard = 0x7f0802c5;

  public static int e_selector_text_none = 0x7f0802c6;

  public static int e_selector_text_setting = 0x7f0802c7;

  public static int e_shape_bg_dynamic_face_music = 0x7f0802c8;

  public static int e_shape_black = 0x7f0802c9;

  public static int e_shape_circle = 0x7f0802ca;

  public static int e_shape_circle_og_white = 0x7f0802cb;

  public static int e_shape_circle_ring = 0x7f0802cc;

  public static int e_shape_clone_stamp_menu = 0x7f0802cd;

  public static int e_shape_editcursor = 0x7f0802ce;

  public static int e_shape_gradient_rect = 0x7f0802cf;

  public static int e_shape_image_view_border_normal = 0x7f0802d0;

  public static int e_shape_local_edit_bottom = 0x7f0802d1;

  public static int e_shape_normal = 0x7f0802d2;

  public static int e_shape_rect = 0x7f0802d3;

  public static int e_shape_rect_blue = 0x7f0802d4;

  public static int e_shape_rect_ff4ffeb1_12 = 0x7f0802d5;

  public static int e_shape_rect_ff4ffeb1_18 = 0x7f0802d6;

  public static int e_shape_rect_ffffff_12 = 0x7f0802d7;

  public static int e_shape_rect_gradient_black_white = 0x7f0802d8;

  public static int e_shape_rect_line = 0x7f0802d9;

  public static int e_shape_rect_transparent = 0x7f0802da;

  public static int e_shape_rectangle = 0x7f0802db;

  public static int e_shape_round_circle = 0x7f0802dc;

  public static int e_shape_round_rect = 0x7f0802dd;

  public static int e_shape_round_rect_1 = 0x7f0802de;

  public static int e_shape_shadow = 0x7f0802df;

  public static int e_shape_white = 0x7f0802e0;

  public static int e_shape_white_rounded_rectangle = 0x7f0802e1;

  public static int e_smart_remove_select_icon = 0x7f0802e2;

  /**
   * A name that is a prefix of another sorts first, so e_smart_remove_select_icon is 0x7f0802e2
   * and its _rtl variant is 0x7f0802e3.
   */
  public static int e_smart_remove_select_icon_rtl = 0x7f0802e3;

  public static int e_star_collect = 0x7f0802e4;

  public static int e_template_text_item_bg = 0x7f0802e5;

  public static int e_text_bg_download = 0x7f0802e6;

  public static int e_text_color_select = 0x7f0802e7;

  public static int e_text_progress_bar_layer_list = 0x7f0802e8;

  public static int e_text_setting_bold = 0x7f0802e9;

  public static int e_text_setting_center = 0x7f0802ea;

  public static int e_text_setting_horizontal = 0x7f0802eb;

  public static int e_text_setting_italics = 0x7f0802ec;

  public static int e_text_setting_left = 0x7f0802ed;

  public static int e_text_setting_right = 0x7f0802ee;

  public static int e_text_setting_vertical = 0x7f0802ef;

  public static int e_text_vertical_bottom = 0x7f0802f0;

  public static int e_text_vertical_center = 0x7f0802f1;

  public static int e_text_vertical_top = 0x7f0802f2;

  public static int e_watermark_gift = 0x7f0802f3;

  public static int e_watermark_no_thanks = 0x7f0802f4;

  public static int e_watermark_watch_ad = 0x7f0802f5;

  public static int e_white_circle_close = 0x7f0802f6;

  public static int e_white_oval_play_video = 0x7f0802f7;

  /**
   * These names start with e but follow every e_ name, because the underscore (0x5F) orders before
   * every lowercase letter. e_white_oval_play_video at 0x7f0802f7 is directly followed by this
   * field at 0x7f0802f8, with no value skipped.
   */
  public static int early_bird_curves_overlay_map_blowout_earlybird_map = 0x7f0802f8;

  public static int edge_burn_hefe_soft_light = 0x7f0802f9;

  public static int eft_blend_screen_leak = 0x7f0802fa;

  public static int eft_blend_screen_spot = 0x7f0802fb;

  public static int eft_halo = 0x7f0802fc;

  public static int eft_swatches = 0x7f0802fd;

  public static int emoji_recent_navigation = 0x7f0802fe;

  public static int empty_drawable = 0x7f0802ff;

  public static int empty_photo = 0x7f080300;

  /**
   * The 79 exo_ fields fill 0x7f080301 through 0x7f08034f with no gap. The same action name often
   * appears under several prefixes, such as exo_controls_play at 0x7f080306, exo_icon_play at
   * 0x7f080327, exo_notification_play at 0x7f080334 and exo_styled_controls_play at 0x7f080343.
   * Each is a separate field with its own value.
   */
  public static int exo_controls_fastforward = 0x7f080301;

  public static int exo_controls_fullscreen_enter = 0x7f080302;

  public static int exo_controls_fullscreen_exit = 0x7f080303;

  public static int exo_controls_next = 0x7f080304;

  public static int exo_controls_pause = 0x7f080305;

  public static int exo_controls_play = 0x7f080306;

  public static int exo_controls_previous = 0x7f080307;

  public static int exo_controls_repeat_all = 0x7f080308;

  public static int exo_controls_repeat_off = 0x7f080309;

  public static int exo_controls_repeat_one = 0x7f08030a;

  public static int exo_controls_rewind = 0x7f08030b;

  public static int exo_controls_shuffle_off = 0x7f08030c;

  public static int exo_controls_shuffle_on = 0x7f08030d;

  public static int exo_controls_vr = 0x7f08030e;

  public static int exo_edit_mode_logo = 0x7f08030f;

  public static int exo_ic_audiotrack = 0x7f080310;

  public static int exo_ic_check = 0x7f080311;

  public static int exo_ic_chevron_left = 0x7f080312;

  public static int exo_ic_chevron_right = 0x7f080313;

  public static int exo_ic_default_album_image = 0x7f080314;

  public static int exo_ic_forward = 0x7f080315;

  public static int exo_ic_fullscreen_enter = 0x7f080316;

  public static int exo_ic_fullscreen_exit = 0x7f080317;

  public static int exo_ic_pause_circle_filled = 0x7f080318;

  public static int exo_ic_play_circle_filled = 0x7f080319;

  public static int exo_ic_rewind = 0x7f08031a;

  public static int exo_ic_settings = 0x7f08031b;

  public static int exo_ic_skip_next = 0x7f08031c;

  public static int exo_ic_skip_previous = 0x7f08031d;

  public static int exo_ic_speed = 0x7f08031e;

  public static int exo_ic_subtitle_off = 0x7f08031f;

  public static int exo_ic_subtitle_on = 0x7f080320;

  public static int exo_icon_circular_play = 0x7f080321;

  public static int exo_icon_fastforward = 0x7f080322;

  public static int exo_icon_fullscreen_enter = 0x7f080323;

  public static int exo_icon_fullscreen_exit = 0x7f080324;

  public static int exo_icon_next = 0x7f080325;

  public static int exo_icon_pause = 0x7f080326;

  public static int exo_icon_play = 0x7f080327;

  public static int exo_icon_previous = 0x7f080328;

  public static int exo_icon_repeat_all = 0x7f080329;

  public static int exo_icon_repeat_off = 0x7f08032a;

  public static int exo_icon_repeat_one = 0x7f08032b;

  public static int exo_icon_rewind = 0x7f08032c;

  public static int exo_icon_shuffle_off = 0x7f08032d;

  public static int exo_icon_shuffle_on = 0x7f08032e;

  public static int exo_icon_stop = 0x7f08032f;

  public static int exo_icon_vr = 0x7f080330;

  public static int exo_notification_fastforward = 0x7f080331;

  public static int exo_notification_next = 0x7f080332;

  public static int exo_notification_pause = 0x7f080333;

  public static int exo_notification_play = 0x7f080334;

  public static int exo_notification_previous = 0x7f080335;

  public static int exo_notification_rewind = 0x7f080336;

  public static int exo_notification_small_icon = 0x7f080337;

  public static int exo_notification_stop = 0x7f080338;

  public static int exo_rounded_rectangle = 0x7f080339;

  public static int exo_styled_controls_audiotrack = 0x7f08033a;

  public static int exo_styled_controls_check = 0x7f08033b;

  public static int exo_styled_controls_fastforward = 0x7f08033c;

  public static int exo_styled_controls_fullscreen_enter = 0x7f08033d;

  public static int exo_styled_controls_fullscreen_exit = 0x7f08033e;

  public static int exo_styled_controls_next = 0x7f08033f;

  public static int exo_styled_controls_overflow_hide = 0x7f080340;

  public static int exo_styled_controls_overflow_show = 0x7f080341;

  public static int exo_styled_controls_pause = 0x7f080342;

  public static int exo_styled_controls_play = 0x7f080343;

  public static int exo_styled_controls_previous = 0x7f080344;

  public static int exo_styled_controls_repeat_all = 0x7f080345;

  public static int exo_styled_controls_repeat_off = 0x7f080346;

  public static int exo_styled_controls_repeat_one = 0x7f080347;

  public static int exo_styled_controls_rewind = 0x7f080348;

  public static int exo_styled_controls_settings = 0x7f080349;

  public static int exo_styled_controls_shuffle_off = 0x7f08034a;

  public static int exo_styled_controls_shuffle_on = 0x7f08034b;

  public static int exo_styled_controls_speed = 0x7f08034c;

  public static int exo_styled_controls_subtitle_off = 0x7f08034d;

  public static int exo_styled_controls_subtitle_on = 0x7f08034e;

  public static int exo_styled_controls_vr = 0x7f08034f;

  /**
   * Two values, 0x7f080350 and 0x7f080351, lie between exo_styled_controls_vr and this field with
   * no name bound to them.
   */
  public static int ext_ic_close = 0x7f080352;

  public static int ext_ic_lock = 0x7f080353;

  /**
   * The ratio icons come in _n/_s pairs, and in each pair the _s field is exactly one above the _n
   * field, from 16_9 at 0x7f080354/0x7f080355 to free at 0x7f08035e/0x7f08035f. 16_9 precedes 1_1
   * because 6 orders before the underscore, and free comes last because letters follow digits.
   */
  public static int ext_ic_ratio_16_9_n = 0x7f080354;

  public static int ext_ic_ratio_16_9_s = 0x7f080355;

  public static int ext_ic_ratio_1_1_n = 0x7f080356;

  public static int ext_ic_ratio_1_1_s = 0x7f080357;

  public static int ext_ic_ratio_3_4_n = 0x7f080358;

  public static int ext_ic_ratio_3_4_s = 0x7f080359;

  public static int ext_ic_ratio_4_3_n = 0x7f08035a;

  public static int ext_ic_ratio_4_3_s = 0x7f08035b;

  public static int ext_ic_ratio_9_16_n = 0x7f08035c;

  public static int ext_ic_ratio_9_16_s = 0x7f08035d;

  public static int ext_ic_ratio_free_n = 0x7f08035e;

  public static int ext_ic_ratio_free_s = 0x7f08035f;

  public static int ext_ic_recommend = 0x7f080360;

  public static int ext_ic_show_ori = 0x7f080361;

  public static int ext_ic_tutorial = 0x7f080362;

  public static int ext_ic_white_close = 0x7f080363;

  public static int ext_ic_white_save = 0x7f080364;

  public static int ext_ripple = 0x7f080365;

  public static int ext_select_tab_extend_indicator = 0x7f080366;

  public static int ext_shape_bg_extend_unlock = 0x7f080367;

  public static int ext_shape_extend_bottom = 0x7f080368;

  public static int ext_shape_extend_button = 0x7f080369;

  public static int ext_shape_extend_edit = 0x7f08036a;

  public static int ext_shape_extend_mask = 0x7f08036b;

  public static int ext_shape_tab_extend_indicator = 0x7f08036c;

  public static int ext_shape_tab_extend_indicator_selected = 0x7f08036d;

  public static int fill1 = 0x7f08036e;

  /**
   * Four values, 0x7f08036f through 0x7f080372, lie between fill1 and this field with no name
   * attached. Three more, 0x7f080375 through 0x7f080377, follow the next field before
   * hefe_map_hefe_gradient_map.
   */
  public static int googleg_disabled_color_18 = 0x7f080373;

  public static int googleg_standard_color_18 = 0x7f080374;

  public static int hefe_map_hefe_gradient_map = 0x7f080378;

  public static int hefe_metal = 0x7f080379;

  public static int hudson_background = 0x7f08037a;

  public static int hudson_map = 0x7f08037b;

  /**
   * The ic_ fields are spread thinly: ic_ad is 0x7f08037c, ic_album_photo is 0x7f08037f,
   * ic_back_white is 0x7f080386 and ic_blend is 0x7f08038a, skipping 2, 6 and 3 values. A value
   * inside one of these gaps cannot be mapped back to any field of this class.
   */
  public static int ic_ad = 0x7f08037c;

  public static int ic_album_photo = 0x7f08037f;

  public static int ic_back_white = 0x7f080386;

  public static int ic_blend = 0x7f08038a;

  /**
   * Each call name is followed directly by its _low variant, as a prefix sorts before its
   * extensions. ic_call_answer is 0x7f08038b and ic_call_answer_low is 0x7f08038c, then
   * ic_call_answer_video is 0x7f08038d and its _low variant is 0x7f08038e.
   */
  public static int ic_call_answer = 0x7f08038b;

  public static int ic_call_answer_low = 0x7f08038c;

  public static int ic_call_answer_video = 0x7f08038d;

  public static int ic_call_answer_video_low = 0x7f08038e;

  public static int ic_call_decline = 0x7f08038f;

  public static int ic_call_decline_low = 0x7f080390;

  public static int ic_clock_black_24dp = 0x7f080396;

  public static int ic_default_dialog_banner = 0x7f08039d;

  public static int ic_delete_music = 0x7f08039e;

  /**
   * ic_descortch_btn_bg (0x7f08039f) comes before ic_descrotch_color_icon (0x7f0803a0) because,
   * after the shared ic_desc, o orders before r. The same two spellings appear as
   * e_descortch_btn_bg and e_descrotch_color_icon at 0x7f080183 and 0x7f080184.
   */
  public static int ic_descortch_btn_bg = 0x7f08039f;

  public static int ic_descrotch_color_icon = 0x7f0803a0;

  public static int ic_dialog_close = 0x7f0803a2;

  public static int ic_dynamic_music = 0x7f0803a3;

  public static int ic_extend_img_bg = 0x7f0803a7;

  public static int ic_gray_erase = 0x7f0803bb;

  public static int ic_gray_lasson = 0x7f0803bc;

  public static int ic_gray_move = 0x7f0803bd;

  public static int ic_keyboard_black_24dp = 0x7f0803d0;

  public static int ic_load_bg = 0x7f0803d5;

  public static int ic_m3_chip_check = 0x7f0803d7;

  public static int ic_m3_chip_checked_circle = 0x7f0803d8;

  public static int ic_m3_chip_close = 0x7f0803d9;

  public static int ic_mask_blank = 0x7f0803db;

  public static int ic_mtrl_checked_circle = 0x7f0803dd;

  public static int ic_mtrl_chip_checked_black = 0x7f0803de;

  public static int ic_mtrl_chip_checked_circle = 0x7f0803df;

  public static int ic_mtrl_chip_close_circle = 0x7f0803e0;

  public static int ic_no_network = 0x7f0803e3;

  public static int ic_ps_add_photo = 0x7f0803e8;

  public static int ic_quick_art_download = 0x7f0803e9;

  public static int ic_scan_point = 0x7f0803f4;

  public static int ic_select_done = 0x7f0803f9;

  /**
   * ic_white_export at 0x7f080427 follows the widest step in the class: 45 values, 0x7f0803fa
   * through 0x7f080426, separate it from ic_select_done at 0x7f0803f9.
   */
  public static int ic_white_export = 0x7f080427;

  public static int ic_white_rotate = 0x7f080429;

  public static int icon_background = 0x7f08042a;

  public static int iv_smart_remove_tips = 0x7f08042d;

  public static int kelvin_map = 0x7f08042e;

  public static int lock = 0x7f080430;

  public static int lomo_map = 0x7f080431;

  public static int lookup_amatorka = 0x7f080432;

  /**
   * m3_ sorts before main_title_save because the digit 3 orders before the letter a. The m3_
   * fields take 0x7f080433 through 0x7f08043a, main_title_save takes 0x7f08043b and map_1977 takes
   * 0x7f08043c, directly ahead of the material_ block.
   */
  public static int m3_appbar_background = 0x7f080433;

  public static int m3_popupmenu_background_overlay = 0x7f080434;

  public static int m3_radiobutton_ripple = 0x7f080435;

  public static int m3_selection_control_ripple = 0x7f080436;

  public static int m3_tabs_background = 0x7f080437;

  public static int m3_tabs_line_indicator = 0x7f080438;

  public static int m3_tabs_rounded_line_indicator = 0x7f080439;

  public static int m3_tabs_transparent_background = 0x7f08043a;

  public static int main_title_save = 0x7f08043b;

  public static int map_1977 = 0x7f08043c;

  /**
   * The 69 material_ fields fill 0x7f08043d through 0x7f080481 with no gap: 0x481 minus 0x43d is
   * 68, plus one.
   */
  public static int material_bg_ad_call_action = 0x7f08043d;

  public static int material_bg_ad_tag = 0x7f08043e;

  public static int material_bg_ad_tag_2 = 0x7f08043f;

  public static int material_bg_ad_text = 0x7f080440;

  public static int material_bg_btn_gradient = 0x7f080441;

  public static int material_bg_btn_grey = 0x7f080442;

  public static int material_bg_dialog_material_download = 0x7f080443;

  public static int material_bg_material_item_use_btn = 0x7f080444;

  public static int material_bg_reload_ad = 0x7f080445;

  public static int material_bg_texture_select1 = 0x7f080446;

  public static int material_bg_tv_origin = 0x7f080447;

  public static int material_btn_retry = 0x7f080448;

  public static int material_card_fg = 0x7f080449;

  public static int material_center_vip_card_text_desc = 0x7f08044a;

  public static int material_cursor_drawable = 0x7f08044b;

  public static int material_delete_3 = 0x7f08044c;

  public static int material_delete_icon = 0x7f08044d;

  public static int material_detail_get_vip_bg = 0x7f08044e;

  public static int material_favorites = 0x7f08044f;

  public static int material_file = 0x7f080450;

  public static int material_fontcolor = 0x7f080451;

  public static int material_ic_ad_close = 0x7f080452;

  public static int material_ic_ad_tag = 0x7f080453;

  public static int material_ic_add = 0x7f080454;

  public static int material_ic_back = 0x7f080455;

  public static int material_ic_calendar_black_24dp = 0x7f080456;

  public static int material_ic_clear_black_24dp = 0x7f080457;

  public static int material_ic_dark_circle_close = 0x7f080458;

  public static int material_ic_edit_black_24dp = 0x7f080459;

  public static int material_ic_export_white = 0x7f08045a;

  public static int material_ic_fav = 0x7f08045b;

  public static int material_ic_favorite_normal = 0x7f08045c;

  public static int material_ic_file = 0x7f08045d;

  public static int material_ic_font = 0x7f08045e;

  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08045f;

  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080460;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080461;

  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080462;

  public static int material_ic_mange_delete = 0x7f080463;

  public static int material_ic_menu_arrow_down_black_24dp = 0x7f080464;

  public static int material_ic_menu_arrow_up_black_24dp = 0x7f080465;

  public static int material_ic_no_network = 0x7f080466;

  public static int material_ic_un_fav = 0x7f080467;

  public static int material_ic_video_pause = 0x7f080468;

  public static int material_ic_video_resume = 0x7f080469;

  public static int material_ic_white_close = 0x7f08046a;

  public static int material_item_level_bg = 0x7f08046b;

  public static int material_item_title_bg_download_icon = 0x7f08046c;

  public static int material_item_title_bg_download_icon_2 = 0x7f08046d;

  public static int material_item_title_bg_download_text_icon = 0x7f08046e;

  public static int material_item_title_bg_is_downlaod = 0x7f08046f;

  public static int material_item_title_bg_not_downlaod = 0x7f080470;

  public static int material_item_title_bg_selector = 0x7f080471;

  public static int material_layer_id_photo_stroke_seek_bar = 0x7f080472;

  public static int material_list_item_ic_download = 0x7f080473;

  public static int material_list_medium_item_ripple = 0x7f080474;

  public static int material_material_center_card = 0x7f080475;

  public static int material_quick_art_placeholder_x5 = 0x7f080476;

  public static int material_report = 0x7f080477;

  public static int material_ripple_circle_gray_bg = 0x7f080478;

  public static int material_seekbar_thum = 0x7f080479;

  public static int material_shape_bg_copy_dialog = 0x7f08047a;

  public static int material_shape_rating_filter_white_rounded_rectangle = 0x7f08047b;

  public static int material_tag_video = 0x7f08047c;

  public static int material_tag_vip = 0x7f08047d;

  public static int material_template_ic_download_bg = 0x7f08047e;

  public static int material_template_text_icon_bg = 0x7f08047f;

  public static int material_text_progress_bar_layer_list = 0x7f080480;

  public static int material_video_seekbar_bg = 0x7f080481;

  /**
   * From here through notify_panel_notification_icon_bg, the values continue one step at a time
   * and end at 0x7f08049d. notification_bg (0x7f080492) comes before its _low and _normal variants
   * because a prefix sorts first.
   */
  public static int mosaics_baiyechuang = 0x7f080482;

  public static int movie_lines = 0x7f080483;

  public static int movie_noise = 0x7f080484;

  public static int mtrl_dialog_background = 0x7f080485;

  public static int mtrl_dropdown_arrow = 0x7f080486;

  public static int mtrl_ic_arrow_drop_down = 0x7f080487;

  public static int mtrl_ic_arrow_drop_up = 0x7f080488;

  public static int mtrl_ic_cancel = 0x7f080489;

  public static int mtrl_ic_error = 0x7f08048a;

  public static int mtrl_navigation_bar_item_background = 0x7f08048b;

  public static int mtrl_popupmenu_background = 0x7f08048c;

  public static int mtrl_popupmenu_background_overlay = 0x7f08048d;

  public static int mtrl_tabs_default_indicator = 0x7f08048e;

  public static int nashville_map = 0x7f08048f;

  public static int navigation_empty_icon = 0x7f080490;

  public static int notification_action_background = 0x7f080491;

  public static int notification_bg = 0x7f080492;

  public static int notification_bg_low = 0x7f080493;

  public static int notification_bg_low_normal = 0x7f080494;

  public static int notification_bg_low_pressed = 0x7f080495;

  public static int notification_bg_normal = 0x7f080496;

  public static int notification_bg_normal_pressed = 0x7f080497;

  public static int notification_icon_background = 0x7f080498;

  public static int notification_oversize_large_icon_bg = 0x7f080499;

  public static int notification_template_icon_bg = 0x7f08049a;

  public static int notification_template_icon_low_bg = 0x7f08049b;

  public static int notification_tile_bg = 0x7f08049c;

  public static int notify_panel_notification_icon_bg = 0x7f08049d;

  /**
   * overlay_map at 0x7f08049f sits one value past the end of the notify_ run, leaving 0x7f08049e
   * unbound. paintpad_bg_transparent follows directly at 0x7f0804a0.
   */
  public static int overlay_map = 0x7f08049f;

  public static int paintpad_bg_transparent = 0x7f0804a0;

  /**
   * Three wide steps follow: pic_dexp_1 at 0x7f0804a7 skips 6 values after
   * paintpad_bg_transparent, rise_map at 0x7f0804bb skips 19, and sierra_map at 0x7f0804d5 skips
   * 25.
   */
  public static int pic_dexp_1 = 0x7f0804a7;

  public static int rise_map = 0x7f0804bb;

  /**
   * From sierra_map at 0x7f0804d5 through vignette_map_sutro_metal at 0x7f080539, 101 fields fill
   * 101 consecutive values with no gap.
   */
  public static int sierra_map = 0x7f0804d5;

  public static int sierra_vignette = 0x7f0804d6;

  public static int soft_light_sutro_edge_burn = 0x7f0804d7;

  public static int sutro_curves = 0x7f0804d8;

  /**
   * Zero-padded numbers keep text order equal to numeric order. In the shown values, template_N is
   * 0x7f0804d8 plus N, so template_10 is 0x7f0804e2 and template_25 is 0x7f0804f1. This holds for
   * 1 through 25 only because the names carry two digits.
   */
  public static int template_01 = 0x7f0804d9;

  public static int template_02 = 0x7f0804da;

  public static int template_03 = 0x7f0804db;

  public static int template_04 = 0x7f0804dc;

  public static int template_05 = 0x7f0804dd;

  public static int template_06 = 0x7f0804de;

  public static int template_07 = 0x7f0804df;

  public static int template_08 = 0x7f0804e0;

  public static int template_09 = 0x7f0804e1;

  public static int template_10 = 0x7f0804e2;

  public static int template_11 = 0x7f0804e3;

  public static int template_12 = 0x7f0804e4;

  public static int template_13 = 0x7f0804e5;

  public static int template_14 = 0x7f0804e6;

  public static int template_15 = 0x7f0804e7;

  public static int template_16 = 0x7f0804e8;

  public static int template_17 = 0x7f0804e9;

  public static int template_18 = 0x7f0804ea;

  public static int template_19 = 0x7f0804eb;

  public static int template_20 = 0x7f0804ec;

  public static int template_21 = 0x7f0804ed;

  public static int template_22 = 0x7f0804ee;

  public static int template_23 = 0x7f0804ef;

  public static int template_24 = 0x7f0804f0;

  public static int template_25 = 0x7f0804f1;

  public static int test_custom_background = 0x7f0804f2;

  public static int test_level_drawable = 0x7f0804f3;

  /**
   * Without padding, text_bg_10 sorts right after text_bg_1: text_bg_1 is 0x7f0804f4, text_bg_10
   * is 0x7f0804f5, text_bg_2 is 0x7f0804f6 and text_bg_9 ends the run at 0x7f0804fd.
   */
  public static int text_bg_1 = 0x7f0804f4;

  public static int text_bg_10 = 0x7f0804f5;

  public static int text_bg_2 = 0x7f0804f6;

  public static int text_bg_3 = 0x7f0804f7;

  public static int text_bg_4 = 0x7f0804f8;

  public static int text_bg_5 = 0x7f0804f9;

  public static int text_bg_6 = 0x7f0804fa;

  public static int text_bg_7 = 0x7f0804fb;

  public static int text_bg_8 = 0x7f0804fc;

  public static int text_bg_9 = 0x7f0804fd;

  public static int toaster_curves_toaster_color_shift = 0x7f0804fe;

  public static int toaster_metal_toaster_soft_light = 0x7f0804ff;

  public static int toaster_overlay_map_warm = 0x7f080500;

  public static int tonecurve256 = 0x7f080501;

  public static int tooltip_frame_dark = 0x7f080502;

  public static int tooltip_frame_light = 0x7f080503;

  public static int triangle = 0x7f080504;

  /**
   * The 19 ucrop_ fields fill 0x7f080505 to 0x7f080517. Each icon that has an _unselected variant
   * sits directly below it: ucrop_ic_crop is 0x7f080507 and its _unselected variant is 0x7f080508,
   * with the rotate and scale pairs at 0x7f08050d/0x7f08050e and 0x7f08050f/0x7f080510.
   */
  public static int ucrop_crop = 0x7f080505;

  public static int ucrop_ic_angle = 0x7f080506;

  public static int ucrop_ic_crop = 0x7f080507;

  public static int ucrop_ic_crop_unselected = 0x7f080508;

  public static int ucrop_ic_cross = 0x7f080509;

  public static int ucrop_ic_done = 0x7f08050a;

  public static int ucrop_ic_next = 0x7f08050b;

  public static int ucrop_ic_reset = 0x7f08050c;

  public static int ucrop_ic_rotate = 0x7f08050d;

  public static int ucrop_ic_rotate_unselected = 0x7f08050e;

  public static int ucrop_ic_scale = 0x7f08050f;

  public static int ucrop_ic_scale_unselected = 0x7f080510;

  public static int ucrop_rotate = 0x7f080511;

  public static int ucrop_scale = 0x7f080512;

  public static int ucrop_shadow_upside = 0x7f080513;

  public static int ucrop_vector_ic_crop = 0x7f080514;

  public static int ucrop_vector_loader = 0x7f080515;

  public static int ucrop_vector_loader_animated = 0x7f080516;

  public static int ucrop_wrapper_controls_shape = 0x7f080517;

  public static int unlock = 0x7f080518;

  public static int valencia_gradient_map = 0x7f080519;

  public static int valencia_map = 0x7f08051a;

  /**
   * The 29 video_ fields fill 0x7f08051b to 0x7f080537. Normal/pressed pairs sort normal first,
   * since n orders before p: error at 0x7f080524/0x7f080525, pause at 0x7f08052a/0x7f08052b, play
   * at 0x7f08052c/0x7f08052d and seek_thumb at 0x7f080531/0x7f080532.
   */
  public static int video_back = 0x7f08051b;

  public static int video_backward_icon = 0x7f08051c;

  public static int video_brightness_6_white_36dp = 0x7f08051d;

  public static int video_click_error_selector = 0x7f08051e;

  public static int video_click_pause_selector = 0x7f08051f;

  public static int video_click_play_selector = 0x7f080520;

  public static int video_dialog_progress = 0x7f080521;

  public static int video_dialog_progress_bg = 0x7f080522;

  public static int video_enlarge = 0x7f080523;

  public static int video_error_normal = 0x7f080524;

  public static int video_error_pressed = 0x7f080525;

  public static int video_forward_icon = 0x7f080526;

  public static int video_jump_btn_bg = 0x7f080527;

  public static int video_loading = 0x7f080528;

  public static int video_loading_bg = 0x7f080529;

  public static int video_pause_normal = 0x7f08052a;

  public static int video_pause_pressed = 0x7f08052b;

  public static int video_play_normal = 0x7f08052c;

  public static int video_play_pressed = 0x7f08052d;

  public static int video_progress = 0x7f08052e;

  public static int video_seek_progress = 0x7f08052f;

  public static int video_seek_thumb = 0x7f080530;

  public static int video_seek_thumb_normal = 0x7f080531;

  public static int video_seek_thumb_pressed = 0x7f080532;

  public static int video_shrink = 0x7f080533;

  public static int video_small_close = 0x7f080534;

  public static int video_title_bg = 0x7f080535;

  public static int video_volume_icon = 0x7f080536;

  public static int video_volume_progress_bg = 0x7f080537;

  public static int vignette_map = 0x7f080538;

  public static int vignette_map_sutro_metal = 0x7f080539;

  /**
   * Three values, 0x7f08053a through 0x7f08053c, lie between vignette_map_sutro_metal and this
   * field with no name bound to them.
   */
  public static int walden_map = 0x7f08053d;

  public static int water_theme_3d = 0x7f08053e;

  public static int water_theme_3d_cn = 0x7f08053f;

  /**
   * The last and largest value in the class, 0x7f080542, is 2131232066 in decimal and well below
   * the int maximum of 2147483647, so every value here is positive. Two values, 0x7f080540 and
   * 0x7f080541, precede it unbound. Across the span from 0x7f080006 to 0x7f080542, 1341 values
   * exist, 1040 are held by fields and 301 are not.
   */
  public static int xpro_map = 0x7f080542;

  /**
   * The only constructor is private and empty, so new R$drawable() compiles only inside this
   * class. Together with final, this leaves static reads such as R$drawable.lock as the only way
   * to use the class.
   */
  private R$drawable() {}
}
