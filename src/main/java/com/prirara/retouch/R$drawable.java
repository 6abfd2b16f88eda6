/*
 * Maps each drawable name to a fixed int identifier, held in public static fields of one final
 * class that is never instantiated. Every field is set in one comma-separated declaration, and no
 * method reads or changes these values here. Other code takes the numbers straight from the static
 * fields. The class has no state other than these ints and no order of calls, because the values
 * are set when the class is initialised.
 */
package com.prirara.retouch;

/**
 * Final and with only static members, so nothing can subclass it and code refers to the fields
 * through the class name. Each name is unique, so each identifier appears once. No two fields
 * share a value, because each entry is one more than the entry before it.
 */
public final class R$drawable {
  /**
   * The values rise by exactly one from 0x7f080006 to 0x7f080542, so there are 0x542 - 0x6 + 1 =
   * 1346 - 6 + 1 = 1341 fields, and all of them share the upper 16 bits 0x7f08. The values follow
   * plain character order of the names, not number order: art1 is 0x7f080058, art10 is 0x7f080059
   * and art2 is 0x7f08005f, because "art1" sorts before "art10", which sorts before "art2". If you
   * add or rename an entry by hand, every later value must move to keep this order, and code
   * holding an old number would then point at the wrong name. The fields are not final. Java
   * therefore does not treat them as compile-time constants, so readers load them at run time and
   * cannot use them as switch case labels. Any assignment to one of them changes what every reader
   * sees.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080006,

  abc_action_bar_item_background_material = 0x7f080007,

  abc_btn_borderless_material = 0x7f080008,

  abc_btn_check_material = 0x7f080009,

  abc_btn_check_material_anim = 0x7f08000a,

  abc_btn_check_to_on_mtrl_000 = 0x7f08000b,

  abc_btn_check_to_on_mtrl_015 = 0x7f08000c,

  abc_btn_colored_material = 0x7f08000d,

  abc_btn_default_mtrl_shape = 0x7f08000e,

  abc_btn_radio_material = 0x7f08000f,

  abc_btn_radio_material_anim = 0x7f080010,

  abc_btn_radio_to_on_mtrl_000 = 0x7f080011,

  abc_btn_radio_to_on_mtrl_015 = 0x7f080012,

  abc_btn_switch_to_on_mtrl_00001 = 0x7f080013,

  abc_btn_switch_to_on_mtrl_00012 = 0x7f080014,

  abc_cab_background_internal_bg = 0x7f080015,

  abc_cab_background_top_material = 0x7f080016,

  abc_cab_background_top_mtrl_alpha = 0x7f080017,

  abc_control_background_material = 0x7f080018,

  abc_dialog_material_background = 0x7f080019,

  abc_edit_text_material = 0x7f08001a,

  abc_ic_ab_back_material = 0x7f08001b,

  abc_ic_arrow_drop_right_black_24dp = 0x7f08001c,

  abc_ic_clear_material = 0x7f08001d,

  abc_ic_commit_search_api_mtrl_alpha = 0x7f08001e,

  abc_ic_go_search_api_material = 0x7f08001f,

  abc_ic_menu_copy_mtrl_am_alpha = 0x7f080020,

  abc_ic_menu_cut_mtrl_alpha = 0x7f080021,

  abc_ic_menu_overflow_material = 0x7f080022,

  abc_ic_menu_paste_mtrl_am_alpha = 0x7f080023,

  abc_ic_menu_selectall_mtrl_alpha = 0x7f080024,

  abc_ic_menu_share_mtrl_alpha = 0x7f080025,

  abc_ic_search_api_material = 0x7f080026,

  abc_ic_voice_search_api_material = 0x7f080027,

  abc_item_background_holo_dark = 0x7f080028,

  abc_item_background_holo_light = 0x7f080029,

  abc_list_divider_material = 0x7f08002a,

  abc_list_divider_mtrl_alpha = 0x7f08002b,

  abc_list_focused_holo = 0x7f08002c,

  abc_list_longpressed_holo = 0x7f08002d,

  abc_list_pressed_holo_dark = 0x7f08002e,

  abc_list_pressed_holo_light = 0x7f08002f,

  abc_list_selector_background_transition_holo_dark = 0x7f080030,

  abc_list_selector_background_transition_holo_light = 0x7f080031,

  abc_list_selector_disabled_holo_dark = 0x7f080032,

  abc_list_selector_disabled_holo_light = 0x7f080033,

  abc_list_selector_holo_dark = 0x7f080034,

  abc_list_selector_holo_light = 0x7f080035,

  abc_menu_hardkey_panel_mtrl_mult = 0x7f080036,

  abc_popup_background_mtrl_mult = 0x7f080037,

  abc_ratingbar_indicator_material = 0x7f080038,

  abc_ratingbar_material = 0x7f080039,

  abc_ratingbar_small_material = 0x7f08003a,

  abc_scrubber_control_off_mtrl_alpha = 0x7f08003b,

  abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003c,

  abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003d,

  abc_scrubber_primary_mtrl_alpha = 0x7f08003e,

  abc_scrubber_track_mtrl_alpha = 0x7f08003f,

  abc_seekbar_thumb_material = 0x7f080040,

  abc_seekbar_tick_mark_material = 0x7f080041,

  abc_seekbar_track_material = 0x7f080042,

  abc_spinner_mtrl_am_alpha = 0x7f080043,

  abc_spinner_textfield_background_material = 0x7f080044,

  abc_star_black_48dp = 0x7f080045,

  abc_star_half_black_48dp = 0x7f080046,

  abc_switch_thumb_material = 0x7f080047,

  abc_switch_track_mtrl_alpha = 0x7f080048,

  abc_tab_indicator_material = 0x7f080049,

  abc_tab_indicator_mtrl_alpha = 0x7f08004a,

  abc_text_cursor_material = 0x7f08004b,

  abc_text_select_handle_left_mtrl = 0x7f08004c,

  abc_text_select_handle_middle_mtrl = 0x7f08004d,

  abc_text_select_handle_right_mtrl = 0x7f08004e,

  abc_textfield_activated_mtrl_alpha = 0x7f08004f,

  abc_textfield_default_mtrl_alpha = 0x7f080050,

  abc_textfield_search_activated_mtrl_alpha = 0x7f080051,

  abc_textfield_search_default_mtrl_alpha = 0x7f080052,

  abc_textfield_search_material = 0x7f080053,

  abc_vector_test = 0x7f080054,

  activity_rectangle_bg = 0x7f080055,

  ai_wait_bg_progress_bar = 0x7f080056,

  amaro_map = 0x7f080057,

  art1 = 0x7f080058,

  art10 = 0x7f080059,

  art11 = 0x7f08005a,

  art12 = 0x7f08005b,

  art13 = 0x7f08005c,

  art14 = 0x7f08005d,

  art15 = 0x7f08005e,

  art2 = 0x7f08005f,

  art3 = 0x7f080060,

  art4 = 0x7f080061,

  art5 = 0x7f080062,

  art6 = 0x7f080063,

  art7 = 0x7f080064,

  art8 = 0x7f080065,

  art9 = 0x7f080066,

  avd_hide_password = 0x7f080067,

  avd_show_password = 0x7f080068,

  bg_agreement_select = 0x7f080069,

  bg_agreement_un_select = 0x7f08006a,

  bg_ai_cutout_after = 0x7f08006b,

  bg_ai_cutout_before = 0x7f08006c,

  bg_ai_cutout_image_permission = 0x7f08006d,

  bg_ai_cutout_permission = 0x7f08006e,

  bg_blemishremover = 0x7f08006f,

  bg_blur_photo = 0x7f080070,

  bg_bottom_export = 0x7f080071,

  bg_btn_common = 0x7f080072,

  bg_btn_retry = 0x7f080073,

  bg_cancel_btn = 0x7f080074,

  bg_check_version_dialog = 0x7f080075,

  bg_clonestamp = 0x7f080076,

  bg_color_item = 0x7f080077,

  bg_colorize = 0x7f080078,

  bg_common_shape_circle_og_white = 0x7f080079,

  bg_copyright = 0x7f08007a,

  bg_current_color = 0x7f08007b,

  bg_dark_btn = 0x7f08007c,

  bg_descratch = 0x7f08007d,

  bg_dialog_copyright = 0x7f08007e,

  bg_dialog_export = 0x7f08007f,

  bg_dialog_material_download = 0x7f080080,

  bg_dialog_round_20 = 0x7f080081,

  bg_dialog_tips = 0x7f080082,

  bg_draft_continue_unedit = 0x7f080083,

  bg_draft_empty_create = 0x7f080084,

  bg_edit_picture = 0x7f080085,

  bg_enhance = 0x7f080086,

  bg_enhance_text = 0x7f080087,

  bg_exit_add_ad_bg = 0x7f080088,

  bg_exit_add_btn = 0x7f080089,

  bg_exit_app_ad_call_action = 0x7f08008a,

  bg_export = 0x7f08008b,

  bg_export_loading = 0x7f08008c,

  bg_free_plan_close_btn = 0x7f08008d,

  bg_free_plan_play_video_btn = 0x7f08008e,

  bg_free_plan_reward = 0x7f08008f,

  bg_function_select = 0x7f080090,

  bg_gradient_color = 0x7f080091,

  bg_gradient_item_color = 0x7f080092,

  bg_gradient_reverse_color = 0x7f080093,

  bg_home_ai_out_oainting = 0x7f080094,

  bg_home_ai_removal = 0x7f080095,

  bg_home_ai_retouching = 0x7f080096,

  bg_home_image_rectification = 0x7f080097,

  bg_home_radical_colorcontrast = 0x7f080098,

  bg_indicator_view_item = 0x7f080099,

  bg_invite_gift = 0x7f08009a,

  bg_item_select_pic_tab_selected = 0x7f08009b,

  bg_no_network = 0x7f08009c,

  bg_one_time_payment = 0x7f08009d,

  bg_one_time_product_item = 0x7f08009e,

  bg_pastepicture = 0x7f08009f,

  bg_pay_no_net = 0x7f0800a0,

  bg_payment_recovery = 0x7f0800a1,

  bg_permission = 0x7f0800a2,

  bg_photos_becoming_alive = 0x7f0800a3,

  bg_placeholder = 0x7f0800a4,

  bg_pop_option = 0x7f0800a5,

  bg_pop_option_light = 0x7f0800a6,

  bg_quick_art_start_btn = 0x7f0800a7,

  bg_radical_color_contra = 0x7f0800a8,

  bg_recommend_app_btn_bg = 0x7f0800a9,

  bg_remove_smart_tips = 0x7f0800aa,

  bg_replacebackground = 0x7f0800ab,

  bg_restore_bg = 0x7f0800ac,

  bg_ripple = 0x7f0800ad,

  bg_ripple_temporary_confirm = 0x7f0800ae,

  bg_round_gradient = 0x7f0800af,

  bg_round_white = 0x7f0800b0,

  bg_select_img = 0x7f0800b1,

  bg_select_pic_tab = 0x7f0800b2,

  bg_settings = 0x7f0800b3,

  bg_sky = 0x7f0800b4,

  bg_spiral_effect = 0x7f0800b5,

  bg_sub_vip_get_btn_3 = 0x7f0800b6,

  bg_temporary_vip_text = 0x7f0800b7,

  bg_top_free_plan = 0x7f0800b8,

  bg_top_free_plan_none = 0x7f0800b9,

  bg_top_no_net = 0x7f0800ba,

  bg_transparent = 0x7f0800bb,

  bg_vip_card_2 = 0x7f0800bc,

  bg_vip_dialog = 0x7f0800bd,

  bg_vip_free_trial = 0x7f0800be,

  bg_vip_info = 0x7f0800bf,

  bg_vip_info_card = 0x7f0800c0,

  bg_vip_item_sale = 0x7f0800c1,

  bg_vip_main_item = 0x7f0800c2,

  bg_vip_promotion = 0x7f0800c3,

  bg_vip_promotion_black_gradient = 0x7f0800c4,

  bg_vip_promotion_white_gradient = 0x7f0800c5,

  bg_work_image_edit = 0x7f0800c6,

  blackboard_1024 = 0x7f0800c7,

  blue_ripple_bg = 0x7f0800c8,

  blue_ripple_bg_12 = 0x7f0800c9,

  brannan_process_brannan_blowout_contrast_luma_screen = 0x7f0800ca,

  btn_checkbox_checked_mtrl = 0x7f0800cb,

  btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800cc,

  btn_checkbox_unchecked_mtrl = 0x7f0800cd,

  btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ce,

  btn_ic_top_done = 0x7f0800cf,

  btn_overlay_trim = 0x7f0800d0,

  btn_radio_off_mtrl = 0x7f0800d1,

  btn_radio_off_to_on_mtrl_animation = 0x7f0800d2,

  btn_radio_on_mtrl = 0x7f0800d3,

  btn_radio_on_to_off_mtrl_animation = 0x7f0800d4,

  btn_retry = 0x7f0800d5,

  btn_white_check_box = 0x7f0800d6,

  common_bg_color_select = 0x7f0800d7,

  common_bg_dialog_material_download = 0x7f0800d8,

  common_bg_exit_dialog = 0x7f0800d9,

  common_bg_seek_bar = 0x7f0800da,

  common_bg_text_seek_bar = 0x7f0800db,

  common_bg_toast = 0x7f0800dc,

  common_full_open_on_phone = 0x7f0800dd,

  common_google_signin_btn_icon_dark = 0x7f0800de,

  common_google_signin_btn_icon_dark_focused = 0x7f0800df,

  common_google_signin_btn_icon_dark_normal = 0x7f0800e0,

  common_google_signin_btn_icon_dark_normal_background = 0x7f0800e1,

  common_google_signin_btn_icon_disabled = 0x7f0800e2,

  common_google_signin_btn_icon_light = 0x7f0800e3,

  common_google_signin_btn_icon_light_focused = 0x7f0800e4,

  common_google_signin_btn_icon_light_normal = 0x7f0800e5,

  common_google_signin_btn_icon_light_normal_background = 0x7f0800e6,

  common_google_signin_btn_text_dark = 0x7f0800e7,

  common_google_signin_btn_text_dark_focused = 0x7f0800e8,

  common_google_signin_btn_text_dark_normal = 0x7f0800e9,

  common_google_signin_btn_text_dark_normal_background = 0x7f0800ea,

  common_google_signin_btn_text_disabled = 0x7f0800eb,

  common_google_signin_btn_text_light = 0x7f0800ec,

  common_google_signin_btn_text_light_focused = 0x7f0800ed,

  common_google_signin_btn_text_light_normal = 0x7f0800ee,

  common_google_signin_btn_text_light_normal_background = 0x7f0800ef,

  common_ic_close = 0x7f0800f0,

  common_ic_music_select = 0x7f0800f1,

  common_ic_music_unselect = 0x7f0800f2,

  common_ic_placeholder_magicut = 0x7f0800f3,

  common_ic_restart = 0x7f0800f4,

  common_quick_art_placeholder_x5 = 0x7f0800f5,

  common_quick_art_progress_bar_layer_list = 0x7f0800f6,

  common_recommend_app = 0x7f0800f7,

  common_recommend_app_top_bg = 0x7f0800f8,

  common_replace_bg = 0x7f0800f9,

  common_ripple = 0x7f0800fa,

  common_ripple_cancel_bg = 0x7f0800fb,

  common_ripple_consume_bg = 0x7f0800fc,

  common_rotate_progress_bar = 0x7f0800fd,

  common_s_shape_rect = 0x7f0800fe,

  common_search_no_result = 0x7f0800ff,

  common_shape_circle_og_white = 0x7f080100,

  common_shape_rect = 0x7f080101,

  common_shape_rect_skbar_default_back = 0x7f080102,

  common_shape_rect_skbar_slide_back = 0x7f080103,

  common_shape_rect_skbar_text_back = 0x7f080104,

  common_shape_rect_skbar_thumb = 0x7f080105,

  common_tab_icon_placeholder = 0x7f080106,

  common_text_bg_seek_bar = 0x7f080107,

  common_text_shape_circle_og_white = 0x7f080108,

  common_text_shape_circle_white = 0x7f080109,

  common_text_shape_rect = 0x7f08010a,

  common_text_shape_rect_white = 0x7f08010b,

  compat_splash_screen = 0x7f08010c,

  compat_splash_screen_no_icon_background = 0x7f08010d,

  dark_ripple_bg = 0x7f08010e,

  design_fab_background = 0x7f08010f,

  design_ic_visibility = 0x7f080110,

  design_ic_visibility_off = 0x7f080111,

  design_password_eye = 0x7f080112,

  design_snackbar_background = 0x7f080113,

  dissolve_heart = 0x7f080114,

  dissolve_mosaics_pic = 0x7f080115,

  dissolve_round_reverse = 0x7f080116,

  draw_btn_delete = 0x7f080117,

  draw_btn_overlay_trim = 0x7f080118,

  draw_btn_resize = 0x7f080119,

  draw_btn_rotate = 0x7f08011a,

  draw_btn_track = 0x7f08011b,

  draw_btn_turn = 0x7f08011c,

  e_activity_rectangle_bg = 0x7f08011d,

  e_adjust_ic_process = 0x7f08011e,

  e_adjust_ic_reset = 0x7f08011f,

  e_bg_blank = 0x7f080120,

  e_bg_circle_shape = 0x7f080121,

  e_bg_color_random = 0x7f080122,

  e_bg_color_seek_bar = 0x7f080123,

  e_bg_descratch_tip = 0x7f080124,

  e_bg_dialog_material_download = 0x7f080125,

  e_bg_dialog_tips = 0x7f080126,

  e_bg_edit_text_shape = 0x7f080127,

  e_bg_enhance_dialog = 0x7f080128,

  e_bg_enhance_text = 0x7f080129,

  e_bg_fail_retry = 0x7f08012a,

  e_bg_gray_gallery_search = 0x7f08012b,

  e_bg_hd_photo_size = 0x7f08012c,

  e_bg_image = 0x7f08012d,

  e_bg_item_foreground = 0x7f08012e,

  e_bg_material_default = 0x7f08012f,

  e_bg_more = 0x7f080130,

  e_bg_my = 0x7f080131,

  e_bg_net_font = 0x7f080132,

  e_bg_outline_1 = 0x7f080133,

  e_bg_outline_10 = 0x7f080134,

  e_bg_outline_2 = 0x7f080135,

  e_bg_outline_3 = 0x7f080136,

  e_bg_outline_4 = 0x7f080137,

  e_bg_outline_5 = 0x7f080138,

  e_bg_outline_6 = 0x7f080139,

  e_bg_outline_7 = 0x7f08013a,

  e_bg_outline_8 = 0x7f08013b,

  e_bg_outline_9 = 0x7f08013c,

  e_bg_pop_option = 0x7f08013d,

  e_bg_ps_gray_round = 0x7f08013e,

  e_bg_quick_art_start_btn = 0x7f08013f,

  e_bg_ratio_set_height = 0x7f080140,

  e_bg_ratio_set_width = 0x7f080141,

  e_bg_rect_shape = 0x7f080142,

  e_bg_save_dialog = 0x7f080143,

  e_bg_seek_bar = 0x7f080144,

  e_bg_smart_remove_default = 0x7f080145,

  e_bg_smart_remove_make = 0x7f080146,

  e_bg_smart_remove_select = 0x7f080147,

  e_bg_text_color_select_font = 0x7f080148,

  e_bg_text_color_title = 0x7f080149,

  e_bg_text_color_unselect_font = 0x7f08014a,

  e_bg_text_color_unselect_title = 0x7f08014b,

  e_bg_text_edit = 0x7f08014c,

  e_bg_text_edit_layout = 0x7f08014d,

  e_bg_text_editor = 0x7f08014e,

  e_bg_text_seek_bar = 0x7f08014f,

  e_bg_text_style_default = 0x7f080150,

  e_bg_text_style_select = 0x7f080151,

  e_bg_texture_select1 = 0x7f080152,

  e_bg_tv_origin = 0x7f080153,

  e_bg_web = 0x7f080154,

  e_bg_white_text_corsor = 0x7f080155,

  e_btn_retry = 0x7f080156,

  e_circle_bg_color = 0x7f080157,

  e_circle_select_bg = 0x7f080158,

  e_common_bg_music = 0x7f080159,

  e_common_ic_download = 0x7f08015a,

  e_compare_flag = 0x7f08015b,

  e_crop_flip_horizontal = 0x7f08015c,

  e_crop_flip_vertically = 0x7f08015d,

  e_crop_ratio_16_9 = 0x7f08015e,

  e_crop_ratio_16_9_2 = 0x7f08015f,

  e_crop_ratio_1_1 = 0x7f080160,

  e_crop_ratio_1_1_2 = 0x7f080161,

  e_crop_ratio_1_2 = 0x7f080162,

  e_crop_ratio_1_2_2 = 0x7f080163,

  e_crop_ratio_3_2 = 0x7f080164,

  e_crop_ratio_3_2_2 = 0x7f080165,

  e_crop_ratio_4_3 = 0x7f080166,

  e_crop_ratio_4_3_2 = 0x7f080167,

  e_crop_ratio_5_4 = 0x7f080168,

  e_crop_ratio_5_4_2 = 0x7f080169,

  e_crop_ratio_fb_profile = 0x7f08016a,

  e_crop_ratio_free_1 = 0x7f08016b,

  e_crop_ratio_free_2 = 0x7f08016c,

  e_crop_ratio_header = 0x7f08016d,

  e_crop_ratio_instagram = 0x7f08016e,

  e_crop_ratio_post = 0x7f08016f,

  e_crop_ratio_story = 0x7f080170,

  e_crop_related = 0x7f080171,

  e_crop_reset = 0x7f080172,

  e_crop_select_bg = 0x7f080173,

  e_crop_spin = 0x7f080174,

  e_cutout_bg_black = 0x7f080175,

  e_cutout_bg_layer = 0x7f080176,

  e_cutout_bg_white = 0x7f080177,

  e_cutout_fun_auto = 0x7f080178,

  e_cutout_fun_detail = 0x7f080179,

  e_cutout_fun_erase = 0x7f08017a,

  e_cutout_fun_lasso = 0x7f08017b,

  e_cutout_fun_restore = 0x7f08017c,

  e_cutout_fun_smart = 0x7f08017d,

  e_de_auto_matic = 0x7f08017e,

  e_de_select_photo = 0x7f08017f,

  e_de_up = 0x7f080180,

  e_default_thumb = 0x7f080181,

  e_delete_text = 0x7f080182,

  e_descortch_btn_bg = 0x7f080183,

  e_descrotch_color_icon = 0x7f080184,

  e_editor_add = 0x7f080185,

  e_editor_add_bg = 0x7f080186,

  e_editor_bg_adjust = 0x7f080187,

  e_editor_bg_download = 0x7f080188,

  e_editor_bg_download_2 = 0x7f080189,

  e_editor_bg_download_small = 0x7f08018a,

  e_editor_bg_fuse = 0x7f08018b,

  e_editor_bg_photo_album = 0x7f08018c,

  e_editor_bg_text_editor_emoticons_item = 0x7f08018d,

  e_editor_color = 0x7f08018e,

  e_editor_done_new = 0x7f08018f,

  e_editor_double_expose_default_sample = 0x7f080190,

  e_editor_emoticons = 0x7f080191,

  e_editor_font_typeface = 0x7f080192,

  e_editor_gray_back_2 = 0x7f080193,

  e_editor_ic_item_more = 0x7f080194,

  e_editor_rv_item_bg = 0x7f080195,

  e_editor_sticker_cut = 0x7f080196,

  e_editor_sticker_gallery_delete_bottom_bg = 0x7f080197,

  e_editor_sticker_photo_album = 0x7f080198,

  e_editor_sticker_shop = 0x7f080199,

  e_editor_sticker_tab_emoji = 0x7f08019a,

  e_editor_vip_top = 0x7f08019b,

  e_filter_original_n = 0x7f08019c,

  e_filter_original_y = 0x7f08019d,

  e_gallery_sticker_delete = 0x7f08019e,

  e_gradient_select = 0x7f08019f,

  e_gray_circle_close = 0x7f0801a0,

  e_ic_add = 0x7f0801a1,

  e_ic_add_adjust = 0x7f0801a2,

  e_ic_add_convert = 0x7f0801a3,

  e_ic_add_crop = 0x7f0801a4,

  e_ic_add_favorites = 0x7f0801a5,

  e_ic_add_filter = 0x7f0801a6,

  e_ic_add_fusion = 0x7f0801a7,

  e_ic_adjust = 0x7f0801a8,

  e_ic_adjust_auto = 0x7f0801a9,

  e_ic_adjust_brightness = 0x7f0801aa,

  e_ic_adjust_contrast = 0x7f0801ab,

  e_ic_adjust_curve = 0x7f0801ac,

  e_ic_adjust_depth = 0x7f0801ad,

  e_ic_adjust_exposure = 0x7f0801ae,

  e_ic_adjust_fade = 0x7f0801af,

  e_ic_adjust_grain = 0x7f0801b0,

  e_ic_adjust_highlight = 0x7f0801b1,

  e_ic_adjust_hsl = 0x7f0801b2,

  e_ic_adjust_hue = 0x7f0801b3,

  e_ic_adjust_saturation = 0x7f0801b4,

  e_ic_adjust_shadow = 0x7f0801b5,

  e_ic_adjust_sharpen = 0x7f0801b6,

  e_ic_adjust_structure = 0x7f0801b7,

  e_ic_adjust_tint = 0x7f0801b8,

  e_ic_adjust_vibrance = 0x7f0801b9,

  e_ic_adjust_vignette = 0x7f0801ba,

  e_ic_adjust_warmth = 0x7f0801bb,

  e_ic_ai_draw_off = 0x7f0801bc,

  e_ic_ai_draw_on = 0x7f0801bd,

  e_ic_ai_remove = 0x7f0801be,

  e_ic_align_center = 0x7f0801bf,

  e_ic_align_left = 0x7f0801c0,

  e_ic_align_right = 0x7f0801c1,

  e_ic_all = 0x7f0801c2,

  e_ic_bend = 0x7f0801c3,

  e_ic_bg = 0x7f0801c4,

  e_ic_blur = 0x7f0801c5,

  e_ic_brush_dot_1 = 0x7f0801c6,

  e_ic_brush_dot_2 = 0x7f0801c7,

  e_ic_brush_eraser_1 = 0x7f0801c8,

  e_ic_brush_eraser_2 = 0x7f0801c9,

  e_ic_brush_light_1 = 0x7f0801ca,

  e_ic_brush_light_2 = 0x7f0801cb,

  e_ic_brush_line_1 = 0x7f0801cc,

  e_ic_brush_line_2 = 0x7f0801cd,

  e_ic_brush_pattern_1 = 0x7f0801ce,

  e_ic_brush_pattern_2 = 0x7f0801cf,

  e_ic_cb_add = 0x7f0801d0,

  e_ic_cb_bg = 0x7f0801d1,

  e_ic_cb_fillet = 0x7f0801d2,

  e_ic_cb_frame = 0x7f0801d3,

  e_ic_cb_outline = 0x7f0801d4,

  e_ic_cb_scale = 0x7f0801d5,

  e_ic_cb_spacing = 0x7f0801d6,

  e_ic_circle = 0x7f0801d7,

  e_ic_circle_color = 0x7f0801d8,

  e_ic_clone_stamp_hardness = 0x7f0801d9,

  e_ic_clone_stamp_opacity = 0x7f0801da,

  e_ic_clone_stamp_size = 0x7f0801db,

  e_ic_close = 0x7f0801dc,

  e_ic_close_white = 0x7f0801dd,

  e_ic_color = 0x7f0801de,

  e_ic_color_picker = 0x7f0801df,

  e_ic_color_straw = 0x7f0801e0,

  e_ic_color_wheel = 0x7f0801e1,

  e_ic_compare = 0x7f0801e2,

  e_ic_copy = 0x7f0801e3,

  e_ic_crop_twitter_1_1 = 0x7f0801e4,

  e_ic_delete = 0x7f0801e5,

  e_ic_dialog_bg = 0x7f0801e6,

  e_ic_down0 = 0x7f0801e7,

  e_ic_down1 = 0x7f0801e8,

  e_ic_drop_up = 0x7f0801e9,

  e_ic_edge_feather = 0x7f0801ea,

  e_ic_editor_blur = 0x7f0801eb,

  e_ic_editor_brightness = 0x7f0801ec,

  e_ic_eraser_off = 0x7f0801ed,

  e_ic_eraser_on = 0x7f0801ee,

  e_ic_face = 0x7f0801ef,

  e_ic_favorites_delete = 0x7f0801f0,

  e_ic_favorites_folder = 0x7f0801f1,

  e_ic_fg = 0x7f0801f2,

  e_ic_gallery_search = 0x7f0801f3,

  e_ic_generate = 0x7f0801f4,

  e_ic_go = 0x7f0801f5,

  e_ic_graffiti_custom = 0x7f0801f6,

  e_ic_graffiti_mode_hint_bg = 0x7f0801f7,

  e_ic_graffiti_mode_hint_finger = 0x7f0801f8,

  e_ic_graffiti_text_shadow = 0x7f0801f9,

  e_ic_graffiti_text_space = 0x7f0801fa,

  e_ic_graffiti_text_typeface = 0x7f0801fb,

  e_ic_gray_adjust = 0x7f0801fc,

  e_ic_gray_atmosphers = 0x7f0801fd,

  e_ic_gray_convert = 0x7f0801fe,

  e_ic_gray_crop = 0x7f0801ff,

  e_ic_gray_crop_fun = 0x7f080200,

  e_ic_gray_crop_rotate = 0x7f080201,

  e_ic_gray_crop_x = 0x7f080202,

  e_ic_gray_crop_y = 0x7f080203,

  e_ic_gray_erase = 0x7f080204,

  e_ic_gray_filter = 0x7f080205,

  e_ic_gray_frame = 0x7f080206,

  e_ic_gray_graffiti = 0x7f080207,

  e_ic_gray_horizon = 0x7f080208,

  e_ic_gray_mask = 0x7f080209,

  e_ic_gray_mosaic = 0x7f08020a,

  e_ic_gray_pattern = 0x7f08020b,

  e_ic_gray_replace_sky = 0x7f08020c,

  e_ic_gray_restore = 0x7f08020d,

  e_ic_gray_reverse = 0x7f08020e,

  e_ic_gray_rotate = 0x7f08020f,

  e_ic_gray_sticker = 0x7f080210,

  e_ic_gray_text = 0x7f080211,

  e_ic_gray_vertical = 0x7f080212,

  e_ic_h_flip = 0x7f080213,

  e_ic_interrupt = 0x7f080214,

  e_ic_layer_close = 0x7f080215,

  e_ic_layer_close_select = 0x7f080216,

  e_ic_layer_copy = 0x7f080217,

  e_ic_layer_copy_select = 0x7f080218,

  e_ic_layer_edit = 0x7f080219,

  e_ic_layer_flip = 0x7f08021a,

  e_ic_layer_flip_select = 0x7f08021b,

  e_ic_layer_h = 0x7f08021c,

  e_ic_layer_h_select = 0x7f08021d,

  e_ic_layer_mask = 0x7f08021e,

  e_ic_layer_mask_select = 0x7f08021f,

  e_ic_layer_remove_text = 0x7f080220,

  e_ic_layer_reverse = 0x7f080221,

  e_ic_layer_reverse_select = 0x7f080222,

  e_ic_layer_rotate = 0x7f080223,

  e_ic_layer_rotate_select = 0x7f080224,

  e_ic_layer_stretch = 0x7f080225,

  e_ic_layer_v = 0x7f080226,

  e_ic_layer_v_select = 0x7f080227,

  e_ic_layer_zoom = 0x7f080228,

  e_ic_layer_zoom_select = 0x7f080229,

  e_ic_left0 = 0x7f08022a,

  e_ic_left1 = 0x7f08022b,

  e_ic_line = 0x7f08022c,

  e_ic_line_1 = 0x7f08022d,

  e_ic_line_off = 0x7f08022e,

  e_ic_mask_blank = 0x7f08022f,

  e_ic_mask_normal = 0x7f080230,

  e_ic_mask_select = 0x7f080231,

  e_ic_more_horiz_black_24dp = 0x7f080232,

  e_ic_no_network = 0x7f080233,

  e_ic_none = 0x7f080234,

  e_ic_normal_remove = 0x7f080235,

  e_ic_off = 0x7f080236,

  e_ic_on = 0x7f080237,

  e_ic_outline_1 = 0x7f080238,

  e_ic_outline_10 = 0x7f080239,

  e_ic_outline_2 = 0x7f08023a,

  e_ic_outline_3 = 0x7f08023b,

  e_ic_outline_4 = 0x7f08023c,

  e_ic_outline_5 = 0x7f08023d,

  e_ic_outline_6 = 0x7f08023e,

  e_ic_outline_7 = 0x7f08023f,

  e_ic_outline_8 = 0x7f080240,

  e_ic_outline_9 = 0x7f080241,

  e_ic_paste = 0x7f080242,

  e_ic_pop_alpha = 0x7f080243,

  e_ic_pop_blur = 0x7f080244,

  e_ic_pop_feather = 0x7f080245,

  e_ic_pop_offset = 0x7f080246,

  e_ic_pop_select_dotted = 0x7f080247,

  e_ic_pop_select_fluorescence = 0x7f080248,

  e_ic_pop_select_solid = 0x7f080249,

  e_ic_pop_size = 0x7f08024a,

  e_ic_pop_tol = 0x7f08024b,

  e_ic_pop_trans = 0x7f08024c,

  e_ic_ps_delete = 0x7f08024d,

  e_ic_ps_layer = 0x7f08024e,

  e_ic_ps_layer_unselect = 0x7f08024f,

  e_ic_ps_lock = 0x7f080250,

  e_ic_redo = 0x7f080251,

  e_ic_remove_brush_eraser = 0x7f080252,

  e_ic_remove_brush_pen = 0x7f080253,

  e_ic_remove_close = 0x7f080254,

  e_ic_remove_eraser_select = 0x7f080255,

  e_ic_remove_eraser_unselect = 0x7f080256,

  e_ic_remove_smart = 0x7f080257,

  e_ic_remove_text = 0x7f080258,

  e_ic_reset = 0x7f080259,

  e_ic_right0 = 0x7f08025a,

  e_ic_right1 = 0x7f08025b,

  e_ic_rotate = 0x7f08025c,

  e_ic_scale = 0x7f08025d,

  e_ic_scale_1 = 0x7f08025e,

  e_ic_scan_produce = 0x7f08025f,

  e_ic_scan_reset = 0x7f080260,

  e_ic_select_remove_scratch = 0x7f080261,

  e_ic_shadow = 0x7f080262,

  e_ic_shop = 0x7f080263,

  e_ic_shut_down = 0x7f080264,

  e_ic_sky_restart = 0x7f080265,

  e_ic_sky_translate = 0x7f080266,

  e_ic_sky_translate_v = 0x7f080267,

  e_ic_smart = 0x7f080268,

  e_ic_sort_hint_bg = 0x7f080269,

  e_ic_star = 0x7f08026a,

  e_ic_stickers = 0x7f08026b,

  e_ic_text_background = 0x7f08026c,

  e_ic_text_blend = 0x7f08026d,

  e_ic_text_bold_off = 0x7f08026e,

  e_ic_text_color = 0x7f08026f,

  e_ic_text_convert = 0x7f080270,

  e_ic_text_edit = 0x7f080271,

  e_ic_text_fusion = 0x7f080272,

  e_ic_text_italic_2 = 0x7f080273,

  e_ic_text_keyboard = 0x7f080274,

  e_ic_text_keyboard_unselect = 0x7f080275,

  e_ic_text_none_select = 0x7f080276,

  e_ic_text_none_unselect = 0x7f080277,

  e_ic_text_outline = 0x7f080278,

  e_ic_text_setting = 0x7f080279,

  e_ic_text_setting_select = 0x7f08027a,

  e_ic_text_shadow = 0x7f08027b,

  e_ic_text_spacing = 0x7f08027c,

  e_ic_text_template = 0x7f08027d,

  e_ic_text_underline = 0x7f08027e,

  e_ic_text_vertical_2 = 0x7f08027f,

  e_ic_touch = 0x7f080280,

  e_ic_triangle_down = 0x7f080281,

  e_ic_turn_on = 0x7f080282,

  e_ic_tutorial = 0x7f080283,

  e_ic_undo = 0x7f080284,

  e_ic_up0 = 0x7f080285,

  e_ic_up1 = 0x7f080286,

  e_ic_v_flip = 0x7f080287,

  e_ic_vip_play_video = 0x7f080288,

  e_ic_vip_select = 0x7f080289,

  e_ic_wan = 0x7f08028a,

  e_ic_watermark_close = 0x7f08028b,

  e_ic_white_back = 0x7f08028c,

  e_ic_white_back_2 = 0x7f08028d,

  e_ic_white_close = 0x7f08028e,

  e_ic_white_confirm = 0x7f08028f,

  e_ic_white_more = 0x7f080290,

  e_ic_white_next = 0x7f080291,

  e_ic_white_save = 0x7f080292,

  e_ic_white_selected = 0x7f080293,

  e_img_add = 0x7f080294,

  e_img_blank_black = 0x7f080295,

  e_img_darken = 0x7f080296,

  e_img_light = 0x7f080297,

  e_img_mutiply = 0x7f080298,

  e_img_normal = 0x7f080299,

  e_img_overly = 0x7f08029a,

  e_img_screen = 0x7f08029b,

  e_iv_done = 0x7f08029c,

  e_material_shop = 0x7f08029d,

  e_oval_ripple = 0x7f08029e,

  e_progress_bar_drawable = 0x7f08029f,

  e_quick_art_download = 0x7f0802a0,

  e_remove_scratch_horn = 0x7f0802a1,

  e_remove_smart_select = 0x7f0802a2,

  e_replace_bg_adjust = 0x7f0802a3,

  e_replace_bg_bg = 0x7f0802a4,

  e_replace_bg_bg_material_selected = 0x7f0802a5,

  e_replace_bg_bg_material_unselected = 0x7f0802a6,

  e_replace_bg_feather = 0x7f0802a7,

  e_replace_bg_fusion = 0x7f0802a8,

  e_replace_bg_ghosting = 0x7f0802a9,

  e_replace_bg_search = 0x7f0802aa,

  e_replace_bg_shadow = 0x7f0802ab,

  e_replace_bg_sticker = 0x7f0802ac,

  e_replace_bg_stroke = 0x7f0802ad,

  e_ripple = 0x7f0802ae,

  e_ripple_circle_gray_bg = 0x7f0802af,

  e_ripple_shape_blue_1 = 0x7f0802b0,

  e_ripple_shape_rect = 0x7f0802b1,

  e_ripple_shape_rect_black_1 = 0x7f0802b2,

  e_ripple_shape_rect_blue_2 = 0x7f0802b3,

  e_ripple_shape_round_rect = 0x7f0802b4,

  e_ripple_tips_btn = 0x7f0802b5,

  e_sample_colorize_compare = 0x7f0802b6,

  e_sample_colorize_source = 0x7f0802b7,

  e_sample_compare = 0x7f0802b8,

  e_sample_scratch_compare = 0x7f0802b9,

  e_sample_scratch_source = 0x7f0802ba,

  e_sample_source = 0x7f0802bb,

  e_seek_bar_stroke = 0x7f0802bc,

  e_selector_ai_draw = 0x7f0802bd,

  e_selector_ai_eraser = 0x7f0802be,

  e_selector_brush_dot = 0x7f0802bf,

  e_selector_brush_eraser = 0x7f0802c0,

  e_selector_brush_light = 0x7f0802c1,

  e_selector_brush_line = 0x7f0802c2,

  e_selector_brush_pattern = 0x7f0802c3,

  e_selector_remove_eraser = 0x7f0802c4,

  e_selector_text_keyboard = 0x7f0802c5,

  e_selector_text_none = 0x7f0802c6,

  e_selector_text_setting = 0x7f0802c7,

  e_shape_bg_dynamic_face_music = 0x7f0802c8,

  e_shape_black = 0x7f0802c9,

  e_shape_circle = 0x7f0802ca,

  e_shape_circle_og_white = 0x7f0802cb,

  e_shape_circle_ring = 0x7f0802cc,

  e_shape_clone_stamp_menu = 0x7f0802cd,

  e_shape_editcursor = 0x7f0802ce,

  e_shape_gradient_rect = 0x7f0802cf,

  e_shape_image_view_border_normal = 0x7f0802d0,

  e_shape_local_edit_bottom = 0x7f0802d1,

  e_shape_normal = 0x7f0802d2,

  e_shape_rect = 0x7f0802d3,

  e_shape_rect_blue = 0x7f0802d4,

  e_shape_rect_ff4ffeb1_12 = 0x7f0802d5,

  e_shape_rect_ff4ffeb1_18 = 0x7f0802d6,

  e_shape_rect_ffffff_12 = 0x7f0802d7,

  e_shape_rect_gradient_black_white = 0x7f0802d8,

  e_shape_rect_line = 0x7f0802d9,

  e_shape_rect_transparent = 0x7f0802da,

  e_shape_rectangle = 0x7f0802db,

  e_shape_round_circle = 0x7f0802dc,

  e_shape_round_rect = 0x7f0802dd,

  e_shape_round_rect_1 = 0x7f0802de,

  e_shape_shadow = 0x7f0802df,

  e_shape_white = 0x7f0802e0,

  e_shape_white_rounded_rectangle = 0x7f0802e1,

  e_smart_remove_select_icon = 0x7f0802e2,

  e_smart_remove_select_icon_rtl = 0x7f0802e3,

  e_star_collect = 0x7f0802e4,

  e_template_text_item_bg = 0x7f0802e5,

  e_text_bg_download = 0x7f0802e6,

  e_text_color_select = 0x7f0802e7,

  e_text_progress_bar_layer_list = 0x7f0802e8,

  e_text_setting_bold = 0x7f0802e9,

  e_text_setting_center = 0x7f0802ea,

  e_text_setting_horizontal = 0x7f0802eb,

  e_text_setting_italics = 0x7f0802ec,

  e_text_setting_left = 0x7f0802ed,

  e_text_setting_right = 0x7f0802ee,

  e_text_setting_vertical = 0x7f0802ef,

  e_text_vertical_bottom = 0x7f0802f0,

  e_text_vertical_center = 0x7f0802f1,

  e_text_vertical_top = 0x7f0802f2,

  e_watermark_gift = 0x7f0802f3,

  e_watermark_no_thanks = 0x7f0802f4,

  e_watermark_watch_ad = 0x7f0802f5,

  e_white_circle_close = 0x7f0802f6,

  e_white_oval_play_video = 0x7f0802f7,

  early_bird_curves_overlay_map_blowout_earlybird_map = 0x7f0802f8,

  edge_burn_hefe_soft_light = 0x7f0802f9,

  eft_blend_screen_leak = 0x7f0802fa,

  eft_blend_screen_spot = 0x7f0802fb,

  eft_halo = 0x7f0802fc,

  eft_swatches = 0x7f0802fd,

  emoji_recent_navigation = 0x7f0802fe,

  empty_drawable = 0x7f0802ff,

  empty_photo = 0x7f080300,

  exo_controls_fastforward = 0x7f080301,

  exo_controls_fullscreen_enter = 0x7f080302,

  exo_controls_fullscreen_exit = 0x7f080303,

  exo_controls_next = 0x7f080304,

  exo_controls_pause = 0x7f080305,

  exo_controls_play = 0x7f080306,

  exo_controls_previous = 0x7f080307,

  exo_controls_repeat_all = 0x7f080308,

  exo_controls_repeat_off = 0x7f080309,

  exo_controls_repeat_one = 0x7f08030a,

  exo_controls_rewind = 0x7f08030b,

  exo_controls_shuffle_off = 0x7f08030c,

  exo_controls_shuffle_on = 0x7f08030d,

  exo_controls_vr = 0x7f08030e,

  exo_edit_mode_logo = 0x7f08030f,

  exo_ic_audiotrack = 0x7f080310,

  exo_ic_check = 0x7f080311,

  exo_ic_chevron_left = 0x7f080312,

  exo_ic_chevron_right = 0x7f080313,

  exo_ic_default_album_image = 0x7f080314,

  exo_ic_forward = 0x7f080315,

  exo_ic_fullscreen_enter = 0x7f080316,

  exo_ic_fullscreen_exit = 0x7f080317,

  exo_ic_pause_circle_filled = 0x7f080318,

  exo_ic_play_circle_filled = 0x7f080319,

  exo_ic_rewind = 0x7f08031a,

  exo_ic_settings = 0x7f08031b,

  exo_ic_skip_next = 0x7f08031c,

  exo_ic_skip_previous = 0x7f08031d,

  exo_ic_speed = 0x7f08031e,

  exo_ic_subtitle_off = 0x7f08031f,

  exo_ic_subtitle_on = 0x7f080320,

  exo_icon_circular_play = 0x7f080321,

  exo_icon_fastforward = 0x7f080322,

  exo_icon_fullscreen_enter = 0x7f080323,

  exo_icon_fullscreen_exit = 0x7f080324,

  exo_icon_next = 0x7f080325,

  exo_icon_pause = 0x7f080326,

  exo_icon_play = 0x7f080327,

  exo_icon_previous = 0x7f080328,

  exo_icon_repeat_all = 0x7f080329,

  exo_icon_repeat_off = 0x7f08032a,

  exo_icon_repeat_one = 0x7f08032b,

  exo_icon_rewind = 0x7f08032c,

  exo_icon_shuffle_off = 0x7f08032d,

  exo_icon_shuffle_on = 0x7f08032e,

  exo_icon_stop = 0x7f08032f,

  exo_icon_vr = 0x7f080330,

  exo_notification_fastforward = 0x7f080331,

  exo_notification_next = 0x7f080332,

  exo_notification_pause = 0x7f080333,

  exo_notification_play = 0x7f080334,

  exo_notification_previous = 0x7f080335,

  exo_notification_rewind = 0x7f080336,

  exo_notification_small_icon = 0x7f080337,

  exo_notification_stop = 0x7f080338,

  exo_rounded_rectangle = 0x7f080339,

  exo_styled_controls_audiotrack = 0x7f08033a,

  exo_styled_controls_check = 0x7f08033b,

  exo_styled_controls_fastforward = 0x7f08033c,

  exo_styled_controls_fullscreen_enter = 0x7f08033d,

  exo_styled_controls_fullscreen_exit = 0x7f08033e,

  exo_styled_controls_next = 0x7f08033f,

  exo_styled_controls_overflow_hide = 0x7f080340,

  exo_styled_controls_overflow_show = 0x7f080341,

  exo_styled_controls_pause = 0x7f080342,

  exo_styled_controls_play = 0x7f080343,

  exo_styled_controls_previous = 0x7f080344,

  exo_styled_controls_repeat_all = 0x7f080345,

  exo_styled_controls_repeat_off = 0x7f080346,

  exo_styled_controls_repeat_one = 0x7f080347,

  exo_styled_controls_rewind = 0x7f080348,

  exo_styled_controls_settings = 0x7f080349,

  exo_styled_controls_shuffle_off = 0x7f08034a,

  exo_styled_controls_shuffle_on = 0x7f08034b,

  exo_styled_controls_speed = 0x7f08034c,

  exo_styled_controls_subtitle_off = 0x7f08034d,

  exo_styled_controls_subtitle_on = 0x7f08034e,

  exo_styled_controls_vr = 0x7f08034f,

  export_quality_normal = 0x7f080350,

  export_quality_select = 0x7f080351,

  ext_ic_close = 0x7f080352,

  ext_ic_lock = 0x7f080353,

  ext_ic_ratio_16_9_n = 0x7f080354,

  ext_ic_ratio_16_9_s = 0x7f080355,

  ext_ic_ratio_1_1_n = 0x7f080356,

  ext_ic_ratio_1_1_s = 0x7f080357,

  ext_ic_ratio_3_4_n = 0x7f080358,

  ext_ic_ratio_3_4_s = 0x7f080359,

  ext_ic_ratio_4_3_n = 0x7f08035a,

  ext_ic_ratio_4_3_s = 0x7f08035b,

  ext_ic_ratio_9_16_n = 0x7f08035c,

  ext_ic_ratio_9_16_s = 0x7f08035d,

  ext_ic_ratio_free_n = 0x7f08035e,

  ext_ic_ratio_free_s = 0x7f08035f,

  ext_ic_recommend = 0x7f080360,

  ext_ic_show_ori = 0x7f080361,

  ext_ic_tutorial = 0x7f080362,

  ext_ic_white_close = 0x7f080363,

  ext_ic_white_save = 0x7f080364,

  ext_ripple = 0x7f080365,

  ext_select_tab_extend_indicator = 0x7f080366,

  ext_shape_bg_extend_unlock = 0x7f080367,

  ext_shape_extend_bottom = 0x7f080368,

  ext_shape_extend_button = 0x7f080369,

  ext_shape_extend_edit = 0x7f08036a,

  ext_shape_extend_mask = 0x7f08036b,

  ext_shape_tab_extend_indicator = 0x7f08036c,

  ext_shape_tab_extend_indicator_selected = 0x7f08036d,

  fill1 = 0x7f08036e,

  first_bg = 0x7f08036f,

  format_switch_off = 0x7f080370,

  format_switch_on = 0x7f080371,

  format_switch_selector = 0x7f080372,

  googleg_disabled_color_18 = 0x7f080373,

  googleg_standard_color_18 = 0x7f080374,

  guide_2_btn_bg = 0x7f080375,

  guide_5_1_shadow = 0x7f080376,

  guide_next_btn_bg = 0x7f080377,

  hefe_map_hefe_gradient_map = 0x7f080378,

  hefe_metal = 0x7f080379,

  hudson_background = 0x7f08037a,

  hudson_map = 0x7f08037b,

  ic_ad = 0x7f08037c,

  ic_add_photos = 0x7f08037d,

  ic_album_delete_white = 0x7f08037e,

  ic_album_photo = 0x7f08037f,

  ic_album_save_white = 0x7f080380,

  ic_album_share_white = 0x7f080381,

  ic_arrow_right_black = 0x7f080382,

  ic_arrow_right_white = 0x7f080383,

  ic_back_black = 0x7f080384,

  ic_back_dark = 0x7f080385,

  ic_back_white = 0x7f080386,

  ic_backads_next = 0x7f080387,

  ic_baseline_add_24 = 0x7f080388,

  ic_bg_splash_shadow = 0x7f080389,

  ic_blend = 0x7f08038a,

  ic_call_answer = 0x7f08038b,

  ic_call_answer_low = 0x7f08038c,

  ic_call_answer_video = 0x7f08038d,

  ic_call_answer_video_low = 0x7f08038e,

  ic_call_decline = 0x7f08038f,

  ic_call_decline_low = 0x7f080390,

  ic_camera_permission = 0x7f080391,

  ic_choose_language = 0x7f080392,

  ic_choose_one_time_product = 0x7f080393,

  ic_circle_close = 0x7f080394,

  ic_circle_gray_close = 0x7f080395,

  ic_clock_black_24dp = 0x7f080396,

  ic_close = 0x7f080397,

  ic_color_value_delete = 0x7f080398,

  ic_dark_back = 0x7f080399,

  ic_dark_circle_select = 0x7f08039a,

  ic_dark_close = 0x7f08039b,

  ic_dark_setting = 0x7f08039c,

  ic_default_dialog_banner = 0x7f08039d,

  ic_delete_music = 0x7f08039e,

  ic_descortch_btn_bg = 0x7f08039f,

  ic_descrotch_color_icon = 0x7f0803a0,

  ic_dialog_bg = 0x7f0803a1,

  ic_dialog_close = 0x7f0803a2,

  ic_dynamic_music = 0x7f0803a3,

  ic_empty_works = 0x7f0803a4,

  ic_enter_setting = 0x7f0803a5,

  ic_export_pro = 0x7f0803a6,

  ic_extend_img_bg = 0x7f0803a7,

  ic_external_blemish_remover = 0x7f0803a8,

  ic_external_blur = 0x7f0803a9,

  ic_external_clone = 0x7f0803aa,

  ic_external_crop = 0x7f0803ab,

  ic_external_enhance = 0x7f0803ac,

  ic_external_filter = 0x7f0803ad,

  ic_external_image_paste = 0x7f0803ae,

  ic_external_magic_brush = 0x7f0803af,

  ic_external_mosaic = 0x7f0803b0,

  ic_external_remove_brush = 0x7f0803b1,

  ic_external_replace = 0x7f0803b2,

  ic_facebook = 0x7f0803b3,

  ic_feedback = 0x7f0803b4,

  ic_feedback_option_normal = 0x7f0803b5,

  ic_feedback_option_select = 0x7f0803b6,

  ic_free_plan_rect = 0x7f0803b7,

  ic_gallery_album = 0x7f0803b8,

  ic_get_more = 0x7f0803b9,

  ic_gray_circle_close = 0x7f0803ba,

  ic_gray_erase = 0x7f0803bb,

  ic_gray_lasson = 0x7f0803bc,

  ic_gray_move = 0x7f0803bd,

  ic_guide_choose = 0x7f0803be,

  ic_guide_magic = 0x7f0803bf,

  ic_home_aioutoainting = 0x7f0803c0,

  ic_home_airemoval = 0x7f0803c1,

  ic_home_airetouching = 0x7f0803c2,

  ic_home_app_name = 0x7f0803c3,

  ic_home_bg = 0x7f0803c4,

  ic_home_blurphoto = 0x7f0803c5,

  ic_home_editpicture = 0x7f0803c6,

  ic_home_more = 0x7f0803c7,

  ic_home_new = 0x7f0803c8,

  ic_home_pro = 0x7f0803c9,

  ic_home_setting = 0x7f0803ca,

  ic_image_place_holder = 0x7f0803cb,

  ic_imagex = 0x7f0803cc,

  ic_imagex_white = 0x7f0803cd,

  ic_ins = 0x7f0803ce,

  ic_item_draft_selected = 0x7f0803cf,

  ic_keyboard_black_24dp = 0x7f0803d0,

  ic_language_right = 0x7f0803d1,

  ic_launcher_imagex = 0x7f0803d2,

  ic_light_gray_circle_close = 0x7f0803d3,

  ic_light_zoom = 0x7f0803d4,

  ic_load_bg = 0x7f0803d5,

  ic_logo_round = 0x7f0803d6,

  ic_m3_chip_check = 0x7f0803d7,

  ic_m3_chip_checked_circle = 0x7f0803d8,

  ic_m3_chip_close = 0x7f0803d9,

  ic_manage_subscription = 0x7f0803da,

  ic_mask_blank = 0x7f0803db,

  ic_more = 0x7f0803dc,

  ic_mtrl_checked_circle = 0x7f0803dd,

  ic_mtrl_chip_checked_black = 0x7f0803de,

  ic_mtrl_chip_checked_circle = 0x7f0803df,

  ic_mtrl_chip_close_circle = 0x7f0803e0,

  ic_new_bg = 0x7f0803e1,

  ic_new_fun_icon = 0x7f0803e2,

  ic_no_network = 0x7f0803e3,

  ic_pay_btn_flash = 0x7f0803e4,

  ic_payment_retry = 0x7f0803e5,

  ic_privacy_policy = 0x7f0803e6,

  ic_project_draft_choose = 0x7f0803e7,

  ic_ps_add_photo = 0x7f0803e8,

  ic_quick_art_download = 0x7f0803e9,

  ic_rating_close = 0x7f0803ea,

  ic_rating_emoji_star_1 = 0x7f0803eb,

  ic_rating_emoji_star_2 = 0x7f0803ec,

  ic_rating_emoji_star_3 = 0x7f0803ed,

  ic_rating_emoji_star_4 = 0x7f0803ee,

  ic_rating_emoji_star_5 = 0x7f0803ef,

  ic_rating_star = 0x7f0803f0,

  ic_rating_star_empty = 0x7f0803f1,

  ic_rating_zw = 0x7f0803f2,

  ic_rating_zx = 0x7f0803f3,

  ic_scan_point = 0x7f0803f4,

  ic_select_blur = 0x7f0803f5,

  ic_select_clone = 0x7f0803f6,

  ic_select_colorize = 0x7f0803f7,

  ic_select_defect = 0x7f0803f8,

  ic_select_done = 0x7f0803f9,

  ic_select_editor = 0x7f0803fa,

  ic_select_enhance = 0x7f0803fb,

  ic_select_gallery = 0x7f0803fc,

  ic_select_gallery_right = 0x7f0803fd,

  ic_select_gallery_right_black = 0x7f0803fe,

  ic_select_language = 0x7f0803ff,

  ic_select_paste = 0x7f080400,

  ic_select_rectification = 0x7f080401,

  ic_select_remove = 0x7f080402,

  ic_select_replace = 0x7f080403,

  ic_select_splash_language = 0x7f080404,

  ic_setting_gift = 0x7f080405,

  ic_setting_remove_ads = 0x7f080406,

  ic_setting_vip_enter = 0x7f080407,

  ic_storage_permission = 0x7f080408,

  ic_switch_remove_ads = 0x7f080409,

  ic_tiktok = 0x7f08040a,

  ic_top_pro = 0x7f08040b,

  ic_top_refresh = 0x7f08040c,

  ic_top_setting = 0x7f08040d,

  ic_translucent_close = 0x7f08040e,

  ic_un_choose = 0x7f08040f,

  ic_unchoose_language = 0x7f080410,

  ic_unselect_splash_language = 0x7f080411,

  ic_user_agreement = 0x7f080412,

  ic_version = 0x7f080413,

  ic_version_close = 0x7f080414,

  ic_version_update_close = 0x7f080415,

  ic_vip_app_round = 0x7f080416,

  ic_vip_best_offer = 0x7f080417,

  ic_vip_card = 0x7f080418,

  ic_vip_check_1 = 0x7f080419,

  ic_vip_free_trail_close = 0x7f08041a,

  ic_vip_free_trial_bg = 0x7f08041b,

  ic_vip_icon = 0x7f08041c,

  ic_vip_info_card = 0x7f08041d,

  ic_vip_pro = 0x7f08041e,

  ic_vip_recommend = 0x7f08041f,

  ic_vip_retain_close = 0x7f080420,

  ic_vip_right = 0x7f080421,

  ic_vip_scale = 0x7f080422,

  ic_wait_close = 0x7f080423,

  ic_white_check_box_select = 0x7f080424,

  ic_white_check_box_un_select = 0x7f080425,

  ic_white_close = 0x7f080426,

  ic_white_export = 0x7f080427,

  ic_white_oval_play_video = 0x7f080428,

  ic_white_rotate = 0x7f080429,

  icon_background = 0x7f08042a,

  icon_web_authorize_titlebar_back = 0x7f08042b,

  invite_pay_ripple_bg = 0x7f08042c,

  iv_smart_remove_tips = 0x7f08042d,

  kelvin_map = 0x7f08042e,

  layer_list_seek_bar_bg = 0x7f08042f,

  lock = 0x7f080430,

  lomo_map = 0x7f080431,

  lookup_amatorka = 0x7f080432,

  m3_appbar_background = 0x7f080433,

  m3_popupmenu_background_overlay = 0x7f080434,

  m3_radiobutton_ripple = 0x7f080435,

  m3_selection_control_ripple = 0x7f080436,

  m3_tabs_background = 0x7f080437,

  m3_tabs_line_indicator = 0x7f080438,

  m3_tabs_rounded_line_indicator = 0x7f080439,

  m3_tabs_transparent_background = 0x7f08043a,

  main_title_save = 0x7f08043b,

  map_1977 = 0x7f08043c,

  material_bg_ad_call_action = 0x7f08043d,

  material_bg_ad_tag = 0x7f08043e,

  material_bg_ad_tag_2 = 0x7f08043f,

  material_bg_ad_text = 0x7f080440,

  material_bg_btn_gradient = 0x7f080441,

  material_bg_btn_grey = 0x7f080442,

  material_bg_dialog_material_download = 0x7f080443,

  material_bg_material_item_use_btn = 0x7f080444,

  material_bg_reload_ad = 0x7f080445,

  material_bg_texture_select1 = 0x7f080446,

  material_bg_tv_origin = 0x7f080447,

  material_btn_retry = 0x7f080448,

  material_card_fg = 0x7f080449,

  material_center_vip_card_text_desc = 0x7f08044a,

  material_cursor_drawable = 0x7f08044b,

  material_delete_3 = 0x7f08044c,

  material_delete_icon = 0x7f08044d,

  material_detail_get_vip_bg = 0x7f08044e,

  material_favorites = 0x7f08044f,

  material_file = 0x7f080450,

  material_fontcolor = 0x7f080451,

  material_ic_ad_close = 0x7f080452,

  material_ic_ad_tag = 0x7f080453,

  material_ic_add = 0x7f080454,

  material_ic_back = 0x7f080455,

  material_ic_calendar_black_24dp = 0x7f080456,

  material_ic_clear_black_24dp = 0x7f080457,

  material_ic_dark_circle_close = 0x7f080458,

  material_ic_edit_black_24dp = 0x7f080459,

  material_ic_export_white = 0x7f08045a,

  material_ic_fav = 0x7f08045b,

  material_ic_favorite_normal = 0x7f08045c,

  material_ic_file = 0x7f08045d,

  material_ic_font = 0x7f08045e,

  material_ic_keyboard_arrow_left_black_24dp = 0x7f08045f,

  material_ic_keyboard_arrow_next_black_24dp = 0x7f080460,

  material_ic_keyboard_arrow_previous_black_24dp = 0x7f080461,

  material_ic_keyboard_arrow_right_black_24dp = 0x7f080462,

  material_ic_mange_delete = 0x7f080463,

  material_ic_menu_arrow_down_black_24dp = 0x7f080464,

  material_ic_menu_arrow_up_black_24dp = 0x7f080465,

  material_ic_no_network = 0x7f080466,

  material_ic_un_fav = 0x7f080467,

  material_ic_video_pause = 0x7f080468,

  material_ic_video_resume = 0x7f080469,

  material_ic_white_close = 0x7f08046a,

  material_item_level_bg = 0x7f08046b,

  material_item_title_bg_download_icon = 0x7f08046c,

  material_item_title_bg_download_icon_2 = 0x7f08046d,

  material_item_title_bg_download_text_icon = 0x7f08046e,

  material_item_title_bg_is_downlaod = 0x7f08046f,

  material_item_title_bg_not_downlaod = 0x7f080470,

  material_item_title_bg_selector = 0x7f080471,

  material_layer_id_photo_stroke_seek_bar = 0x7f080472,

  material_list_item_ic_download = 0x7f080473,

  material_list_medium_item_ripple = 0x7f080474,

  material_material_center_card = 0x7f080475,

  material_quick_art_placeholder_x5 = 0x7f080476,

  material_report = 0x7f080477,

  material_ripple_circle_gray_bg = 0x7f080478,

  material_seekbar_thum = 0x7f080479,

  material_shape_bg_copy_dialog = 0x7f08047a,

  material_shape_rating_filter_white_rounded_rectangle = 0x7f08047b,

  material_tag_video = 0x7f08047c,

  material_tag_vip = 0x7f08047d,

  material_template_ic_download_bg = 0x7f08047e,

  material_template_text_icon_bg = 0x7f08047f,

  material_text_progress_bar_layer_list = 0x7f080480,

  material_video_seekbar_bg = 0x7f080481,

  mosaics_baiyechuang = 0x7f080482,

  movie_lines = 0x7f080483,

  movie_noise = 0x7f080484,

  mtrl_dialog_background = 0x7f080485,

  mtrl_dropdown_arrow = 0x7f080486,

  mtrl_ic_arrow_drop_down = 0x7f080487,

  mtrl_ic_arrow_drop_up = 0x7f080488,

  mtrl_ic_cancel = 0x7f080489,

  mtrl_ic_error = 0x7f08048a,

  mtrl_navigation_bar_item_background = 0x7f08048b,

  mtrl_popupmenu_background = 0x7f08048c,

  mtrl_popupmenu_background_overlay = 0x7f08048d,

  mtrl_tabs_default_indicator = 0x7f08048e,

  nashville_map = 0x7f08048f,

  navigation_empty_icon = 0x7f080490,

  notification_action_background = 0x7f080491,

  notification_bg = 0x7f080492,

  notification_bg_low = 0x7f080493,

  notification_bg_low_normal = 0x7f080494,

  notification_bg_low_pressed = 0x7f080495,

  notification_bg_normal = 0x7f080496,

  notification_bg_normal_pressed = 0x7f080497,

  notification_icon_background = 0x7f080498,

  notification_oversize_large_icon_bg = 0x7f080499,

  notification_template_icon_bg = 0x7f08049a,

  notification_template_icon_low_bg = 0x7f08049b,

  notification_tile_bg = 0x7f08049c,

  notify_panel_notification_icon_bg = 0x7f08049d,

  oval_ripple = 0x7f08049e,

  overlay_map = 0x7f08049f,

  paintpad_bg_transparent = 0x7f0804a0,

  pic_bg_home = 0x7f0804a1,

  pic_blemish_remove = 0x7f0804a2,

  pic_blur_image = 0x7f0804a3,

  pic_clone_stamp = 0x7f0804a4,

  pic_colorize = 0x7f0804a5,

  pic_decratch = 0x7f0804a6,

  pic_dexp_1 = 0x7f0804a7,

  pic_edit_image = 0x7f0804a8,

  pic_enhance = 0x7f0804a9,

  pic_expand_image = 0x7f0804aa,

  pic_part_editor = 0x7f0804ab,

  pic_ps = 0x7f0804ac,

  pic_rectification = 0x7f0804ad,

  pic_remove_object = 0x7f0804ae,

  pic_replace_bg = 0x7f0804af,

  rating_star = 0x7f0804b0,

  rating_star_rtl = 0x7f0804b1,

  ripple_bg_free_plan_btn = 0x7f0804b2,

  ripple_circle_gray_bg = 0x7f0804b3,

  ripple_fun_select = 0x7f0804b4,

  ripple_gray = 0x7f0804b5,

  ripple_home_start = 0x7f0804b6,

  ripple_oval = 0x7f0804b7,

  ripple_rect = 0x7f0804b8,

  ripple_select_language = 0x7f0804b9,

  ripple_version = 0x7f0804ba,

  rise_map = 0x7f0804bb,

  rounded_bottom_corners = 0x7f0804bc,

  rounded_top_corners = 0x7f0804bd,

  select_color_values = 0x7f0804be,

  selector_btn_home_no_net = 0x7f0804bf,

  selector_feedback_option = 0x7f0804c0,

  selector_ic_choose_language = 0x7f0804c1,

  selector_ic_choose_one_time = 0x7f0804c2,

  selector_quality_switch = 0x7f0804c3,

  selector_rating_star = 0x7f0804c4,

  selector_splash_language = 0x7f0804c5,

  selector_web_authorize_titlebar_back = 0x7f0804c6,

  shape_ai_cutout_image_permission_btn = 0x7f0804c7,

  shape_blue_rounded_rectangle = 0x7f0804c8,

  shape_gray = 0x7f0804c9,

  shape_home_no_net = 0x7f0804ca,

  shape_home_start = 0x7f0804cb,

  shape_light_blue_rounded_rectangle = 0x7f0804cc,

  shape_rating_dialog_bg = 0x7f0804cd,

  shape_round_red = 0x7f0804ce,

  shape_round_white = 0x7f0804cf,

  shape_white = 0x7f0804d0,

  shape_white_rectangle_frame = 0x7f0804d1,

  shape_white_rounded_rectangle = 0x7f0804d2,

  share_bottom_cancel = 0x7f0804d3,

  share_dialog_shape = 0x7f0804d4,

  sierra_map = 0x7f0804d5,

  sierra_vignette = 0x7f0804d6,

  soft_light_sutro_edge_burn = 0x7f0804d7,

  sutro_curves = 0x7f0804d8,

  template_01 = 0x7f0804d9,

  template_02 = 0x7f0804da,

  template_03 = 0x7f0804db,

  template_04 = 0x7f0804dc,

  template_05 = 0x7f0804dd,

  template_06 = 0x7f0804de,

  template_07 = 0x7f0804df,

  template_08 = 0x7f0804e0,

  template_09 = 0x7f0804e1,

  template_10 = 0x7f0804e2,

  template_11 = 0x7f0804e3,

  template_12 = 0x7f0804e4,

  template_13 = 0x7f0804e5,

  template_14 = 0x7f0804e6,

  template_15 = 0x7f0804e7,

  template_16 = 0x7f0804e8,

  template_17 = 0x7f0804e9,

  template_18 = 0x7f0804ea,

  template_19 = 0x7f0804eb,

  template_20 = 0x7f0804ec,

  template_21 = 0x7f0804ed,

  template_22 = 0x7f0804ee,

  template_23 = 0x7f0804ef,

  template_24 = 0x7f0804f0,

  template_25 = 0x7f0804f1,

  test_custom_background = 0x7f0804f2,

  test_level_drawable = 0x7f0804f3,

  text_bg_1 = 0x7f0804f4,

  text_bg_10 = 0x7f0804f5,

  text_bg_2 = 0x7f0804f6,

  text_bg_3 = 0x7f0804f7,

  text_bg_4 = 0x7f0804f8,

  text_bg_5 = 0x7f0804f9,

  text_bg_6 = 0x7f0804fa,

  text_bg_7 = 0x7f0804fb,

  text_bg_8 = 0x7f0804fc,

  text_bg_9 = 0x7f0804fd,

  toaster_curves_toaster_color_shift = 0x7f0804fe,

  toaster_metal_toaster_soft_light = 0x7f0804ff,

  toaster_overlay_map_warm = 0x7f080500,

  tonecurve256 = 0x7f080501,

  tooltip_frame_dark = 0x7f080502,

  tooltip_frame_light = 0x7f080503,

  triangle = 0x7f080504,

  ucrop_crop = 0x7f080505,

  ucrop_ic_angle = 0x7f080506,

  ucrop_ic_crop = 0x7f080507,

  ucrop_ic_crop_unselected = 0x7f080508,

  ucrop_ic_cross = 0x7f080509,

  ucrop_ic_done = 0x7f08050a,

  ucrop_ic_next = 0x7f08050b,

  ucrop_ic_reset = 0x7f08050c,

  ucrop_ic_rotate = 0x7f08050d,

  ucrop_ic_rotate_unselected = 0x7f08050e,

  ucrop_ic_scale = 0x7f08050f,

  ucrop_ic_scale_unselected = 0x7f080510,

  ucrop_rotate = 0x7f080511,

  ucrop_scale = 0x7f080512,

  ucrop_shadow_upside = 0x7f080513,

  ucrop_vector_ic_crop = 0x7f080514,

  ucrop_vector_loader = 0x7f080515,

  ucrop_vector_loader_animated = 0x7f080516,

  ucrop_wrapper_controls_shape = 0x7f080517,

  unlock = 0x7f080518,

  valencia_gradient_map = 0x7f080519,

  valencia_map = 0x7f08051a,

  video_back = 0x7f08051b,

  video_backward_icon = 0x7f08051c,

  video_brightness_6_white_36dp = 0x7f08051d,

  video_click_error_selector = 0x7f08051e,

  video_click_pause_selector = 0x7f08051f,

  video_click_play_selector = 0x7f080520,

  video_dialog_progress = 0x7f080521,

  video_dialog_progress_bg = 0x7f080522,

  video_enlarge = 0x7f080523,

  video_error_normal = 0x7f080524,

  video_error_pressed = 0x7f080525,

  video_forward_icon = 0x7f080526,

  video_jump_btn_bg = 0x7f080527,

  video_loading = 0x7f080528,

  video_loading_bg = 0x7f080529,

  video_pause_normal = 0x7f08052a,

  video_pause_pressed = 0x7f08052b,

  video_play_normal = 0x7f08052c,

  video_play_pressed = 0x7f08052d,

  video_progress = 0x7f08052e,

  video_seek_progress = 0x7f08052f,

  video_seek_thumb = 0x7f080530,

  video_seek_thumb_normal = 0x7f080531,

  video_seek_thumb_pressed = 0x7f080532,

  video_shrink = 0x7f080533,

  video_small_close = 0x7f080534,

  video_title_bg = 0x7f080535,

  video_volume_icon = 0x7f080536,

  video_volume_progress_bg = 0x7f080537,

  vignette_map = 0x7f080538,

  vignette_map_sutro_metal = 0x7f080539,

  vip_lib_bg_btn_remove_ads_tips = 0x7f08053a,

  vip_lib_bg_buy_vip_pro = 0x7f08053b,

  vip_lib_bg_watch_ad_tips = 0x7f08053c,

  walden_map = 0x7f08053d,

  water_theme_3d = 0x7f08053e,

  water_theme_3d_cn = 0x7f08053f,

  white_ripple_bg = 0x7f080540,

  white_stroke_ripple_bg = 0x7f080541,

  xpro_map = 0x7f080542;

  /**
   * The private constructor stops any instance from being made. Together with the final class and
   * the static fields, this means the numbers exist only as class-level values.
   */
  private R$drawable() {}
}
