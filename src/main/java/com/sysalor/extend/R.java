package com.sysalor.extend;

public final class R {
    private R() {}

    public static final class anim {
        public static int abc_fade_in = 0x7f010000;
        public static int abc_fade_out = 0x7f010001;
        public static int abc_grow_fade_in_from_bottom = 0x7f010002;
        public static int abc_popup_enter = 0x7f010003;
        public static int abc_popup_exit = 0x7f010004;
        public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
        public static int abc_slide_in_bottom = 0x7f010006;
        public static int abc_slide_in_top = 0x7f010007;
        public static int abc_slide_out_bottom = 0x7f010008;
        public static int abc_slide_out_top = 0x7f010009;
        public static int abc_tooltip_enter = 0x7f01000a;
        public static int abc_tooltip_exit = 0x7f01000b;
        public static int anim_id_photo_bottom_in = 0x7f010011;
        public static int anim_id_photo_bottom_out = 0x7f010012;
        public static int anim_id_photo_bottom_pop_back_in = 0x7f010013;
        public static int anim_id_photo_bottom_pop_back_out = 0x7f010014;
        public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001a;
        public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001b;
        public static int btn_checkbox_to_checked_icon_null_animation = 0x7f01001c;
        public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001d;
        public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001e;
        public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001f;
        public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010020;
        public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010021;
        public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010022;
        public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010023;
        public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010024;
        public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010025;
        public static int common_anim_down = 0x7f010028;
        public static int common_anim_up = 0x7f010029;
        public static int design_bottom_sheet_slide_in = 0x7f01002a;
        public static int design_bottom_sheet_slide_out = 0x7f01002b;
        public static int design_snackbar_in = 0x7f01002c;
        public static int design_snackbar_out = 0x7f01002d;
        public static int e_anim_alpha_in = 0x7f01002e;
        public static int e_anim_alpha_out = 0x7f01002f;
        public static int e_anim_fragment_enter = 0x7f010030;
        public static int e_anim_fragment_out = 0x7f010031;
        public static int e_anim_rotate = 0x7f010032;
        public static int fragment_fast_out_extra_slow_in = 0x7f010033;
        public static int material_anim_rotate = 0x7f010034;
        public static int material_slide_default = 0x7f010035;
        public static int material_slide_in = 0x7f010036;
        public static int material_slide_out = 0x7f010037;
        public static int mtrl_bottom_sheet_slide_in = 0x7f010038;
        public static int mtrl_bottom_sheet_slide_out = 0x7f010039;
        public static int mtrl_card_lowers_interpolator = 0x7f01003a;
        public static int nav_default_enter_anim = 0x7f01003b;
        public static int nav_default_exit_anim = 0x7f01003c;
        public static int nav_default_pop_enter_anim = 0x7f01003d;
        public static int nav_default_pop_exit_anim = 0x7f01003e;
        public static int ucrop_loader_circle_path = 0x7f01003f;
        public static int ucrop_loader_circle_scale = 0x7f010040;

        private anim() {}
    }

