/*
 * Maps numeric action ids to display text taken from string resources, filled once when the object
 * is first used. from looks up an id exactly and returns an empty string for any id without an
 * entry.
 */
package com.sysalor.common.analytics

import com.sysalor.common.R
import com.sysalor.common.extensions.resToString

object AnalyticsMap {
    /**
     * Keys are the numeric action ids passed to from, not resource ids, and values are the
     * resolved text. The map is only written in init, so after that it is read-only.
     */
    private var actionNames = HashMap<Int, String>()

    init {
        // Each text is resolved once at first use and stored as a String, so a later change of
        // locale is not reflected in what from returns.
        actionNames[10036] = R.string.anal_chalk_drawing_contrast.resToString()
        actionNames[10031] = R.string.anal_starry_avatar.resToString()
        actionNames[10032] = R.string.anal_simple_color_contrast.resToString()
        actionNames[10035] = R.string.anal_radical_contrast.resToString()
        actionNames[10028] = R.string.anal_replace_sky.resToString()
        actionNames[10037] = R.string.anal_cartoon_contrast.resToString()
        actionNames[10038] = R.string.anal_bias_color_contrast.resToString()
        actionNames[10033] = R.string.anal_rescue_backlight_photo.resToString()
        actionNames[10039] = R.string.anal_sketch_effects.resToString()
        actionNames[10034] = R.string.anal_pencil_effect.resToString()
        actionNames[10029] = R.string.anal_paper_contrast.resToString()
        actionNames[10030] = R.string.anal_color_sketch_contrast.resToString()
        actionNames[10040] = R.string.anal_simple_spiral_contrast.resToString()
        actionNames[10046] = R.string.anal_ballpoint_effects.resToString()
        actionNames[10045] =
            R.string.anal_simple_double_exposure_contrast.resToString()
        actionNames[10056] = R.string.anal_magnifier_effects.resToString()
        actionNames[10002] = R.string.anal_graffiti_edit.resToString()
        actionNames[10003] = R.string.anal_works.resToString()
        actionNames[10041] = R.string.anal_photo_lab.resToString()
        // 10005 and 10124 both map to anal_remove, so from gives them the same text.
        actionNames[10005] = R.string.anal_remove.resToString()
        actionNames[10043] = R.string.anal_home_vip_icon.resToString()
        actionNames[10044] = R.string.anal_next_day_sale.resToString()
        actionNames[10013] = R.string.anal_setting.resToString()
        actionNames[10004] = R.string.anal_edit_tool_filter.resToString()
        actionNames[10008] = R.string.anal_edit_tool_sticker.resToString()
        actionNames[10006] = R.string.anal_edit_tool_template.resToString()
        actionNames[10011] = R.string.anal_text_editor_1.resToString()
        actionNames[10012] = R.string.anal_edit_tool_texture.resToString()
        // Key 10012 was set on the line above; this put replaces it, so from(10012) returns the
        // anal_edit_tool_clip text.
        actionNames[10012] = R.string.anal_edit_tool_clip.resToString()
        actionNames[10010] = R.string.anal_mosaic.resToString()
        actionNames[10058] = R.string.anal_ad_dialog.resToString()
        actionNames[10047] = R.string.anal_art_filter.resToString()
        actionNames[10048] = R.string.anal_com_editor.resToString()
        actionNames[10049] = R.string.anal_com_editor_font.resToString()
        actionNames[10050] = R.string.anal_com_editor_sticker.resToString()
        actionNames[10051] = R.string.anal_com_editor_cutout.resToString()
        actionNames[10052] = R.string.anal_sticker_shop.resToString()
        actionNames[10053] = R.string.anal_font_shop.resToString()
        // anal_rp_bg is also stored under 10042 and 10097, so all three ids return the same text.
        actionNames[10054] = R.string.anal_rp_bg.resToString()
        actionNames[10055] = R.string.anal_com_editor_export.resToString()
        actionNames[10057] = R.string.anal_cutout_replace_bg_online_search.resToString()
        actionNames[10060] = R.string.anal_adjust_hsl.resToString()
        actionNames[10070] =
            R.string.anal_filter_material_shop.resToString()
        actionNames[10061] = R.string.anal_com_editor_filter.resToString()
        actionNames[10062] = R.string.anal_cutout_material.resToString()
        actionNames[10063] = R.string.anal_art_filter_style.resToString()
        actionNames[10064] = R.string.anal_art_filter_photo_frame.resToString()
        actionNames[10065] = R.string.anal_editor_add.resToString()
        actionNames[10067] = R.string.anal_editor_clipboard.resToString()
        actionNames[10066] = R.string.anal_editor_double_exp.resToString()
        // Key 10067 was set two lines above; this put replaces it, so from(10067) returns the
        // anal_editor_bg text.
        actionNames[10067] = R.string.anal_editor_bg.resToString()
        actionNames[10078] = R.string.anal_editor_photo_frame.resToString()
        actionNames[10080] = R.string.anal_atmosphere.resToString()
        actionNames[10081] = R.string.anal_share.resToString()
        actionNames[10082] = R.string.anal_photo_mask1.resToString()
        actionNames[10079] = R.string.anal_cyberpunk_tone.resToString()
        actionNames[10123] = R.string.anal_paste.resToString()
        actionNames[10124] = R.string.anal_remove.resToString()
        actionNames[10125] = R.string.anal_blemish.resToString()
        actionNames[10126] = R.string.anal_clone.resToString()
        actionNames[10042] = R.string.anal_rp_bg.resToString()
        actionNames[10127] = R.string.anal_export_1.resToString()
        actionNames[10128] = R.string.anal_export_page_start.resToString()
        actionNames[10129] = R.string.anal_export_close.resToString()
        actionNames[10097] = R.string.anal_rp_bg.resToString()
        actionNames[10130] = R.string.anal_rp_bg_edit_photo.resToString()
        // From here on most ids have six digits; keys must match exactly, so 10131 and 101131 are
        // different lookups and only the latter has an entry.
        actionNames[101131] = R.string.anal_blur_image.resToString()
        actionNames[101134] = R.string.anal_enhance.resToString()
        actionNames[101135] = R.string.anal_enhance_export.resToString()
        actionNames[101136] = R.string.anal_home_vip_show.resToString()
        actionNames[101141] = R.string.anal_colorize.resToString()
        actionNames[101142] = R.string.anal_correct.resToString()
        actionNames[101143] = R.string.anal_setting_remove_ads.resToString()
        actionNames[101144] = R.string.anal_manager_subscription.resToString()
        actionNames[101145] = R.string.anal_remove_scratch.resToString()              //划痕修复
        actionNames[101146] = R.string.anal_extend_image.resToString()
        actionNames[101147] = R.string.anal_remove_scratch_enhance.resToString()
        actionNames[101148] = R.string.anal_extend_result_image.resToString()
        actionNames[101149] = R.string.anal_export_image.resToString()
        // 10175 has five digits while the entries around it have six; it is a separate key and
        // matches only 10175.
        actionNames[10175] = R.string.anal_local_edit.resToString()
        actionNames[101150] = R.string.anal_dynamic_face.resToString()      //动态表情
    }

    @JvmStatic
    fun from(resId: Int): String {
        // A missing id gives an empty string, not null, so callers can't tell an unmapped id from
        // one whose text is empty.
        return actionNames[resId] ?: ""
    }
}
