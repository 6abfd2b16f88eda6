package com.prirara.retouch;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}

        public static int abc_action_bar_title_item = 0x7f0d0000;

        public static int abc_action_bar_up_container = 0x7f0d0001;

        public static int abc_action_menu_item_layout = 0x7f0d0002;

        public static int abc_action_menu_layout = 0x7f0d0003;

        public static int abc_action_mode_bar = 0x7f0d0004;

        public static int abc_action_mode_close_item_material = 0x7f0d0005;

        public static int abc_activity_chooser_view = 0x7f0d0006;

        public static int abc_activity_chooser_view_list_item = 0x7f0d0007;

        public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;

        public static int abc_alert_dialog_material = 0x7f0d0009;

        public static int abc_alert_dialog_title_material = 0x7f0d000a;

        public static int abc_cascading_menu_item_layout = 0x7f0d000b;

        public static int abc_dialog_title_material = 0x7f0d000c;

        public static int abc_expanded_menu_layout = 0x7f0d000d;

        public static int abc_list_menu_item_checkbox = 0x7f0d000e;

        public static int abc_list_menu_item_icon = 0x7f0d000f;

        public static int abc_list_menu_item_layout = 0x7f0d0010;

        public static int abc_list_menu_item_radio = 0x7f0d0011;

        public static int abc_popup_menu_header_item_layout = 0x7f0d0012;

        public static int abc_popup_menu_item_layout = 0x7f0d0013;

        public static int abc_screen_content_include = 0x7f0d0014;

        public static int abc_screen_simple = 0x7f0d0015;

        public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;

        public static int abc_screen_toolbar = 0x7f0d0017;

        public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;

        public static int abc_search_view = 0x7f0d0019;

        public static int abc_select_dialog_material = 0x7f0d001a;

        public static int abc_tooltip = 0x7f0d001b;

        public static int activity_export = 0x7f0d001c;

        public static int activity_feedback_web = 0x7f0d001d;

        public static int activity_festival_web = 0x7f0d001e;

        public static int activity_func_select = 0x7f0d001f;

        public static int activity_gallery = 0x7f0d0020;

        public static int activity_gallery_detail = 0x7f0d0021;

        public static int activity_home = 0x7f0d0022;

        public static int activity_invite_friends = 0x7f0d0023;

        public static int activity_material_rewarded_ad_tips = 0x7f0d0024;

        public static int activity_select_pic = 0x7f0d0025;

        public static int activity_settings = 0x7f0d0026;

        public static int activity_settings_language = 0x7f0d0027;

        public static int activity_splash = 0x7f0d0028;

        public static int activity_vip_free_trial = 0x7f0d0029;

        public static int activity_vip_main_subscription = 0x7f0d002a;

        public static int activity_vip_payment_recovery = 0x7f0d002b;

        public static int activity_vip_payment_retry = 0x7f0d002c;

        public static int activity_vip_promotion = 0x7f0d002d;

        public static int activity_vip_propaganda = 0x7f0d002e;

        public static int browser_actions_context_menu_page = 0x7f0d002f;

        public static int browser_actions_context_menu_row = 0x7f0d0030;

        public static int brvah_quick_view_load_more = 0x7f0d0031;

        public static int common_dialog_exit = 0x7f0d0032;

        public static int common_horizontal_material_load_more_fail = 0x7f0d0033;

        public static int common_layout_lottie_processing = 0x7f0d0034;

        public static int common_layout_lottie_processing_dialog = 0x7f0d0035;

        public static int common_layout_min_stroke_progress_bar = 0x7f0d0036;

        public static int common_layout_processing = 0x7f0d0037;

        public static int common_layout_progress_bar = 0x7f0d0038;

        public static int common_layout_progress_bar_bg = 0x7f0d0039;

        public static int common_list_fail_reload = 0x7f0d003a;

        public static int common_toast_layout = 0x7f0d003b;

        public static int custom_dialog = 0x7f0d003c;

        public static int design_bottom_navigation_item = 0x7f0d003d;

        public static int design_bottom_sheet_dialog = 0x7f0d003e;

        public static int design_layout_snackbar = 0x7f0d003f;

        public static int design_layout_snackbar_include = 0x7f0d0040;

        public static int design_layout_tab_icon = 0x7f0d0041;

        public static int design_layout_tab_text = 0x7f0d0042;

        public static int design_menu_item_action_area = 0x7f0d0043;

        public static int design_navigation_item = 0x7f0d0044;

        public static int design_navigation_item_header = 0x7f0d0045;

        public static int design_navigation_item_separator = 0x7f0d0046;

        public static int design_navigation_item_subheader = 0x7f0d0047;

        public static int design_navigation_menu = 0x7f0d0048;

        public static int design_navigation_menu_item = 0x7f0d0049;

        public static int design_text_input_end_icon = 0x7f0d004a;

        public static int design_text_input_start_icon = 0x7f0d004b;

        public static int dialog_ai_wait_anime = 0x7f0d004c;

        public static int dialog_checking_version = 0x7f0d004d;

        public static int dialog_color_picker = 0x7f0d004e;

        public static int dialog_copyright = 0x7f0d004f;

        public static int dialog_exit = 0x7f0d0050;

        public static int dialog_export_loading = 0x7f0d0051;

        public static int dialog_feedback_option = 0x7f0d0052;

        public static int dialog_gallery_folders = 0x7f0d0053;

        public static int dialog_new_fun_guide = 0x7f0d0054;

        public static int dialog_no_network = 0x7f0d0055;

        public static int dialog_one_time_payment = 0x7f0d0056;

        public static int dialog_permission_request = 0x7f0d0057;

        public static int dialog_permission_setting = 0x7f0d0058;

        public static int dialog_privacy_agreement = 0x7f0d0059;

        public static int dialog_privacy_policy = 0x7f0d005a;

        public static int dialog_rating_compliance = 0x7f0d005b;

        public static int dialog_rating_filter = 0x7f0d005c;

        public static int dialog_recommend_app = 0x7f0d005d;

        public static int dialog_subscribe_guide = 0x7f0d005e;

        public static int dialog_temporary_vip = 0x7f0d005f;

        public static int dialog_tutorials_new = 0x7f0d0060;

        public static int e_activity_add = 0x7f0d0061;

        public static int e_activity_adjust = 0x7f0d0062;

        public static int e_activity_atmosphere = 0x7f0d0063;

        public static int e_activity_blur = 0x7f0d0064;

        public static int e_activity_clipboard = 0x7f0d0065;

        public static int e_activity_colorize = 0x7f0d0066;

        public static int e_activity_crop = 0x7f0d0067;

        public static int e_activity_cutout = 0x7f0d0068;

        public static int e_activity_de_scratch = 0x7f0d0069;

        public static int e_activity_editor = 0x7f0d006a;

        public static int e_activity_enhance = 0x7f0d006b;

        public static int e_activity_filter = 0x7f0d006c;

        public static int e_activity_frame = 0x7f0d006d;

        public static int e_activity_graffiti = 0x7f0d006e;

        public static int e_activity_local_edit = 0x7f0d006f;

        public static int e_activity_mosaic = 0x7f0d0070;

        public static int e_activity_p_s = 0x7f0d0071;

        public static int e_activity_photo_mask = 0x7f0d0072;

        public static int e_activity_quick_art_cont_rast = 0x7f0d0073;

        public static int e_activity_quick_art_double_exposure = 0x7f0d0074;

        public static int e_activity_quick_art_spiral = 0x7f0d0075;

        public static int e_activity_remove_brush = 0x7f0d0076;

        public static int e_activity_remove_text = 0x7f0d0077;

        public static int e_activity_replace_bg = 0x7f0d0078;

        public static int e_activity_replace_sky = 0x7f0d0079;

        public static int e_activity_replace_sky_new = 0x7f0d007a;

        public static int e_activity_scan = 0x7f0d007b;

        public static int e_activity_template_text_test = 0x7f0d007c;

        public static int e_activity_test = 0x7f0d007d;

        public static int e_activity_text_editor = 0x7f0d007e;

        public static int e_activity_text_template = 0x7f0d007f;

        public static int e_base_bg_fragment = 0x7f0d0080;

        public static int e_bg_search_item = 0x7f0d0081;

        public static int e_crop_input_bottom_dialog = 0x7f0d0082;

        public static int e_crop_rv_material_item_font = 0x7f0d0083;

        public static int e_crop_rv_material_item_font_center = 0x7f0d0084;

        public static int e_crop_rv_material_line = 0x7f0d0085;

        public static int e_crop_set_ratio = 0x7f0d0086;

        public static int e_crop_set_ratio_sample = 0x7f0d0087;

        public static int e_dialog_colorize = 0x7f0d0088;

        public static int e_dialog_cont_rast = 0x7f0d0089;

        public static int e_dialog_double_exposure = 0x7f0d008a;

        public static int e_dialog_dynamic_face = 0x7f0d008b;

        public static int e_dialog_enhance = 0x7f0d008c;

        public static int e_dialog_face_num_error = 0x7f0d008d;

        public static int e_dialog_graffiti_custom_text = 0x7f0d008e;

        public static int e_dialog_loading_new = 0x7f0d008f;

        public static int e_dialog_remove_guide = 0x7f0d0090;

        public static int e_dialog_remove_scratch = 0x7f0d0091;

        public static int e_dialog_replace_sky = 0x7f0d0092;

        public static int e_dialog_sky_not_found = 0x7f0d0093;

        public static int e_dialog_spiral = 0x7f0d0094;

        public static int e_dialog_text_edit = 0x7f0d0095;

        public static int e_dialog_tips = 0x7f0d0096;

        public static int e_editor_activity_banner_ad_layout = 0x7f0d0097;

        public static int e_editor_base_child_sticker_fragment = 0x7f0d0098;

        public static int e_editor_bg_base_single_image_item = 0x7f0d0099;

        public static int e_editor_bg_image_item = 0x7f0d009a;

        public static int e_editor_bg_online_image_item = 0x7f0d009b;

        public static int e_editor_bg_status_item = 0x7f0d009c;

        public static int e_editor_bg_status_item_small = 0x7f0d009d;

        public static int e_editor_child_fragment_back_layout_content = 0x7f0d009e;

        public static int e_editor_crop_item_fragment = 0x7f0d009f;

        public static int e_editor_crop_rv_material_item = 0x7f0d00a0;

        public static int e_editor_font_emoticons_content = 0x7f0d00a1;

        public static int e_editor_font_typeface_content = 0x7f0d00a2;

        public static int e_editor_font_typeface_panel_layout = 0x7f0d00a3;

        public static int e_editor_fragment_text_editor_emoticons = 0x7f0d00a4;

        public static int e_editor_fragment_text_editor_fun_emoticons_child = 0x7f0d00a5;

        public static int e_editor_gallery_sticker_fragment = 0x7f0d00a6;

        public static int e_editor_layout_bg_adjust_content = 0x7f0d00a7;

        public static int e_editor_layout_list_gourp_name = 0x7f0d00a8;

        public static int e_editor_material_shop_item = 0x7f0d00a9;

        public static int e_editor_online_search_head = 0x7f0d00aa;

        public static int e_editor_remove_smart_item = 0x7f0d00ab;

        public static int e_editor_replace_bg_activity = 0x7f0d00ac;

        public static int e_editor_replace_bg_group_item = 0x7f0d00ad;

        public static int e_editor_rv_bg_title_provider = 0x7f0d00ae;

        public static int e_editor_rv_item_font_typeface = 0x7f0d00af;

        public static int e_editor_rv_item_frame_test_item = 0x7f0d00b0;

        public static int e_editor_rv_item_gallery_sticker = 0x7f0d00b1;

        public static int e_editor_rv_item_sticker_emoji_item = 0x7f0d00b2;

        public static int e_editor_rv_item_sticker_emoji_title = 0x7f0d00b3;

        public static int e_editor_rv_item_sticker_tab_view = 0x7f0d00b4;

        public static int e_editor_rv_item_text_editor_emoticons_content = 0x7f0d00b5;

        public static int e_editor_second_child_fragment_back_layout_content = 0x7f0d00b6;

        public static int e_editor_shape_fragment = 0x7f0d00b7;

        public static int e_editor_sticker_child_emoji_fragment = 0x7f0d00b8;

        public static int e_editor_sticker_child_material_fragment = 0x7f0d00b9;

        public static int e_editor_sticker_dialog_fragment = 0x7f0d00ba;

        public static int e_editor_text_color = 0x7f0d00bb;

        public static int e_editor_text_setting = 0x7f0d00bc;

        public static int e_editor_text_typeface = 0x7f0d00bd;

        public static int e_empty_control_video = 0x7f0d00be;

        public static int e_fragment_add = 0x7f0d00bf;

        public static int e_fragment_adjust = 0x7f0d00c0;

        public static int e_fragment_atmosphere = 0x7f0d00c1;

        public static int e_fragment_blur = 0x7f0d00c2;

        public static int e_fragment_clipboard = 0x7f0d00c3;

        public static int e_fragment_color_picker = 0x7f0d00c4;

        public static int e_fragment_color_picker_only = 0x7f0d00c5;

        public static int e_fragment_colorize = 0x7f0d00c6;

        public static int e_fragment_crop = 0x7f0d00c7;

        public static int e_fragment_crop_main = 0x7f0d00c8;

        public static int e_fragment_crop_perspective_item = 0x7f0d00c9;

        public static int e_fragment_crop_ratio = 0x7f0d00ca;

        public static int e_fragment_cut_out = 0x7f0d00cb;

        public static int e_fragment_descratch = 0x7f0d00cc;

        public static int e_fragment_double_exposure = 0x7f0d00cd;

        public static int e_fragment_dynamic_face = 0x7f0d00ce;

        public static int e_fragment_editor_sticker = 0x7f0d00cf;

        public static int e_fragment_editor_sticker2 = 0x7f0d00d0;

        public static int e_fragment_editor_text = 0x7f0d00d1;

        public static int e_fragment_editor_text2 = 0x7f0d00d2;

        public static int e_fragment_enhance = 0x7f0d00d3;

        public static int e_fragment_filter = 0x7f0d00d4;

        public static int e_fragment_frame = 0x7f0d00d5;

        public static int e_fragment_graffiti = 0x7f0d00d6;

        public static int e_fragment_graffiti_text_shadow = 0x7f0d00d7;

        public static int e_fragment_graffiti_text_space = 0x7f0d00d8;

        public static int e_fragment_graffiti_text_typeface = 0x7f0d00d9;

        public static int e_fragment_local_edit = 0x7f0d00da;

        public static int e_fragment_mosaic = 0x7f0d00db;

        public static int e_fragment_photo_mask = 0x7f0d00dc;

        public static int e_fragment_ps_favorites = 0x7f0d00dd;

        public static int e_fragment_ps_main = 0x7f0d00de;

        public static int e_fragment_quick_art_rast_color = 0x7f0d00df;

        public static int e_fragment_remove_brush = 0x7f0d00e0;

        public static int e_fragment_remove_brush2 = 0x7f0d00e1;

        public static int e_fragment_remove_smart = 0x7f0d00e2;

        public static int e_fragment_remove_text = 0x7f0d00e3;

        public static int e_fragment_scan = 0x7f0d00e4;

        public static int e_fragment_sticker_convert = 0x7f0d00e5;

        public static int e_fragment_template_text_material = 0x7f0d00e6;

        public static int e_fragment_text_bg_color = 0x7f0d00e7;

        public static int e_fragment_text_blend = 0x7f0d00e8;

        public static int e_fragment_text_color = 0x7f0d00e9;

        public static int e_fragment_text_convert = 0x7f0d00ea;

        public static int e_fragment_text_font = 0x7f0d00eb;

        public static int e_fragment_text_setting = 0x7f0d00ec;

        public static int e_fragment_text_shadow = 0x7f0d00ed;

        public static int e_fragment_text_spacing = 0x7f0d00ee;

        public static int e_fragment_text_stroke = 0x7f0d00ef;

        public static int e_fragment_text_tab_bg = 0x7f0d00f0;

        public static int e_fragment_text_tab_color = 0x7f0d00f1;

        public static int e_fragment_text_tab_outline = 0x7f0d00f2;

        public static int e_fragment_text_tab_shadow = 0x7f0d00f3;

        public static int e_fragment_text_tab_strikethrough = 0x7f0d00f4;

        public static int e_fragment_text_tab_underline = 0x7f0d00f5;

        public static int e_fragment_text_under_line = 0x7f0d00f6;

        public static int e_home_fun_item_fragment = 0x7f0d00f7;

        public static int e_item_ps_copy_photo = 0x7f0d00f8;

        public static int e_layout_atmosphere_adjust = 0x7f0d00f9;

        public static int e_layout_bg = 0x7f0d00fa;

        public static int e_layout_blend = 0x7f0d00fb;

        public static int e_layout_clone_stamp_menu = 0x7f0d00fc;

        public static int e_layout_color_item = 0x7f0d00fd;

        public static int e_layout_color_item_2 = 0x7f0d00fe;

        public static int e_layout_color_style = 0x7f0d00ff;

        public static int e_layout_convert = 0x7f0d0100;

        public static int e_layout_crop_custom_ratio_bottom_menu = 0x7f0d0101;

        public static int e_layout_curve_menu = 0x7f0d0102;

        public static int e_layout_cutout_size_options = 0x7f0d0103;

        public static int e_layout_double_exp_brush_alpha = 0x7f0d0104;

        public static int e_layout_double_exp_brush_size = 0x7f0d0105;

        public static int e_layout_double_exp_fun = 0x7f0d0106;

        public static int e_layout_double_exp_fun_adjust = 0x7f0d0107;

        public static int e_layout_double_exp_fun_blend = 0x7f0d0108;

        public static int e_layout_double_exp_fun_eraser = 0x7f0d0109;

        public static int e_layout_double_exp_fun_mask = 0x7f0d010a;

        public static int e_layout_dynamic_face_item = 0x7f0d010b;

        public static int e_layout_editor_child_top_bar = 0x7f0d010c;

        public static int e_layout_editor_mask_top_bar = 0x7f0d010d;

        public static int e_layout_frame = 0x7f0d010e;

        public static int e_layout_hsl_menu = 0x7f0d010f;

        public static int e_layout_loading = 0x7f0d0110;

        public static int e_layout_mask = 0x7f0d0111;

        public static int e_layout_mask_size_options = 0x7f0d0112;

        public static int e_layout_music_select_dialog = 0x7f0d0113;

        public static int e_layout_no_network_tips_view = 0x7f0d0114;

        public static int e_layout_outline = 0x7f0d0115;

        public static int e_layout_progress_bar = 0x7f0d0116;

        public static int e_layout_ps_main_item = 0x7f0d0117;

        public static int e_layout_quick_art_process_anime = 0x7f0d0118;

        public static int e_layout_quick_art_toolbar = 0x7f0d0119;

        public static int e_layout_remove_brush_bottom = 0x7f0d011a;

        public static int e_layout_remove_brush_bottom2 = 0x7f0d011b;

        public static int e_layout_remove_brush_bottom_blemish = 0x7f0d011c;

        public static int e_layout_remove_brush_bottom_clone = 0x7f0d011d;

        public static int e_layout_remove_smart_loading = 0x7f0d011e;

        public static int e_layout_replace_sky_config = 0x7f0d011f;

        public static int e_layout_seamless_bg_item = 0x7f0d0120;

        public static int e_layout_search_no_net_view = 0x7f0d0121;

        public static int e_layout_search_no_result_view = 0x7f0d0122;

        public static int e_layout_shape_fun = 0x7f0d0123;

        public static int e_layout_shape_pattern = 0x7f0d0124;

        public static int e_layout_simplify_mask = 0x7f0d0125;

        public static int e_layout_sticker_bg_item = 0x7f0d0126;

        public static int e_music_rv_material_item = 0x7f0d0127;

        public static int e_music_rv_material_line = 0x7f0d0128;

        public static int e_remove_watermark_dialog = 0x7f0d0129;

        public static int e_replace_bg_adjust_fragment = 0x7f0d012a;

        public static int e_replace_bg_bg_material_item = 0x7f0d012b;

        public static int e_replace_bg_group_item = 0x7f0d012c;

        public static int e_replace_bg_material_fragment = 0x7f0d012d;

        public static int e_replace_bg_search_dialog = 0x7f0d012e;

        public static int e_replace_bg_stroke_effect_pop = 0x7f0d012f;

        public static int e_rv_item_add_fun = 0x7f0d0130;

        public static int e_rv_item_adjust_fun = 0x7f0d0131;

        public static int e_rv_item_blur_fun = 0x7f0d0132;

        public static int e_rv_item_clipboard_fun = 0x7f0d0133;

        public static int e_rv_item_color = 0x7f0d0134;

        public static int e_rv_item_color_channel = 0x7f0d0135;

        public static int e_rv_item_crop_fun = 0x7f0d0136;

        public static int e_rv_item_editor_text_fun = 0x7f0d0137;

        public static int e_rv_item_layout_template_text_material = 0x7f0d0138;

        public static int e_rv_item_main_editor_fun = 0x7f0d0139;

        public static int e_rv_item_photo_mask_menu = 0x7f0d013a;

        public static int e_rv_item_ps_favorites = 0x7f0d013b;

        public static int e_rv_item_quick_art_material_item = 0x7f0d013c;

        public static int e_rv_item_quick_art_material_line = 0x7f0d013d;

        public static int e_rv_item_replacesky_line = 0x7f0d013e;

        public static int e_rv_item_replacesky_material = 0x7f0d013f;

        public static int e_rv_item_replacesky_material_empty_view = 0x7f0d0140;

        public static int e_rv_item_replacesky_material_new = 0x7f0d0141;

        public static int e_rv_item_sky_tab = 0x7f0d0142;

        public static int e_rv_item_sky_title = 0x7f0d0143;

        public static int e_rv_item_sticker_fun = 0x7f0d0144;

        public static int e_text_color_tab_item = 0x7f0d0145;

        public static int e_view_loading = 0x7f0d0146;

        public static int e_view_loading_with_title = 0x7f0d0147;

        public static int e_window_pop_opt = 0x7f0d0148;

        public static int exo_list_divider = 0x7f0d0149;

        public static int exo_player_control_view = 0x7f0d014a;

        public static int exo_player_view = 0x7f0d014b;

        public static int exo_styled_player_control_ffwd_button = 0x7f0d014c;

        public static int exo_styled_player_control_rewind_button = 0x7f0d014d;

        public static int exo_styled_player_control_view = 0x7f0d014e;

        public static int exo_styled_player_view = 0x7f0d014f;

        public static int exo_styled_settings_list = 0x7f0d0150;

        public static int exo_styled_settings_list_item = 0x7f0d0151;

        public static int exo_styled_sub_settings_list_item = 0x7f0d0152;

        public static int exo_track_selection_dialog = 0x7f0d0153;

        public static int export_quality_rv_item = 0x7f0d0154;

        public static int ext_activity_extend_image = 0x7f0d0155;

        public static int ext_activity_extend_image_result = 0x7f0d0156;

        public static int ext_item_free_ratio = 0x7f0d0157;

        public static int fragment_free_plan_reward_dialog = 0x7f0d0158;

        public static int fragment_gallery_image = 0x7f0d0159;

        public static int fragment_guide_content = 0x7f0d015a;

        public static int fragment_home = 0x7f0d015b;

        public static int fragment_home_gallery_image = 0x7f0d015c;

        public static int fragment_home_more = 0x7f0d015d;

        public static int fragment_home_work = 0x7f0d015e;

        public static int fragment_new_fun_guide_media = 0x7f0d015f;

        public static int fragment_product_en = 0x7f0d0160;

        public static int fragment_product_vip_content_layout = 0x7f0d0161;

        public static int fragment_vip_main_header = 0x7f0d0162;

        public static int fragment_vip_main_subscription = 0x7f0d0163;

        public static int fragment_vip_propaganda = 0x7f0d0164;

        public static int ime_base_split_test_activity = 0x7f0d0165;

        public static int ime_secondary_split_test_activity = 0x7f0d0166;

        public static int layout_ai_cutout_image_permission = 0x7f0d0167;

        public static int layout_banner_ad = 0x7f0d0168;

        public static int layout_color_value_keyboard = 0x7f0d0169;

        public static int layout_draft_empty_view = 0x7f0d016a;

        public static int layout_exit_app_ad_dialog = 0x7f0d016b;

        public static int layout_exit_app_native_ad_content = 0x7f0d016c;

        public static int layout_export = 0x7f0d016d;

        public static int layout_guide_content_1 = 0x7f0d016e;

        public static int layout_guide_content_2 = 0x7f0d016f;

        public static int layout_guide_content_3 = 0x7f0d0170;

        public static int layout_guide_content_4 = 0x7f0d0171;

        public static int layout_guide_content_5 = 0x7f0d0172;

        public static int layout_guide_content_6 = 0x7f0d0173;

        public static int layout_help_dialog_topbar_new = 0x7f0d0174;

        public static int layout_home_banner_item = 0x7f0d0175;

        public static int layout_home_fragment_image_status = 0x7f0d0176;

        public static int layout_home_func_item = 0x7f0d0177;

        public static int layout_home_more_item_mutil = 0x7f0d0178;

        public static int layout_home_more_item_single = 0x7f0d0179;

        public static int layout_indicator_view_content = 0x7f0d017a;

        public static int layout_load_more_horizontal = 0x7f0d017b;

        public static int layout_load_more_vertical = 0x7f0d017c;

        public static int layout_main_fragment_free_plan = 0x7f0d017d;

        public static int layout_main_fragment_no_net = 0x7f0d017e;

        public static int layout_main_fragment_vip_content_info = 0x7f0d017f;

        public static int layout_native_ad_gallery = 0x7f0d0180;

        public static int layout_native_ad_language = 0x7f0d0181;

        public static int layout_one_time_info_item = 0x7f0d0182;

        public static int layout_open_loading_view = 0x7f0d0183;

        public static int layout_open_network_error_dialog = 0x7f0d0184;

        public static int layout_open_web_authorize = 0x7f0d0185;

        public static int layout_settings_vip_card = 0x7f0d0186;

        public static int layout_share_bottom = 0x7f0d0187;

        public static int layout_tutorial_dialog_rv_footer = 0x7f0d0188;

        public static int layout_tutorial_no_network_empty_view = 0x7f0d0189;

        public static int layout_view_loading = 0x7f0d018a;

        public static int layout_vip_info_content_3 = 0x7f0d018b;

        public static int lib_common_material_load_more_horizontal = 0x7f0d018c;

        public static int lib_common_material_load_more_horizontal_2 = 0x7f0d018d;

        public static int lib_common_material_load_more_horizontal_3 = 0x7f0d018e;

        public static int m3_alert_dialog = 0x7f0d018f;

        public static int m3_alert_dialog_actions = 0x7f0d0190;

        public static int m3_alert_dialog_title = 0x7f0d0191;

        public static int m3_auto_complete_simple_item = 0x7f0d0192;

        public static int material_activity_material_center = 0x7f0d0193;

        public static int material_activity_multiple_manage = 0x7f0d0194;

        public static int material_activity_multiple_type_material_center = 0x7f0d0195;

        public static int material_activity_single_material_center = 0x7f0d0196;

        public static int material_chip_input_combo = 0x7f0d0197;

        public static int material_clock_display = 0x7f0d0198;

        public static int material_clock_display_divider = 0x7f0d0199;

        public static int material_clock_period_toggle = 0x7f0d019a;

        public static int material_clock_period_toggle_land = 0x7f0d019b;

        public static int material_clockface_textview = 0x7f0d019c;

        public static int material_clockface_view = 0x7f0d019d;

        public static int material_detail_activity = 0x7f0d019e;

        public static int material_dialog_copy = 0x7f0d019f;

        public static int material_dialog_new_alert_dialog = 0x7f0d01a0;

        public static int material_dialog_report = 0x7f0d01a1;

        public static int material_download_material_ad = 0x7f0d01a2;

        public static int material_e_rv_item_net_font = 0x7f0d01a3;

        public static int material_e_rv_item_net_font_mange = 0x7f0d01a4;

        public static int material_font_detail = 0x7f0d01a5;

        public static int material_fragment_import_typeface_list = 0x7f0d01a6;

        public static int material_fragment_import_typeface_main = 0x7f0d01a7;

        public static int material_fragment_material_center = 0x7f0d01a8;

        public static int material_fragment_material_center_detail = 0x7f0d01a9;

        public static int material_fragment_material_center_mangement = 0x7f0d01aa;

        public static int material_fragment_public_directory = 0x7f0d01ab;

        public static int material_fragment_viewpager_main = 0x7f0d01ac;

        public static int material_layout_dialog_material_download_ad = 0x7f0d01ad;

        public static int material_layout_list_empty_load_view = 0x7f0d01ae;

        public static int material_layout_load_more_horizontal = 0x7f0d01af;

        public static int material_layout_load_more_vertical = 0x7f0d01b0;

        public static int material_layout_material_center_detail_sticker = 0x7f0d01b1;

        public static int material_layout_material_detail_tutorial_video = 0x7f0d01b2;

        public static int material_layout_progress_bar = 0x7f0d01b3;

        public static int material_material_center_vip_card = 0x7f0d01b4;

        public static int material_media_control = 0x7f0d01b5;

        public static int material_native_ad_max_layout = 0x7f0d01b6;

        public static int material_native_ad_medium_layout = 0x7f0d01b7;

        public static int material_no_network_empty_view = 0x7f0d01b8;

        public static int material_radial_view_group = 0x7f0d01b9;

        public static int material_rv_item_import_font = 0x7f0d01ba;

        public static int material_rv_item_manage_template_text_item = 0x7f0d01bb;

        public static int material_rv_item_material_center_management = 0x7f0d01bc;

        public static int material_rv_item_material_item = 0x7f0d01bd;

        public static int material_rv_item_material_item_one_line = 0x7f0d01be;

        public static int material_rv_item_material_item_tutorial = 0x7f0d01bf;

        public static int material_rv_item_max_ad = 0x7f0d01c0;

        public static int material_rv_item_medium_ad_item = 0x7f0d01c1;

        public static int material_rv_item_template_text_item_provider = 0x7f0d01c2;

        public static int material_rv_item_typeface_item = 0x7f0d01c3;

        public static int material_textinput_timepicker = 0x7f0d01c4;

        public static int material_time_chip = 0x7f0d01c5;

        public static int material_time_input = 0x7f0d01c6;

        public static int material_timepicker = 0x7f0d01c7;

        public static int material_timepicker_dialog = 0x7f0d01c8;

        public static int material_timepicker_textinput_display = 0x7f0d01c9;

        public static int mtrl_alert_dialog = 0x7f0d01ca;

        public static int mtrl_alert_dialog_actions = 0x7f0d01cb;

        public static int mtrl_alert_dialog_title = 0x7f0d01cc;

        public static int mtrl_alert_select_dialog_item = 0x7f0d01cd;

        public static int mtrl_alert_select_dialog_multichoice = 0x7f0d01ce;

        public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d01cf;

        public static int mtrl_auto_complete_simple_item = 0x7f0d01d0;

        public static int mtrl_calendar_day = 0x7f0d01d1;

        public static int mtrl_calendar_day_of_week = 0x7f0d01d2;

        public static int mtrl_calendar_days_of_week = 0x7f0d01d3;

        public static int mtrl_calendar_horizontal = 0x7f0d01d4;

        public static int mtrl_calendar_month = 0x7f0d01d5;

        public static int mtrl_calendar_month_labeled = 0x7f0d01d6;

        public static int mtrl_calendar_month_navigation = 0x7f0d01d7;

        public static int mtrl_calendar_months = 0x7f0d01d8;

        public static int mtrl_calendar_vertical = 0x7f0d01d9;

        public static int mtrl_calendar_year = 0x7f0d01da;

        public static int mtrl_layout_snackbar = 0x7f0d01db;

        public static int mtrl_layout_snackbar_include = 0x7f0d01dc;

        public static int mtrl_navigation_rail_item = 0x7f0d01dd;

        public static int mtrl_picker_actions = 0x7f0d01de;

        public static int mtrl_picker_dialog = 0x7f0d01df;

        public static int mtrl_picker_fullscreen = 0x7f0d01e0;

        public static int mtrl_picker_header_dialog = 0x7f0d01e1;

        public static int mtrl_picker_header_fullscreen = 0x7f0d01e2;

        public static int mtrl_picker_header_selection_text = 0x7f0d01e3;

        public static int mtrl_picker_header_title_text = 0x7f0d01e4;

        public static int mtrl_picker_header_toggle = 0x7f0d01e5;

        public static int mtrl_picker_text_input_date = 0x7f0d01e6;

        public static int mtrl_picker_text_input_date_range = 0x7f0d01e7;

        public static int new_dialog_version_update = 0x7f0d01e8;

        public static int notification_action = 0x7f0d01e9;

        public static int notification_action_tombstone = 0x7f0d01ea;

        public static int notification_media_action = 0x7f0d01eb;

        public static int notification_media_cancel_action = 0x7f0d01ec;

        public static int notification_template_big_media = 0x7f0d01ed;

        public static int notification_template_big_media_custom = 0x7f0d01ee;

        public static int notification_template_big_media_narrow = 0x7f0d01ef;

        public static int notification_template_big_media_narrow_custom = 0x7f0d01f0;

        public static int notification_template_custom_big = 0x7f0d01f1;

        public static int notification_template_icon_group = 0x7f0d01f2;

        public static int notification_template_lines_media = 0x7f0d01f3;

        public static int notification_template_media = 0x7f0d01f4;

        public static int notification_template_media_custom = 0x7f0d01f5;

        public static int notification_template_part_chronometer = 0x7f0d01f6;

        public static int notification_template_part_time = 0x7f0d01f7;

        public static int play_item_image = 0x7f0d01f8;

        public static int play_item_video = 0x7f0d01f9;

        public static int rv_item_color_picker_color = 0x7f0d01fa;

        public static int rv_item_gallery_detail_image = 0x7f0d01fb;

        public static int rv_item_gallery_folders = 0x7f0d01fc;

        public static int rv_item_gallery_image = 0x7f0d01fd;

        public static int rv_item_home_bottom = 0x7f0d01fe;

        public static int rv_item_home_card = 0x7f0d01ff;

        public static int rv_item_language_item = 0x7f0d0200;

        public static int rv_item_project_draft = 0x7f0d0201;

        public static int rv_item_promotion_auto_loop_item = 0x7f0d0202;

        public static int rv_item_setting_recommend_app = 0x7f0d0203;

        public static int rv_item_splash_language = 0x7f0d0204;

        public static int rv_item_tutorials_new = 0x7f0d0205;

        public static int rv_item_vip_function_item = 0x7f0d0206;

        public static int rv_item_vip_sub_item = 0x7f0d0207;

        public static int rv_material_item_line = 0x7f0d0208;

        public static int rv_material_item_material = 0x7f0d0209;

        public static int select_dialog_item_material = 0x7f0d020a;

        public static int select_dialog_multichoice_material = 0x7f0d020b;

        public static int select_dialog_singlechoice_material = 0x7f0d020c;

        public static int splash_screen_view = 0x7f0d020d;

        public static int support_simple_spinner_dropdown_item = 0x7f0d020e;

        public static int test_action_chip = 0x7f0d020f;

        public static int test_chip_zero_corner_radius = 0x7f0d0210;

        public static int test_design_checkbox = 0x7f0d0211;

        public static int test_design_radiobutton = 0x7f0d0212;

        public static int test_exposed_dropdown_menu = 0x7f0d0213;

        public static int test_navigation_bar_item_layout = 0x7f0d0214;

        public static int test_reflow_chipgroup = 0x7f0d0215;

        public static int test_toolbar = 0x7f0d0216;

        public static int test_toolbar_custom_background = 0x7f0d0217;

        public static int test_toolbar_elevation = 0x7f0d0218;

        public static int test_toolbar_surface = 0x7f0d0219;

        public static int text_view_with_line_height_from_appearance = 0x7f0d021a;

        public static int text_view_with_line_height_from_layout = 0x7f0d021b;

        public static int text_view_with_line_height_from_style = 0x7f0d021c;

        public static int text_view_with_theme_line_height = 0x7f0d021d;

        public static int text_view_without_line_height = 0x7f0d021e;

        public static int ucrop_activity_photobox = 0x7f0d021f;

        public static int ucrop_aspect_ratio = 0x7f0d0220;

        public static int ucrop_controls = 0x7f0d0221;

        public static int ucrop_fragment_photobox = 0x7f0d0222;

        public static int ucrop_layout_rotate_wheel = 0x7f0d0223;

        public static int ucrop_layout_scale_wheel = 0x7f0d0224;

        public static int ucrop_view = 0x7f0d0225;

        public static int video_brightness = 0x7f0d0226;

        public static int video_layout_ad = 0x7f0d0227;

        public static int video_layout_custom = 0x7f0d0228;

        public static int video_layout_normal = 0x7f0d0229;

        public static int video_layout_sample_ad = 0x7f0d022a;

        public static int video_layout_standard = 0x7f0d022b;

        public static int video_progress_dialog = 0x7f0d022c;

        public static int video_volume_dialog = 0x7f0d022d;

        public static int vip_lib_dialog_go_to_vip_layout = 0x7f0d022e;

        public static int vip_lib_dialog_rewarded_video_fail = 0x7f0d022f;

        public static int vip_lib_dialog_rewarded_video_tips = 0x7f0d0230;

        public static int vip_lib_material_reload_dialog = 0x7f0d0231;

    }

}