    public static final class animator {
        public static int design_appbar_state_list_animator = 0x7f020000;
        public static int design_fab_hide_motion_spec = 0x7f020001;
        public static int design_fab_show_motion_spec = 0x7f020002;
        public static int fragment_close_enter = 0x7f020003;
        public static int fragment_close_exit = 0x7f020004;
        public static int fragment_fade_enter = 0x7f020005;
        public static int fragment_fade_exit = 0x7f020006;
        public static int fragment_open_enter = 0x7f020007;
        public static int fragment_open_exit = 0x7f020008;
        public static int linear_indeterminate_line1_head_interpolator = 0x7f020009;
        public static int linear_indeterminate_line1_tail_interpolator = 0x7f02000a;
        public static int linear_indeterminate_line2_head_interpolator = 0x7f02000b;
        public static int linear_indeterminate_line2_tail_interpolator = 0x7f02000c;
        public static int m3_btn_elevated_btn_state_list_anim = 0x7f02000d;
        public static int m3_btn_state_list_anim = 0x7f02000e;
        public static int m3_card_elevated_state_list_anim = 0x7f02000f;
        public static int m3_card_state_list_anim = 0x7f020010;
        public static int m3_chip_state_list_anim = 0x7f020011;
        public static int m3_elevated_chip_state_list_anim = 0x7f020012;
        public static int mtrl_btn_state_list_anim = 0x7f020013;
        public static int mtrl_btn_unelevated_state_list_anim = 0x7f020014;
        public static int mtrl_card_state_list_anim = 0x7f020015;
        public static int mtrl_chip_state_list_anim = 0x7f020016;
        public static int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020017;
        public static int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020018;
        public static int mtrl_extended_fab_hide_motion_spec = 0x7f020019;
        public static int mtrl_extended_fab_show_motion_spec = 0x7f02001a;
        public static int mtrl_extended_fab_state_list_animator = 0x7f02001b;
        public static int mtrl_fab_hide_motion_spec = 0x7f02001c;
        public static int mtrl_fab_show_motion_spec = 0x7f02001d;
        public static int mtrl_fab_transformation_sheet_collapse_spec = 0x7f02001e;
        public static int mtrl_fab_transformation_sheet_expand_spec = 0x7f02001f;
        public static int nav_default_enter_anim = 0x7f020020;
        public static int nav_default_exit_anim = 0x7f020021;
        public static int nav_default_pop_enter_anim = 0x7f020022;
        public static int nav_default_pop_exit_anim = 0x7f020023;

        private animator() {}
    }

    public static final class array {
        public static int common_progress_colors = 0x7f030000;
        public static int common_progress_colors_bg = 0x7f030001;
        public static int e_cartoon_crop_ratio_group = 0x7f030003;
        public static int e_cartoon_crop_ratio_icon_group_normal = 0x7f030004;
        public static int e_cartoon_crop_ratio_name_group = 0x7f030005;
        public static int e_common_progress_colors_white = 0x7f030006;
        public static int e_crop_ratio_group_1 = 0x7f030007;
        public static int e_crop_ratio_group_2 = 0x7f030008;
        public static int e_crop_ratio_icon_group_1_normal = 0x7f030009;
        public static int e_crop_ratio_icon_group_1_select = 0x7f03000a;
        public static int e_crop_ratio_icon_group_2_normal = 0x7f03000b;
        public static int e_crop_ratio_name_group_1 = 0x7f03000c;
        public static int e_crop_ratio_name_group_2 = 0x7f03000d;
        public static int e_progress_colors = 0x7f03000e;
        public static int exo_playback_speeds = 0x7f03000f;
        public static int exo_speed_multiplied_by_100 = 0x7f030010;
        public static int material_progress_colors = 0x7f030011;

        private array() {}
    }

    public static final class bool {
        public static int abc_action_bar_embed_tabs = 0x7f050000;
        public static int abc_config_actionMenuItemAllCaps = 0x7f050001;
        public static int enable_system_alarm_service_default = 0x7f050002;
        public static int enable_system_foreground_service_default = 0x7f050003;
        public static int enable_system_job_service_default = 0x7f050004;
        public static int mtrl_btn_textappearance_all_caps = 0x7f050005;
        public static int workmanager_test_configuration = 0x7f050006;

        private bool() {}
    }

    public static final class font {
        public static int montserrat_blackitalic = 0x7f090000;
        public static int roboto_black = 0x7f090001;
        public static int roboto_bold = 0x7f090002;
        public static int roboto_light = 0x7f090003;
        public static int roboto_medium = 0x7f090004;
        public static int roboto_medium_numbers = 0x7f090005;
        public static int roboto_regular = 0x7f090006;
        public static int zihun8hao = 0x7f090007;

        private font() {}
    }

