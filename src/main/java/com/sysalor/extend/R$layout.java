/*
 * Holds 457 public static int fields, one per line, each set to a fixed integer when the class is
 * initialized, so other code can refer to these integers by name instead of by literal. No method
 * here reads or changes them: the class only stores values, and its private constructor means it
 * is used through its static fields alone. The values rise strictly in declaration order, in runs
 * that grow by one, with gaps between runs where some integers belong to no field. Because the
 * fields are not final, every read fetches the field at run time, and any code may reassign one,
 * which changes what all later readers see.
 */
package com.sysalor.extend;

/**
 * The $ is an ordinary identifier character here, so this is a top-level class literally named
 * R$layout, not a nested class, and source code must spell it R$layout. Being final, it cannot be
 * subclassed, and with the private constructor below it has no instances, so every use goes
 * through the static fields.
 */
public final class R$layout {
	/**
	 * Declaring this constructor stops the compiler from adding the implicit public no-argument
	 * one, so code outside the class cannot create an instance with new. Nothing inside the class
	 * calls it either.
	 */
	private R$layout() {}

	/**
	 * Static field initializers run in textual order when the class is first initialized, and
	 * reading any one of these fields triggers that. None of them is final, so none is a
	 * compile-time constant: the compiler does not inline their values into other classes, and
	 * they cannot serve as switch case labels or annotation element values, where constant
	 * expressions are required. The first run starts here at 2131558400 and rises by one per line
	 * to 2131558427 at abc_tooltip, which covers 28 fields.
	 */
	public static int abc_action_bar_title_item = 2131558400;
	public static int abc_action_bar_up_container = 2131558401;
	public static int abc_action_menu_item_layout = 2131558402;
	public static int abc_action_menu_layout = 2131558403;
	public static int abc_action_mode_bar = 2131558404;
	public static int abc_action_mode_close_item_material = 2131558405;
	public static int abc_activity_chooser_view = 2131558406;
	public static int abc_activity_chooser_view_list_item = 2131558407;
	public static int abc_alert_dialog_button_bar_material = 2131558408;
	public static int abc_alert_dialog_material = 2131558409;
	public static int abc_alert_dialog_title_material = 2131558410;
	public static int abc_cascading_menu_item_layout = 2131558411;
	public static int abc_dialog_title_material = 2131558412;
	public static int abc_expanded_menu_layout = 2131558413;
	public static int abc_list_menu_item_checkbox = 2131558414;
	public static int abc_list_menu_item_icon = 2131558415;
	public static int abc_list_menu_item_layout = 2131558416;
	public static int abc_list_menu_item_radio = 2131558417;
	public static int abc_popup_menu_header_item_layout = 2131558418;
	public static int abc_popup_menu_item_layout = 2131558419;
	public static int abc_screen_content_include = 2131558420;
	public static int abc_screen_simple = 2131558421;
	public static int abc_screen_simple_overlay_action_mode = 2131558422;
	public static int abc_screen_toolbar = 2131558423;
	public static int abc_search_dropdown_item_icons_2line = 2131558424;
	public static int abc_search_view = 2131558425;
	public static int abc_select_dialog_material = 2131558426;
	public static int abc_tooltip = 2131558427;
	/**
	 * The previous field holds 2131558427 and this one holds 2131558447, so the 19 integers from
	 * 2131558428 to 2131558446 belong to no field. From here the values again rise by one per
	 * line, up to 2131558475 at design_text_input_start_icon, a run of 29 fields.
	 */
	public static int browser_actions_context_menu_page = 2131558447;
	public static int browser_actions_context_menu_row = 2131558448;
	public static int brvah_quick_view_load_more = 2131558449;
	public static int common_dialog_exit = 2131558450;
	public static int common_horizontal_material_load_more_fail = 2131558451;
	public static int common_layout_lottie_processing = 2131558452;
	public static int common_layout_lottie_processing_dialog = 2131558453;
	public static int common_layout_min_stroke_progress_bar = 2131558454;
	public static int common_layout_processing = 2131558455;
	public static int common_layout_progress_bar = 2131558456;
	public static int common_layout_progress_bar_bg = 2131558457;
	public static int common_list_fail_reload = 2131558458;
	public static int common_toast_layout = 2131558459;
	public static int custom_dialog = 2131558460;
	public static int design_bottom_navigation_item = 2131558461;
	public static int design_bottom_sheet_dialog = 2131558462;
	public static int design_layout_snackbar = 2131558463;
	public static int design_layout_snackbar_include = 2131558464;
	public static int design_layout_tab_icon = 2131558465;
	public static int design_layout_tab_text = 2131558466;
	public static int design_menu_item_action_area = 2131558467;
	public static int design_navigation_item = 2131558468;
	public static int design_navigation_item_header = 2131558469;
	public static int design_navigation_item_separator = 2131558470;
	public static int design_navigation_item_subheader = 2131558471;
	public static int design_navigation_menu = 2131558472;
	public static int design_navigation_menu_item = 2131558473;
	public static int design_text_input_end_icon = 2131558474;
	public static int design_text_input_start_icon = 2131558475;
	/**
	 * The value jumps from 2131558475 to 2131558485, skipping the 9 integers 2131558476 through
	 * 2131558484. This field stands alone, because the next value jumps again.
	 */
	public static int dialog_no_network = 2131558485;
	/**
	 * The value jumps from 2131558485 to 2131558493, skipping the 7 integers 2131558486 through
	 * 2131558492. Like the line above, this field is a run of one.
	 */
	public static int dialog_recommend_app = 2131558493;
	/**
	 * The value jumps from 2131558493 to 2131558497, skipping 3 integers. This starts the longest
	 * unbroken run, which rises by one per line through 2131558739 at exo_track_selection_dialog,
	 * 243 fields in all. Inside such a run, a field's value equals 2131558497 plus the number of
	 * lines below this one, so this field plus 10 lines gives 2131558507 for e_activity_enhance.
	 */
	public static int e_activity_add = 2131558497;
	public static int e_activity_adjust = 2131558498;
	public static int e_activity_atmosphere = 2131558499;
	public static int e_activity_blur = 2131558500;
	public static int e_activity_clipboard = 2131558501;
	public static int e_activity_colorize = 2131558502;
	public static int e_activity_crop = 2131558503;
	public static int e_activity_cutout = 2131558504;
	public static int e_activity_de_scratch = 2131558505;
	public static int e_activity_editor = 2131558506;
	public static int e_activity_enhance = 2131558507;
	public static int e_activity_filter = 2131558508;
	public static int e_activity_frame = 2131558509;
	public static int e_activity_graffiti = 2131558510;
	public static int e_activity_local_edit = 2131558511;
	public static int e_activity_mosaic = 2131558512;
	public static int e_activity_p_s = 2131558513;
	public static int e_activity_photo_mask = 2131558514;
	public static int e_activity_quick_art_cont_rast = 2131558515;
	public static int e_activity_quick_art_double_exposure = 2131558516;
	public static int e_activity_quick_art_spiral = 2131558517;
	public static int e_activity_remove_brush = 2131558518;
	public static int e_activity_remove_text = 2131558519;
	public static int e_activity_replace_bg = 2131558520;
	public static int e_activity_replace_sky = 2131558521;
	/**
	 * This name differs from the field above only by its suffix, yet the values differ too,
	 * 2131558521 against 2131558522. Code picking one of the pair therefore gets a different
	 * integer, and swapping the names changes the value passed along.
	 */
	public static int e_activity_replace_sky_new = 2131558522;
	public static int e_activity_scan = 2131558523;
	public static int e_activity_template_text_test = 2131558524;
	public static int e_activity_test = 2131558525;
	public static int e_activity_text_editor = 2131558526;
	public static int e_activity_text_template = 2131558527;
	public static int e_base_bg_fragment = 2131558528;
	public static int e_bg_search_item = 2131558529;
	public static int e_crop_input_bottom_dialog = 2131558530;
	public static int e_crop_rv_material_item_font = 2131558531;
	public static int e_crop_rv_material_item_font_center = 2131558532;
	public static int e_crop_rv_material_line = 2131558533;
	public static int e_crop_set_ratio = 2131558534;
	public static int e_crop_set_ratio_sample = 2131558535;
	public static int e_dialog_colorize = 2131558536;
	public static int e_dialog_cont_rast = 2131558537;
	public static int e_dialog_double_exposure = 2131558538;
	public static int e_dialog_dynamic_face = 2131558539;
	public static int e_dialog_enhance = 2131558540;
	public static int e_dialog_face_num_error = 2131558541;
	public static int e_dialog_graffiti_custom_text = 2131558542;
	public static int e_dialog_loading_new = 2131558543;
	public static int e_dialog_remove_guide = 2131558544;
	public static int e_dialog_remove_scratch = 2131558545;
	public static int e_dialog_replace_sky = 2131558546;
	public static int e_dialog_sky_not_found = 2131558547;
	public static int e_dialog_spiral = 2131558548;
	public static int e_dialog_text_edit = 2131558549;
	public static int e_dialog_tips = 2131558550;
	public static int e_editor_activity_banner_ad_layout = 2131558551;
	public static int e_editor_base_child_sticker_fragment = 2131558552;
	public static int e_editor_bg_base_single_image_item = 2131558553;
	public static int e_editor_bg_image_item = 2131558554;
	public static int e_editor_bg_online_image_item = 2131558555;
	public static int e_editor_bg_status_item = 2131558556;
	public static int e_editor_bg_status_item_small = 2131558557;
	public static int e_editor_child_fragment_back_layout_content = 2131558558;
	public static int e_editor_crop_item_fragment = 2131558559;
	public static int e_editor_crop_rv_material_item = 2131558560;
	public static int e_editor_font_emoticons_content = 2131558561;
	public static int e_editor_font_typeface_content = 2131558562;
	public static int e_editor_font_typeface_panel_layout = 2131558563;
	public static int e_editor_fragment_text_editor_emoticons = 2131558564;
	public static int e_editor_fragment_text_editor_fun_emoticons_child = 2131558565;
	public static int e_editor_gallery_sticker_fragment = 2131558566;
	public static int e_editor_layout_bg_adjust_content = 2131558567;
	public static int e_editor_layout_list_gourp_name = 2131558568;
	public static int e_editor_material_shop_item = 2131558569;
	public static int e_editor_online_search_head = 2131558570;
	public static int e_editor_remove_smart_item = 2131558571;
	public static int e_editor_replace_bg_activity = 2131558572;
	public static int e_editor_replace_bg_group_item = 2131558573;
	public static int e_editor_rv_bg_title_provider = 2131558574;
	public static int e_editor_rv_item_font_typeface = 2131558575;
	public static int e_editor_rv_item_frame_test_item = 2131558576;
	public static int e_editor_rv_item_gallery_sticker = 2131558577;
	public static int e_editor_rv_item_sticker_emoji_item = 2131558578;
	public static int e_editor_rv_item_sticker_emoji_title = 2131558579;
	public static int e_editor_rv_item_sticker_tab_view = 2131558580;
	public static int e_editor_rv_item_text_editor_emoticons_content = 2131558581;
	public static int e_editor_second_child_fragment_back_layout_content = 2131558582;
	public static int e_editor_shape_fragment = 2131558583;
	public static int e_editor_sticker_child_emoji_fragment = 2131558584;
	public static int e_editor_sticker_child_material_fragment = 2131558585;
	public static int e_editor_sticker_dialog_fragment = 2131558586;
	public static int e_editor_text_color = 2131558587;
	public static int e_editor_text_setting = 2131558588;
	public static int e_editor_text_typeface = 2131558589;
	public static int e_empty_control_video = 2131558590;
	public static int e_fragment_add = 2131558591;
	public static int e_fragment_adjust = 2131558592;
	public static int e_fragment_atmosphere = 2131558593;
	public static int e_fragment_blur = 2131558594;
	public static int e_fragment_clipboard = 2131558595;
	public static int e_fragment_color_picker = 2131558596;
	public static int e_fragment_color_picker_only = 2131558597;
	public static int e_fragment_colorize = 2131558598;
	public static int e_fragment_crop = 2131558599;
	public static int e_fragment_crop_main = 2131558600;
	public static int e_fragment_crop_perspective_item = 2131558601;
	public static int e_fragment_crop_ratio = 2131558602;
	public static int e_fragment_cut_out = 2131558603;
	public static int e_fragment_descratch = 2131558604;
	public static int e_fragment_double_exposure = 2131558605;
	public static int e_fragment_dynamic_face = 2131558606;
	public static int e_fragment_editor_sticker = 2131558607;
	/**
	 * As with the pair above, a trailing digit gives a separate field: e_fragment_editor_sticker
	 * holds 2131558607 and this one holds 2131558608. The same holds for the text pair just after
	 * it, 2131558609 and 2131558610.
	 */
	public static int e_fragment_editor_sticker2 = 2131558608;
	public static int e_fragment_editor_text = 2131558609;
	public static int e_fragment_editor_text2 = 2131558610;
	public static int e_fragment_enhance = 2131558611;
	public static int e_fragment_filter = 2131558612;
	public static int e_fragment_frame = 2131558613;
	public static int e_fragment_graffiti = 2131558614;
	public static int e_fragment_graffiti_text_shadow = 2131558615;
	public static int e_fragment_graffiti_text_space = 2131558616;
	public static int e_fragment_graffiti_text_typeface = 2131558617;
	public static int e_fragment_local_edit = 2131558618;
	public static int e_fragment_mosaic = 2131558619;
	public static int e_fragment_photo_mask = 2131558620;
	public static int e_fragment_ps_favorites = 2131558621;
	public static int e_fragment_ps_main = 2131558622;
	public static int e_fragment_quick_art_rast_color = 2131558623;
	public static int e_fragment_remove_brush = 2131558624;
	public static int e_fragment_remove_brush2 = 2131558625;
	public static int e_fragment_remove_smart = 2131558626;
	public static int e_fragment_remove_text = 2131558627;
	public static int e_fragment_scan = 2131558628;
	public static int e_fragment_sticker_convert = 2131558629;
	public static int e_fragment_template_text_material = 2131558630;
	public static int e_fragment_text_bg_color = 2131558631;
	public static int e_fragment_text_blend = 2131558632;
	public static int e_fragment_text_color = 2131558633;
	public static int e_fragment_text_convert = 2131558634;
	public static int e_fragment_text_font = 2131558635;
	public static int e_fragment_text_setting = 2131558636;
	public static int e_fragment_text_shadow = 2131558637;
	public static int e_fragment_text_spacing = 2131558638;
	public static int e_fragment_text_stroke = 2131558639;
	public static int e_fragment_text_tab_bg = 2131558640;
	public static int e_fragment_text_tab_color = 2131558641;
	public static int e_fragment_text_tab_outline = 2131558642;
	public static int e_fragment_text_tab_shadow = 2131558643;
	public static int e_fragment_text_tab_strikethrough = 2131558644;
	public static int e_fragment_text_tab_underline = 2131558645;
	public static int e_fragment_text_under_line = 2131558646;
	public static int e_home_fun_item_fragment = 2131558647;
	public static int e_item_ps_copy_photo = 2131558648;
	public static int e_layout_atmosphere_adjust = 2131558649;
	public static int e_layout_bg = 2131558650;
	public static int e_layout_blend = 2131558651;
	public static int e_layout_clone_stamp_menu = 2131558652;
	public static int e_layout_color_item = 2131558653;
	/**
	 * The _2 suffix again marks a distinct field, 2131558654 against 2131558653 for
	 * e_layout_color_item, so the two are not interchangeable.
	 */
	public static int e_layout_color_item_2 = 2131558654;
	public static int e_layout_color_style = 2131558655;
	public static int e_layout_convert = 2131558656;
	public static int e_layout_crop_custom_ratio_bottom_menu = 2131558657;
	public static int e_layout_curve_menu = 2131558658;
	public static int e_layout_cutout_size_options = 2131558659;
	public static int e_layout_double_exp_brush_alpha = 2131558660;
	public static int e_layout_double_exp_brush_size = 2131558661;
	public static int e_layout_double_exp_fun = 2131558662;
	public static int e_layout_double_exp_fun_adjust = 2131558663;
	public static int e_layout_double_exp_fun_blend = 2131558664;
	public static int e_layout_double_exp_fun_eraser = 2131558665;
	public static int e_layout_double_exp_fun_mask = 2131558666;
	public static int e_layout_dynamic_face_item = 2131558667;
	public static int e_layout_editor_child_top_bar = 2131558668;
	public static int e_layout_editor_mask_top_bar = 2131558669;
	public static int e_layout_frame = 2131558670;
	public static int e_layout_hsl_menu = 2131558671;
	public static int e_layout_loading = 2131558672;
	public static int e_layout_mask = 2131558673;
	public static int e_layout_mask_size_options = 2131558674;
	public static int e_layout_music_select_dialog = 2131558675;
	public static int e_layout_no_network_tips_view = 2131558676;
	public static int e_layout_outline = 2131558677;
	public static int e_layout_progress_bar = 2131558678;
	public static int e_layout_ps_main_item = 2131558679;
	public static int e_layout_quick_art_process_anime = 2131558680;
	public static int e_layout_quick_art_toolbar = 2131558681;
	public static int e_layout_remove_brush_bottom = 2131558682;
	public static int e_layout_remove_brush_bottom2 = 2131558683;
	public static int e_layout_remove_brush_bottom_blemish = 2131558684;
	public static int e_layout_remove_brush_bottom_clone = 2131558685;
	public static int e_layout_remove_smart_loading = 2131558686;
	public static int e_layout_replace_sky_config = 2131558687;
	public static int e_layout_seamless_bg_item = 2131558688;
	public static int e_layout_search_no_net_view = 2131558689;
	public static int e_layout_search_no_result_view = 2131558690;
	public static int e_layout_shape_fun = 2131558691;
	public static int e_layout_shape_pattern = 2131558692;
	public static int e_layout_simplify_mask = 2131558693;
	public static int e_layout_sticker_bg_item = 2131558694;
	public static int e_music_rv_material_item = 2131558695;
	public static int e_music_rv_material_line = 2131558696;
	public static int e_remove_watermark_dialog = 2131558697;
	public static int e_replace_bg_adjust_fragment = 2131558698;
	public static int e_replace_bg_bg_material_item = 2131558699;
	public static int e_replace_bg_group_item = 2131558700;
	public static int e_replace_bg_material_fragment = 2131558701;
	public static int e_replace_bg_search_dialog = 2131558702;
	public static int e_replace_bg_stroke_effect_pop = 2131558703;
	public static int e_rv_item_add_fun = 2131558704;
	public static int e_rv_item_adjust_fun = 2131558705;
	public static int e_rv_item_blur_fun = 2131558706;
	public static int e_rv_item_clipboard_fun = 2131558707;
	public static int e_rv_item_color = 2131558708;
	public static int e_rv_item_color_channel = 2131558709;
	public static int e_rv_item_crop_fun = 2131558710;
	public static int e_rv_item_editor_text_fun = 2131558711;
	public static int e_rv_item_layout_template_text_material = 2131558712;
	public static int e_rv_item_main_editor_fun = 2131558713;
	public static int e_rv_item_photo_mask_menu = 2131558714;
	public static int e_rv_item_ps_favorites = 2131558715;
	public static int e_rv_item_quick_art_material_item = 2131558716;
	public static int e_rv_item_quick_art_material_line = 2131558717;
	public static int e_rv_item_replacesky_line = 2131558718;
	public static int e_rv_item_replacesky_material = 2131558719;
	public static int e_rv_item_replacesky_material_empty_view = 2131558720;
	public static int e_rv_item_replacesky_material_new = 2131558721;
	public static int e_rv_item_sky_tab = 2131558722;
	public static int e_rv_item_sky_title = 2131558723;
	public static int e_rv_item_sticker_fun = 2131558724;
	public static int e_text_color_tab_item = 2131558725;
	public static int e_view_loading = 2131558726;
	public static int e_view_loading_with_title = 2131558727;
	public static int e_window_pop_opt = 2131558728;
	public static int exo_list_divider = 2131558729;
	public static int exo_player_control_view = 2131558730;
	public static int exo_player_view = 2131558731;
	public static int exo_styled_player_control_ffwd_button = 2131558732;
	public static int exo_styled_player_control_rewind_button = 2131558733;
	public static int exo_styled_player_control_view = 2131558734;
	public static int exo_styled_player_view = 2131558735;
	public static int exo_styled_settings_list = 2131558736;
	public static int exo_styled_settings_list_item = 2131558737;
	public static int exo_styled_sub_settings_list_item = 2131558738;
	public static int exo_track_selection_dialog = 2131558739;
	/**
	 * The value skips exactly one integer, 2131558740, going from 2131558739 to 2131558741. A
	 * short run of three follows, ending at 2131558743 for ext_item_free_ratio.
	 */
	public static int ext_activity_extend_image = 2131558741;
	public static int ext_activity_extend_image_result = 2131558742;
	public static int ext_item_free_ratio = 2131558743;
	/**
	 * The value jumps from 2131558743 to 2131558757, so the 13 integers from 2131558744 to
	 * 2131558756 belong to no field. This field and the next form a run of two.
	 */
	public static int ime_base_split_test_activity = 2131558757;
	public static int ime_secondary_split_test_activity = 2131558758;
	/**
	 * The value jumps from 2131558758 to 2131558760, skipping only 2131558759, and this field
	 * stands alone.
	 */
	public static int layout_banner_ad = 2131558760;
	/**
	 * The value jumps from 2131558760 to 2131558765, skipping the 4 integers 2131558761 through
	 * 2131558764.
	 */
	public static int layout_export = 2131558765;
	/**
	 * The value jumps from 2131558765 to 2131558779, skipping the 13 integers 2131558766 through
	 * 2131558778. This field and the next form a run of two, ending at 2131558780.
	 */
	public static int layout_load_more_horizontal = 2131558779;
	public static int layout_load_more_vertical = 2131558780;
	/**
	 * The value jumps from 2131558780 to 2131558784, skipping 3 integers. A run of two follows,
	 * ending at 2131558785.
	 */
	public static int layout_native_ad_gallery = 2131558784;
	public static int layout_native_ad_language = 2131558785;
	/**
	 * The value jumps from 2131558785 to 2131558794, skipping the 8 integers 2131558786 through
	 * 2131558793. This field stands alone.
	 */
	public static int layout_view_loading = 2131558794;
	/**
	 * The value skips only 2131558795 before this one. A run of 92 fields starts here at
	 * 2131558796 and rises by one per line through 2131558887 at
	 * mtrl_picker_text_input_date_range.
	 */
	public static int lib_common_material_load_more_horizontal = 2131558796;
	public static int lib_common_material_load_more_horizontal_2 = 2131558797;
	public static int lib_common_material_load_more_horizontal_3 = 2131558798;
	public static int m3_alert_dialog = 2131558799;
	public static int m3_alert_dialog_actions = 2131558800;
	public static int m3_alert_dialog_title = 2131558801;
	public static int m3_auto_complete_simple_item = 2131558802;
	public static int material_activity_material_center = 2131558803;
	public static int material_activity_multiple_manage = 2131558804;
	public static int material_activity_multiple_type_material_center = 2131558805;
	public static int material_activity_single_material_center = 2131558806;
	public static int material_chip_input_combo = 2131558807;
	public static int material_clock_display = 2131558808;
	public static int material_clock_display_divider = 2131558809;
	public static int material_clock_period_toggle = 2131558810;
	public static int material_clock_period_toggle_land = 2131558811;
	public static int material_clockface_textview = 2131558812;
	public static int material_clockface_view = 2131558813;
	public static int material_detail_activity = 2131558814;
	public static int material_dialog_copy = 2131558815;
	public static int material_dialog_new_alert_dialog = 2131558816;
	public static int material_dialog_report = 2131558817;
	public static int material_download_material_ad = 2131558818;
	public static int material_e_rv_item_net_font = 2131558819;
	public static int material_e_rv_item_net_font_mange = 2131558820;
	public static int material_font_detail = 2131558821;
	public static int material_fragment_import_typeface_list = 2131558822;
	public static int material_fragment_import_typeface_main = 2131558823;
	public static int material_fragment_material_center = 2131558824;
	public static int material_fragment_material_center_detail = 2131558825;
	public static int material_fragment_material_center_mangement = 2131558826;
	public static int material_fragment_public_directory = 2131558827;
	public static int material_fragment_viewpager_main = 2131558828;
	public static int material_layout_dialog_material_download_ad = 2131558829;
	public static int material_layout_list_empty_load_view = 2131558830;
	public static int material_layout_load_more_horizontal = 2131558831;
	public static int material_layout_load_more_vertical = 2131558832;
	public static int material_layout_material_center_detail_sticker = 2131558833;
	public static int material_layout_material_detail_tutorial_video = 2131558834;
	public static int material_layout_progress_bar = 2131558835;
	public static int material_material_center_vip_card = 2131558836;
	public static int material_media_control = 2131558837;
	public static int material_native_ad_max_layout = 2131558838;
	public static int material_native_ad_medium_layout = 2131558839;
	public static int material_no_network_empty_view = 2131558840;
	public static int material_radial_view_group = 2131558841;
	public static int material_rv_item_import_font = 2131558842;
	public static int material_rv_item_manage_template_text_item = 2131558843;
	public static int material_rv_item_material_center_management = 2131558844;
	public static int material_rv_item_material_item = 2131558845;
	public static int material_rv_item_material_item_one_line = 2131558846;
	public static int material_rv_item_material_item_tutorial = 2131558847;
	public static int material_rv_item_max_ad = 2131558848;
	public static int material_rv_item_medium_ad_item = 2131558849;
	public static int material_rv_item_template_text_item_provider = 2131558850;
	public static int material_rv_item_typeface_item = 2131558851;
	public static int material_textinput_timepicker = 2131558852;
	public static int material_time_chip = 2131558853;
	public static int material_time_input = 2131558854;
	public static int material_timepicker = 2131558855;
	public static int material_timepicker_dialog = 2131558856;
	public static int material_timepicker_textinput_display = 2131558857;
	public static int mtrl_alert_dialog = 2131558858;
	public static int mtrl_alert_dialog_actions = 2131558859;
	public static int mtrl_alert_dialog_title = 2131558860;
	public static int mtrl_alert_select_dialog_item = 2131558861;
	public static int mtrl_alert_select_dialog_multichoice = 2131558862;
	public static int mtrl_alert_select_dialog_singlechoice = 2131558863;
	public static int mtrl_auto_complete_simple_item = 2131558864;
	public static int mtrl_calendar_day = 2131558865;
	public static int mtrl_calendar_day_of_week = 2131558866;
	public static int mtrl_calendar_days_of_week = 2131558867;
	public static int mtrl_calendar_horizontal = 2131558868;
	public static int mtrl_calendar_month = 2131558869;
	public static int mtrl_calendar_month_labeled = 2131558870;
	public static int mtrl_calendar_month_navigation = 2131558871;
	public static int mtrl_calendar_months = 2131558872;
	public static int mtrl_calendar_vertical = 2131558873;
	public static int mtrl_calendar_year = 2131558874;
	public static int mtrl_layout_snackbar = 2131558875;
	public static int mtrl_layout_snackbar_include = 2131558876;
	public static int mtrl_navigation_rail_item = 2131558877;
	public static int mtrl_picker_actions = 2131558878;
	public static int mtrl_picker_dialog = 2131558879;
	public static int mtrl_picker_fullscreen = 2131558880;
	public static int mtrl_picker_header_dialog = 2131558881;
	public static int mtrl_picker_header_fullscreen = 2131558882;
	public static int mtrl_picker_header_selection_text = 2131558883;
	public static int mtrl_picker_header_title_text = 2131558884;
	public static int mtrl_picker_header_toggle = 2131558885;
	public static int mtrl_picker_text_input_date = 2131558886;
	public static int mtrl_picker_text_input_date_range = 2131558887;
	/**
	 * The value skips 2131558888, one integer, going from 2131558887 to 2131558889. A run of 15
	 * fields follows, ending at 2131558903 for notification_template_part_time.
	 */
	public static int notification_action = 2131558889;
	public static int notification_action_tombstone = 2131558890;
	public static int notification_media_action = 2131558891;
	public static int notification_media_cancel_action = 2131558892;
	public static int notification_template_big_media = 2131558893;
	public static int notification_template_big_media_custom = 2131558894;
	public static int notification_template_big_media_narrow = 2131558895;
	public static int notification_template_big_media_narrow_custom = 2131558896;
	public static int notification_template_custom_big = 2131558897;
	public static int notification_template_icon_group = 2131558898;
	public static int notification_template_lines_media = 2131558899;
	public static int notification_template_media = 2131558900;
	public static int notification_template_media_custom = 2131558901;
	public static int notification_template_part_chronometer = 2131558902;
	public static int notification_template_part_time = 2131558903;
	/**
	 * The value jumps from 2131558903 to 2131558922, so the 18 integers from 2131558904 to
	 * 2131558921 belong to no field. The last run starts here and rises by one per line to the
	 * final field, 36 fields in all.
	 */
	public static int select_dialog_item_material = 2131558922;
	public static int select_dialog_multichoice_material = 2131558923;
	public static int select_dialog_singlechoice_material = 2131558924;
	public static int splash_screen_view = 2131558925;
	public static int support_simple_spinner_dropdown_item = 2131558926;
	public static int test_action_chip = 2131558927;
	public static int test_chip_zero_corner_radius = 2131558928;
	public static int test_design_checkbox = 2131558929;
	public static int test_design_radiobutton = 2131558930;
	public static int test_exposed_dropdown_menu = 2131558931;
	public static int test_navigation_bar_item_layout = 2131558932;
	public static int test_reflow_chipgroup = 2131558933;
	public static int test_toolbar = 2131558934;
	public static int test_toolbar_custom_background = 2131558935;
	public static int test_toolbar_elevation = 2131558936;
	public static int test_toolbar_surface = 2131558937;
	public static int text_view_with_line_height_from_appearance = 2131558938;
	public static int text_view_with_line_height_from_layout = 2131558939;
	public static int text_view_with_line_height_from_style = 2131558940;
	public static int text_view_with_theme_line_height = 2131558941;
	public static int text_view_without_line_height = 2131558942;
	public static int ucrop_activity_photobox = 2131558943;
	public static int ucrop_aspect_ratio = 2131558944;
	public static int ucrop_controls = 2131558945;
	public static int ucrop_fragment_photobox = 2131558946;
	public static int ucrop_layout_rotate_wheel = 2131558947;
	public static int ucrop_layout_scale_wheel = 2131558948;
	public static int ucrop_view = 2131558949;
	public static int video_brightness = 2131558950;
	public static int video_layout_ad = 2131558951;
	public static int video_layout_custom = 2131558952;
	public static int video_layout_normal = 2131558953;
	public static int video_layout_sample_ad = 2131558954;
	public static int video_layout_standard = 2131558955;
	public static int video_progress_dialog = 2131558956;
	/**
	 * This is the last and largest value, 2131558957. The values span 2131558400 to 2131558957, or
	 * 558 integers: 457 are held by fields and the 101 in the gaps by none. Because every value is
	 * larger than the one before it, no two fields share a value, so each value maps back to
	 * exactly one name. All values are positive and below Integer.MAX_VALUE, 2147483647, with
	 * 15924690 of room left above this one before int arithmetic on them would overflow.
	 */
	public static int video_volume_dialog = 2131558957;
}
