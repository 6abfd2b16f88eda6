/*
 * Gives each drawable resource a named integer ID that a caller passes to a resource lookup or to
 * a view method taking a drawable ID. The table holds only data, and nothing here reads or writes
 * these fields. Their values matter only as keys, so test them by equality and never by order or
 * arithmetic. Every entry shares the prefix 0x7f08, which keeps these IDs apart from the 0x7f01
 * animation IDs and 0x7f02 animator IDs in the neighbouring classes.
 */
package com.sysalor.material;

/**
 * The class is final, has a private constructor and holds only static fields, so it is never
 * instantiated or subclassed. A new field needs a value no other field uses, because a lookup
 * resolves by the number alone.
 */
public final class R$drawable {
    /**
     * The field is a mutable public static rather than a constant, so a reference compiles to a
     * field read and sees whatever value the field holds at runtime. Case labels cannot use it.
     */
    public static int abc_ab_share_pack_mtrl_alpha=0x7f080006;
    public static int abc_action_bar_item_background_material=0x7f080007;
    public static int abc_btn_borderless_material=0x7f080008;
    public static int abc_btn_check_material=0x7f080009;
    public static int abc_btn_check_material_anim=0x7f08000a;
    /**
     * Names ending in a number, such as _000 and _015, are just separate IDs: 0x7f08000b and
     * 0x7f08000c. The suffix is part of the name and plays no part in any computation here.
     */
    public static int abc_btn_check_to_on_mtrl_000=0x7f08000b;
    public static int abc_btn_check_to_on_mtrl_015=0x7f08000c;
    public static int abc_btn_colored_material=0x7f08000d;
    public static int abc_btn_default_mtrl_shape=0x7f08000e;
    public static int abc_btn_radio_material=0x7f08000f;
    public static int abc_btn_radio_material_anim=0x7f080010;
    public static int abc_btn_radio_to_on_mtrl_000=0x7f080011;
    public static int abc_btn_radio_to_on_mtrl_015=0x7f080012;
    /**
     * These two switch entries happen to be adjacent, at 0x7f080013 and 0x7f080014. That adjacency
     * is not a rule for other pairs, so never reach one ID from another by adding 1.
     */
    public static int abc_btn_switch_to_on_mtrl_00001=0x7f080013;
    public static int abc_btn_switch_to_on_mtrl_00012=0x7f080014;
    public static int abc_cab_background_internal_bg=0x7f080015;
    public static int abc_cab_background_top_material=0x7f080016;
    public static int abc_cab_background_top_mtrl_alpha=0x7f080017;
    public static int abc_control_background_material=0x7f080018;
    public static int abc_dialog_material_background=0x7f080019;
    public static int abc_edit_text_material=0x7f08001a;
    public static int abc_ic_ab_back_material=0x7f08001b;
    public static int abc_ic_arrow_drop_right_black_24dp=0x7f08001c;
    public static int abc_ic_clear_material=0x7f08001d;
    public static int abc_ic_commit_search_api_mtrl_alpha=0x7f08001e;
    public static int abc_ic_go_search_api_material=0x7f08001f;
    public static int abc_ic_menu_copy_mtrl_am_alpha=0x7f080020;
    public static int abc_ic_menu_cut_mtrl_alpha=0x7f080021;
    public static int abc_ic_menu_overflow_material=0x7f080022;
    public static int abc_ic_menu_paste_mtrl_am_alpha=0x7f080023;
    public static int abc_ic_menu_selectall_mtrl_alpha=0x7f080024;
    public static int abc_ic_menu_share_mtrl_alpha=0x7f080025;
    public static int abc_ic_search_api_material=0x7f080026;
    public static int abc_ic_voice_search_api_material=0x7f080027;
    public static int abc_item_background_holo_dark=0x7f080028;
    public static int abc_item_background_holo_light=0x7f080029;
    public static int abc_list_divider_material=0x7f08002a;
    public static int abc_list_divider_mtrl_alpha=0x7f08002b;
    public static int abc_list_focused_holo=0x7f08002c;
    public static int abc_list_longpressed_holo=0x7f08002d;
    public static int abc_list_pressed_holo_dark=0x7f08002e;
    public static int abc_list_pressed_holo_light=0x7f08002f;
    public static int abc_list_selector_background_transition_holo_dark=0x7f080030;
    public static int abc_list_selector_background_transition_holo_light=0x7f080031;
    public static int abc_list_selector_disabled_holo_dark=0x7f080032;
    public static int abc_list_selector_disabled_holo_light=0x7f080033;
    public static int abc_list_selector_holo_dark=0x7f080034;
    public static int abc_list_selector_holo_light=0x7f080035;
    public static int abc_menu_hardkey_panel_mtrl_mult=0x7f080036;
    public static int abc_popup_background_mtrl_mult=0x7f080037;
    public static int abc_ratingbar_indicator_material=0x7f080038;
    public static int abc_ratingbar_material=0x7f080039;
    public static int abc_ratingbar_small_material=0x7f08003a;
    public static int abc_scrubber_control_off_mtrl_alpha=0x7f08003b;
    public static int abc_scrubber_control_to_pressed_mtrl_000=0x7f08003c;
    public static int abc_scrubber_control_to_pressed_mtrl_005=0x7f08003d;
    public static int abc_scrubber_primary_mtrl_alpha=0x7f08003e;
    public static int abc_scrubber_track_mtrl_alpha=0x7f08003f;
    public static int abc_seekbar_thumb_material=0x7f080040;
    public static int abc_seekbar_tick_mark_material=0x7f080041;
    public static int abc_seekbar_track_material=0x7f080042;
    public static int abc_spinner_mtrl_am_alpha=0x7f080043;
    public static int abc_spinner_textfield_background_material=0x7f080044;
    public static int abc_star_black_48dp=0x7f080045;
    public static int abc_star_half_black_48dp=0x7f080046;
    public static int abc_switch_thumb_material=0x7f080047;
    public static int abc_switch_track_mtrl_alpha=0x7f080048;
    public static int abc_tab_indicator_material=0x7f080049;
    public static int abc_tab_indicator_mtrl_alpha=0x7f08004a;
    public static int abc_text_cursor_material=0x7f08004b;
    public static int abc_text_select_handle_left_mtrl=0x7f08004c;
    public static int abc_text_select_handle_middle_mtrl=0x7f08004d;
    public static int abc_text_select_handle_right_mtrl=0x7f08004e;
    public static int abc_textfield_activated_mtrl_alpha=0x7f08004f;
    public static int abc_textfield_default_mtrl_alpha=0x7f080050;
    public static int abc_textfield_search_activated_mtrl_alpha=0x7f080051;
    public static int abc_textfield_search_default_mtrl_alpha=0x7f080052;
    public static int abc_textfield_search_material=0x7f080053;
    public static int abc_vector_test=0x7f080054;
    /**
     * The values jump here from 0x7f080054 to 0x7f080067. Values still rise strictly down the
     * whole table, so no two fields share an ID and a reverse lookup from ID to name finds at most
     * one field.
     */
    public static int avd_hide_password=0x7f080067;
    public static int avd_show_password=0x7f080068;
    /**
     * The checkbox IDs run 0x7f0800cb to 0x7f0800ce and the radio IDs 0x7f0800d1 to 0x7f0800d4.
     * The four values between the groups belong to no field in this table.
     */
    public static int btn_checkbox_checked_mtrl=0x7f0800cb;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0800cc;
    public static int btn_checkbox_unchecked_mtrl=0x7f0800cd;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0800ce;
    public static int btn_radio_off_mtrl=0x7f0800d1;
    public static int btn_radio_off_to_on_mtrl_animation=0x7f0800d2;
    public static int btn_radio_on_mtrl=0x7f0800d3;
    public static int btn_radio_on_to_off_mtrl_animation=0x7f0800d4;
    /**
     * The design_ entries are five consecutive values, 0x7f08010f through 0x7f080113. Referencing
     * the field rather than writing one of these numbers keeps the compile-time check that the
     * name exists.
     */
    public static int design_fab_background=0x7f08010f;
    public static int design_ic_visibility=0x7f080110;
    public static int design_ic_visibility_off=0x7f080111;
    public static int design_password_eye=0x7f080112;
    public static int design_snackbar_background=0x7f080113;
    /**
     * ic_clock_black_24dp at 0x7f080396 and ic_keyboard_black_24dp at 0x7f0803d0 differ by 0x3a,
     * which is 58. Distances like this carry no meaning to rely on.
     */
    public static int ic_clock_black_24dp=0x7f080396;
    public static int ic_keyboard_black_24dp=0x7f0803d0;
    public static int ic_m3_chip_check=0x7f0803d7;
    public static int ic_m3_chip_checked_circle=0x7f0803d8;
    public static int ic_m3_chip_close=0x7f0803d9;
    public static int ic_mtrl_checked_circle=0x7f0803dd;
    public static int ic_mtrl_chip_checked_black=0x7f0803de;
    public static int ic_mtrl_chip_checked_circle=0x7f0803df;
    public static int ic_mtrl_chip_close_circle=0x7f0803e0;
    /**
     * The m3_ group occupies 0x7f080433 to 0x7f08043a, eight IDs for eight fields with no break.
     */
    public static int m3_appbar_background=0x7f080433;
    public static int m3_popupmenu_background_overlay=0x7f080434;
    public static int m3_radiobutton_ripple=0x7f080435;
    public static int m3_selection_control_ripple=0x7f080436;
    public static int m3_tabs_background=0x7f080437;
    public static int m3_tabs_line_indicator=0x7f080438;
    public static int m3_tabs_rounded_line_indicator=0x7f080439;
    public static int m3_tabs_transparent_background=0x7f08043a;
    /**
     * The material_ block runs without a break from 0x7f08043d to 0x7f080481: 0x481 minus 0x43d is
     * 0x44, or 68, plus one gives 69 fields. Inserting a field here would need a value outside
     * that run, since every value inside it is taken.
     */
    public static int material_bg_ad_call_action=0x7f08043d;
    public static int material_bg_ad_tag=0x7f08043e;
    public static int material_bg_ad_tag_2=0x7f08043f;
    public static int material_bg_ad_text=0x7f080440;
    public static int material_bg_btn_gradient=0x7f080441;
    public static int material_bg_btn_grey=0x7f080442;
    public static int material_bg_dialog_material_download=0x7f080443;
    public static int material_bg_material_item_use_btn=0x7f080444;
    public static int material_bg_reload_ad=0x7f080445;
    public static int material_bg_texture_select1=0x7f080446;
    public static int material_bg_tv_origin=0x7f080447;
    public static int material_btn_retry=0x7f080448;
    public static int material_card_fg=0x7f080449;
    public static int material_center_vip_card_text_desc=0x7f08044a;
    public static int material_cursor_drawable=0x7f08044b;
    public static int material_delete_3=0x7f08044c;
    public static int material_delete_icon=0x7f08044d;
    public static int material_detail_get_vip_bg=0x7f08044e;
    public static int material_favorites=0x7f08044f;
    public static int material_file=0x7f080450;
    public static int material_fontcolor=0x7f080451;
    public static int material_ic_ad_close=0x7f080452;
    public static int material_ic_ad_tag=0x7f080453;
    public static int material_ic_add=0x7f080454;
    public static int material_ic_back=0x7f080455;
    public static int material_ic_calendar_black_24dp=0x7f080456;
    public static int material_ic_clear_black_24dp=0x7f080457;
    public static int material_ic_dark_circle_close=0x7f080458;
    public static int material_ic_edit_black_24dp=0x7f080459;
    public static int material_ic_export_white=0x7f08045a;
    public static int material_ic_fav=0x7f08045b;
    public static int material_ic_favorite_normal=0x7f08045c;
    public static int material_ic_file=0x7f08045d;
    public static int material_ic_font=0x7f08045e;
    public static int material_ic_keyboard_arrow_left_black_24dp=0x7f08045f;
    public static int material_ic_keyboard_arrow_next_black_24dp=0x7f080460;
    public static int material_ic_keyboard_arrow_previous_black_24dp=0x7f080461;
    public static int material_ic_keyboard_arrow_right_black_24dp=0x7f080462;
    public static int material_ic_mange_delete=0x7f080463;
    public static int material_ic_menu_arrow_down_black_24dp=0x7f080464;
    public static int material_ic_menu_arrow_up_black_24dp=0x7f080465;
    public static int material_ic_no_network=0x7f080466;
    public static int material_ic_un_fav=0x7f080467;
    public static int material_ic_video_pause=0x7f080468;
    public static int material_ic_video_resume=0x7f080469;
    public static int material_ic_white_close=0x7f08046a;
    public static int material_item_level_bg=0x7f08046b;
    public static int material_item_title_bg_download_icon=0x7f08046c;
    public static int material_item_title_bg_download_icon_2=0x7f08046d;
    public static int material_item_title_bg_download_text_icon=0x7f08046e;
    public static int material_item_title_bg_is_downlaod=0x7f08046f;
    public static int material_item_title_bg_not_downlaod=0x7f080470;
    public static int material_item_title_bg_selector=0x7f080471;
    public static int material_layer_id_photo_stroke_seek_bar=0x7f080472;
    public static int material_list_item_ic_download=0x7f080473;
    public static int material_list_medium_item_ripple=0x7f080474;
    public static int material_material_center_card=0x7f080475;
    public static int material_quick_art_placeholder_x5=0x7f080476;
    public static int material_report=0x7f080477;
    public static int material_ripple_circle_gray_bg=0x7f080478;
    public static int material_seekbar_thum=0x7f080479;
    public static int material_shape_bg_copy_dialog=0x7f08047a;
    public static int material_shape_rating_filter_white_rounded_rectangle=0x7f08047b;
    public static int material_tag_video=0x7f08047c;
    public static int material_tag_vip=0x7f08047d;
    public static int material_template_ic_download_bg=0x7f08047e;
    public static int material_template_text_icon_bg=0x7f08047f;
    public static int material_text_progress_bar_layer_list=0x7f080480;
    public static int material_video_seekbar_bg=0x7f080481;
    /**
     * The mtrl_ block spans 0x7f080485 to 0x7f08048e, ten fields. It resumes three values after
     * the material_ block ends at 0x7f080481.
     */
    public static int mtrl_dialog_background=0x7f080485;
    public static int mtrl_dropdown_arrow=0x7f080486;
    public static int mtrl_ic_arrow_drop_down=0x7f080487;
    public static int mtrl_ic_arrow_drop_up=0x7f080488;
    public static int mtrl_ic_cancel=0x7f080489;
    public static int mtrl_ic_error=0x7f08048a;
    public static int mtrl_navigation_bar_item_background=0x7f08048b;
    public static int mtrl_popupmenu_background=0x7f08048c;
    public static int mtrl_popupmenu_background_overlay=0x7f08048d;
    public static int mtrl_tabs_default_indicator=0x7f08048e;
    public static int navigation_empty_icon=0x7f080490;
    /**
     * The twelve notification entries span thirteen values, 0x7f080491 to 0x7f08049d, because no
     * field in this table holds 0x7f080499.
     */
    public static int notification_action_background=0x7f080491;
    public static int notification_bg=0x7f080492;
    public static int notification_bg_low=0x7f080493;
    public static int notification_bg_low_normal=0x7f080494;
    public static int notification_bg_low_pressed=0x7f080495;
    public static int notification_bg_normal=0x7f080496;
    public static int notification_bg_normal_pressed=0x7f080497;
    public static int notification_icon_background=0x7f080498;
    public static int notification_template_icon_bg=0x7f08049a;
    public static int notification_template_icon_low_bg=0x7f08049b;
    public static int notification_tile_bg=0x7f08049c;
    public static int notify_panel_notification_icon_bg=0x7f08049d;
    /**
     * The two test_ entries are 0x7f0804f2 and 0x7f0804f3. Like every field here, they are plain
     * ints with no behaviour attached.
     */
    public static int test_custom_background=0x7f0804f2;
    public static int test_level_drawable=0x7f0804f3;
    /**
     * These last two IDs, 0x7f080502 and 0x7f080503, are the highest in the table. A range check
     * for membership in this class would have to span 0x7f080006 through 0x7f080503, yet many
     * values inside that range name no field, so such a check cannot replace an equality test.
     */
    public static int tooltip_frame_dark=0x7f080502;
    public static int tooltip_frame_light=0x7f080503;

    /**
     * Nothing outside can call this private constructor, and nothing inside creates an instance,
     * so all use goes through the static fields.
     */
    private R$drawable() {
    }
}