    public static final class integer {
        public static int abc_config_activityDefaultDur = 0x7f0b0000;
        public static int abc_config_activityShortDur = 0x7f0b0001;
        public static int app_bar_elevation_anim_duration = 0x7f0b0002;
        public static int bottom_sheet_slide_duration = 0x7f0b0003;
        public static int cancel_button_image_alpha = 0x7f0b0004;
        public static int config_navAnimTime = 0x7f0b0005;
        public static int config_tooltipAnimTime = 0x7f0b0006;
        public static int cpb_default_max_sweep_angle = 0x7f0b0007;
        public static int cpb_default_min_sweep_angle = 0x7f0b0008;
        public static int default_icon_animation_duration = 0x7f0b0009;
        public static int design_snackbar_text_max_lines = 0x7f0b000a;
        public static int design_tab_indicator_anim_duration_ms = 0x7f0b000b;
        public static int exo_media_button_opacity_percentage_disabled = 0x7f0b000c;
        public static int exo_media_button_opacity_percentage_enabled = 0x7f0b000d;
        public static int google_play_services_version = 0x7f0b000e;
        public static int hide_password_duration = 0x7f0b000f;
        public static int m3_btn_anim_delay_ms = 0x7f0b0011;
        public static int m3_btn_anim_duration_ms = 0x7f0b0012;
        public static int m3_card_anim_delay_ms = 0x7f0b0013;
        public static int m3_card_anim_duration_ms = 0x7f0b0014;
        public static int m3_chip_anim_duration = 0x7f0b0015;
        public static int m3_sys_motion_duration_100 = 0x7f0b0016;
        public static int m3_sys_motion_duration_1000 = 0x7f0b0017;
        public static int m3_sys_motion_duration_150 = 0x7f0b0018;
        public static int m3_sys_motion_duration_200 = 0x7f0b0019;
        public static int m3_sys_motion_duration_250 = 0x7f0b001a;
        public static int m3_sys_motion_duration_300 = 0x7f0b001b;
        public static int m3_sys_motion_duration_350 = 0x7f0b001c;
        public static int m3_sys_motion_duration_400 = 0x7f0b001d;
        public static int m3_sys_motion_duration_450 = 0x7f0b001e;
        public static int m3_sys_motion_duration_50 = 0x7f0b001f;
        public static int m3_sys_motion_duration_500 = 0x7f0b0020;
        public static int m3_sys_motion_duration_550 = 0x7f0b0021;
        public static int m3_sys_motion_duration_600 = 0x7f0b0022;
        public static int m3_sys_motion_duration_700 = 0x7f0b0023;
        public static int m3_sys_motion_duration_800 = 0x7f0b0024;
        public static int m3_sys_motion_duration_900 = 0x7f0b0025;
        public static int m3_sys_motion_path = 0x7f0b0026;
        public static int material_motion_duration_long_1 = 0x7f0b0027;
        public static int material_motion_duration_long_2 = 0x7f0b0028;
        public static int material_motion_duration_medium_1 = 0x7f0b0029;
        public static int material_motion_duration_medium_2 = 0x7f0b002a;
        public static int material_motion_duration_short_1 = 0x7f0b002b;
        public static int material_motion_duration_short_2 = 0x7f0b002c;
        public static int material_motion_path = 0x7f0b002d;
        public static int mtrl_badge_max_character_count = 0x7f0b002e;
        public static int mtrl_btn_anim_delay_ms = 0x7f0b002f;
        public static int mtrl_btn_anim_duration_ms = 0x7f0b0030;
        public static int mtrl_calendar_header_orientation = 0x7f0b0031;
        public static int mtrl_calendar_selection_text_lines = 0x7f0b0032;
        public static int mtrl_calendar_year_selector_span = 0x7f0b0033;
        public static int mtrl_card_anim_delay_ms = 0x7f0b0034;
        public static int mtrl_card_anim_duration_ms = 0x7f0b0035;
        public static int mtrl_chip_anim_duration = 0x7f0b0036;
        public static int mtrl_tab_indicator_anim_duration_ms = 0x7f0b0037;
        public static int mtrl_view_gone = 0x7f0b0038;
        public static int mtrl_view_invisible = 0x7f0b0039;
        public static int mtrl_view_visible = 0x7f0b003a;
        public static int show_password_duration = 0x7f0b003b;
        public static int status_bar_notification_info_maxnum = 0x7f0b003c;
        public static int trans_id_90001 = 0x7f0b003d;
        public static int trans_id_90002 = 0x7f0b003e;
        public static int trans_id_90003 = 0x7f0b003f;
        public static int trans_id_90004 = 0x7f0b0040;
        public static int trans_id_90005 = 0x7f0b0041;
        public static int trans_id_90006 = 0x7f0b0042;
        public static int trans_id_90007 = 0x7f0b0043;
        public static int trans_id_90008 = 0x7f0b0044;
        public static int trans_id_90009 = 0x7f0b0045;
        public static int trans_id_90010 = 0x7f0b0046;
        public static int trans_id_90011 = 0x7f0b0047;
        public static int trans_id_90012 = 0x7f0b0048;
        public static int trans_id_90013 = 0x7f0b0049;
        public static int trans_id_90014 = 0x7f0b004a;
        public static int trans_id_90015 = 0x7f0b004b;
        public static int trans_id_90016 = 0x7f0b004c;
        public static int trans_id_90017 = 0x7f0b004d;
        public static int trans_id_90018 = 0x7f0b004e;
        public static int trans_id_90019 = 0x7f0b004f;
        public static int trans_id_90020 = 0x7f0b0050;
        public static int trans_id_90021 = 0x7f0b0051;
        public static int trans_id_90022 = 0x7f0b0052;
        public static int trans_id_90023 = 0x7f0b0053;
        public static int trans_id_90024 = 0x7f0b0054;
        public static int ucrop_progress_loading_anim_time = 0x7f0b0055;

        private integer() {}
    }

    public static final class interpolator {
        public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0c0000;
        public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0c0001;
        public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0c0002;
        public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0c0003;
        public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0c0004;
        public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0c0005;
        public static int fast_out_slow_in = 0x7f0c0006;
        public static int mtrl_fast_out_linear_in = 0x7f0c0007;
        public static int mtrl_fast_out_slow_in = 0x7f0c0008;
        public static int mtrl_linear = 0x7f0c0009;
        public static int mtrl_linear_out_slow_in = 0x7f0c000a;

        private interpolator() {}
    }

    public static final class menu {
        public static int ucrop_menu_activity = 0x7f0e0000;

        private menu() {}
    }

    public static final class plurals {
        public static int exo_controls_fastforward_by_amount_description = 0x7f100000;
        public static int exo_controls_rewind_by_amount_description = 0x7f100001;
        public static int mtrl_badge_content_description = 0x7f100002;

        private plurals() {}
    }

    public static final class raw {
        public static int ai_remove = 0x7f110000;
        public static int common_loading_anim = 0x7f110003;
        public static int e_cutout_lasso_tutorial = 0x7f110005;
        public static int editor_transparent = 0x7f110006;
        public static int guide_video_cont_rast = 0x7f110007;
        public static int guide_video_double_exposure = 0x7f110008;
        public static int guide_video_dynamic_face = 0x7f110009;
        public static int guide_video_replace_sky = 0x7f11000a;
        public static int guide_video_spiral = 0x7f11000b;
        public static int heart = 0x7f11000c;
        public static int heart_sdf = 0x7f11000d;
        public static int heart_sdf16 = 0x7f11000e;
        public static int keep = 0x7f11000f;
        public static int lottie_ai_icon = 0x7f110010;
        public static int lottie_dots = 0x7f110016;
        public static int lottie_loading_anim = 0x7f11001c;
        public static int lottie_remove_vip_click = 0x7f110021;
        public static int lottie_stars = 0x7f110023;
        public static int lottie_success = 0x7f110024;
        public static int material_download_anim = 0x7f110026;
        public static int remove_smart_btn_make = 0x7f110027;
        public static int remove_smart_make = 0x7f110028;
        public static int remove_smart_scan = 0x7f110029;
        public static int star = 0x7f11002a;
        public static int star_sdf = 0x7f11002b;
        public static int star_sdf16 = 0x7f11002c;

        private raw() {}
    }

    public static final class xml {
        public static int e_file_paths = 0x7f150001;
        public static int e_remove_scene = 0x7f150002;
        public static int image_share_filepaths = 0x7f150004;
        public static int standalone_badge = 0x7f150006;
        public static int standalone_badge_gravity_bottom_end = 0x7f150007;
        public static int standalone_badge_gravity_bottom_start = 0x7f150008;
        public static int standalone_badge_gravity_top_start = 0x7f150009;
        public static int standalone_badge_offset = 0x7f15000a;

        private xml() {}
    }
}
