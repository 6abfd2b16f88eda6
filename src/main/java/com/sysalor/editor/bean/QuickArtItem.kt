/*
 * Describes one quick-art feature entry: its numeric id, media URLs, text resources, paid flag and
 * reload flag. The id drives the rest. The companion constants name each feature, and clickPos and
 * pageName turn an id into a fixed code and a page string resource. The video helpers ask the
 * QuickArtFunDataRepository singleton whether videoUrl has a local copy.
 */
package com.sysalor.editor.bean

import android.net.Uri
import com.sysalor.editor.R
import com.sysalor.editor.repository.QuickArtFunDataRepository
import com.google.gson.Gson
import java.io.Serializable

/**
 * As a data class, equality and hashing cover all nine constructor fields, including the mutable
 * reloading flag. Changing a field after storing an item in a hash set or map key breaks lookups.
 */
data class QuickArtItem(
    var id: Int = 0,
    var name: Int = 0,
    var imageUrl: String = "",
    var videoUrl: String = "",
    var simpleUrl: String = "",
    var titleResId: Int = 0,
    var contentResId: String = "",
    var vipFeatures: Boolean = false,
    /**
     * 是否需要重新加载
     */
    var reloading: Boolean = false
) : Serializable {
    /**
     * Replaces the generated data-class toString with a JSON string of all fields, built by a new
     * Gson instance on each call.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * 视频是否已存在本地
     */
    fun isVideoExists(): Boolean {
        // Asks the repository singleton on every call, with no caching here.
        return QuickArtFunDataRepository.getInstance().urlExists(videoUrl)
    }

    /**
     * 获取视频本地地址
     */
    fun getVideoLocalPath():String{
        // Returns the absolute path of the file the repository maps videoUrl to, or an empty
        // string when it maps to none; unlike getVideoUri, this does not check that the file
        // exists.
        return QuickArtFunDataRepository.getInstance().urlLocalPath(videoUrl)?.absolutePath?:""
    }

    /**
     * 获取视频Uri
     */
    fun getVideoUri(): Uri {
        // Prefers the local copy: a file Uri is built only when the repository returns a file that
        // exists on disk; otherwise videoUrl itself is parsed into a Uri.
        val file = QuickArtFunDataRepository.getInstance().urlLocalPath(videoUrl)
        return if (file != null && file.exists()){
            Uri.fromFile(file)
        }else{
            Uri.parse(videoUrl)
        }
    }

    /**
     * Maps the feature id to a fixed integer code; for example, id 22 gives 101159. Any id without
     * a branch returns 0, such as QUICK_ART_REMOVE_BRUSH and QUICK_ART_CONVERT_PHOTO.
     */
    fun clickPos():Int{
        return when(id){
            QuickArtItem.QUICK_ART_PS_PHOTO_ID -> 101158
            QUICK_ART_SKETCH -> 10039
            QUICK_ART_PENCIL -> 10034
            QUICK_ART_RADICAL_CONTRAST -> 10035
            QUICK_ART_STARRY_AVATAR -> 10031
            QUICK_ART_SPIRAL -> 10040
            QUICK_ART_MAGNIFIER -> 10056
            QUICK_ART_RESCUE_BACKLIGHT_PHOTO -> 10033
            QUICK_ART_REPAIR_BIAS_COLOR -> 10038
            QUICK_ART_REPLACE_SKY -> 10028
            QUICK_ART_PAPER_EFFECT -> 10029
            QUICK_ART_COLOR_SKETCH -> 10030
            QUICK_ART_CHALK_DRAWING -> 10036
            QUICK_ART_SIMPLE_COLOR -> 10032
            QUICK_ART_CARTOON -> 10037
            QUICK_ART_DOUBLE_EXPOSURE -> 10045
            QUICK_ART_BALLPOINT_PEN -> 10046
            QUICK_ART_CYBERPUNK -> 10079
            QUICK_ART_HD_PHOTO -> 101160
            QUICK_ART_IMAGE_FLOW -> 101162
            QUICK_ART_CHANGE_EXPRESSION -> 101161
            QUICK_ART_COMIC_FACE -> 101159
            QUICK_ART_IMAGE_PLUS -> 101134
            QUICK_ART_COLORIZE -> 101141
            QUICK_ART_DYNAMIC_FACE -> 101150
            QUICK_ART_DYNAMIC_COMICS -> 101163
            else -> 0
        }
    }

    /**
     * Maps the feature id to a page-name string resource, or 0 when nothing matches, which is not
     * a usable resource id.
     */
    fun pageName():Int{
        return when(id){
            QUICK_ART_SKETCH -> R.string.page_quick_art_sketch
            QUICK_ART_PENCIL -> R.string.page_quick_art_pencil
            QUICK_ART_RADICAL_CONTRAST -> R.string.page_quick_art_cont_rast
            QUICK_ART_STARRY_AVATAR -> R.string.page_quick_art_starry_avatar
            QUICK_ART_SPIRAL -> R.string.page_quick_art_spiral_edit
            QUICK_ART_MAGNIFIER -> R.string.page_quick_art_maginfier_edit
            QUICK_ART_RESCUE_BACKLIGHT_PHOTO -> R.string.page_quick_art_rescue_backlight_photo
            QUICK_ART_REPAIR_BIAS_COLOR -> R.string.page_quick_art_bias_color
            QUICK_ART_REPLACE_SKY -> R.string.page_quick_art_replace_sky
            QUICK_ART_CARTOON -> R.string.page_quick_art_oil_paint
            QUICK_ART_PAPER_EFFECT -> R.string.page_quick_art_paper_effect_edit
            QUICK_ART_COLOR_SKETCH -> R.string.page_quick_art_color_sketch_edit
            QUICK_ART_CHALK_DRAWING -> R.string.page_quick_art_chalk_drawing_edit
            QUICK_ART_SIMPLE_COLOR -> R.string.page_quick_art_simple_color_edit
            QUICK_ART_DOUBLE_EXPOSURE -> R.string.page_quick_art_double_exposure_edit
            QUICK_ART_BALLPOINT_PEN -> R.string.page_quick_art_ballpoint_pen_edit
            QUICK_ART_CYBERPUNK -> R.string.page_quick_art_cyberpunk
            QUICK_ART_REMOVE_BRUSH -> R.string.page_quick_art_remove_brush
            QUICK_ART_HD_PHOTO -> R.string.page_quick_art_hd_photo
            QUICK_ART_IMAGE_FLOW -> R.string.page_quick_art_gif
            QUICK_ART_COMIC_FACE -> R.string.page_quick_art_comic_face
            QUICK_ART_CHANGE_EXPRESSION -> R.string.page_quick_art_change_expression
            QUICK_ART_CONVERT_PHOTO -> R.string.page_quick_art_old_photo_report
            QUICK_ART_IMAGE_PLUS -> R.string.page_quick_art_image_plus
            QUICK_ART_COLORIZE -> R.string.page_quick_colorize
            QUICK_ART_DYNAMIC_FACE -> R.string.page_quick_dynamic_face
            QUICK_ART_DYNAMIC_COMICS -> R.string.page_quick_dynamic_comics
            else -> 0
        }
    }

    /**
     * Feature ids are declared out of numeric order; for example, 15 and 17 come before 6. Each
     * value must stay distinct, because both when blocks take the first branch whose constant
     * equals id.
     */
    companion object {
        /**素描*/
        const val QUICK_ART_SKETCH = 1
        /**铅笔画*/
        const val QUICK_ART_PENCIL = 2
        /**激情对比*/
        const val QUICK_ART_RADICAL_CONTRAST = 3
        /**星空头像*/
        const val QUICK_ART_STARRY_AVATAR = 4
        /**螺旋波纹*/
        const val QUICK_ART_SPIRAL = 15
        /*放大镜*/
        const val QUICK_ART_MAGNIFIER = 17
        /**逆光救星*/
        const val QUICK_ART_RESCUE_BACKLIGHT_PHOTO = 6
        /**修复偏色*/
        const val QUICK_ART_REPAIR_BIAS_COLOR = 7
        /**替换天空*/
        const val QUICK_ART_REPLACE_SKY = 8
        /*纸面效果*/
        const val QUICK_ART_PAPER_EFFECT = 10
        /*彩色素描*/
        const val QUICK_ART_COLOR_SKETCH = 11
        /*粉笔画画*/
        const val QUICK_ART_CHALK_DRAWING = 12
        /*简单色调*/
        const val QUICK_ART_SIMPLE_COLOR = 13
        /*双重曝光*/
        const val QUICK_ART_DOUBLE_EXPOSURE = 14
        /**
         * pageName maps this id (9) to the page_quick_art_oil_paint string.
         */
        const val QUICK_ART_CARTOON = 9
        /*圆珠笔*/
        const val QUICK_ART_BALLPOINT_PEN = 16
        /*赛博朋克*/
        const val QUICK_ART_CYBERPUNK = 18
        /*消除笔*/
        const val QUICK_ART_REMOVE_BRUSH = 19
        /**
         * This id (20) has a clickPos code, 101158, but no pageName branch, so pageName returns 0
         * for it.
         */
        const val QUICK_ART_PS_PHOTO_ID = 20
        /*高清无码*/
        const val QUICK_ART_HD_PHOTO = 24
        /*GIF*/
        const val QUICK_ART_IMAGE_FLOW = 21
        /*漫画脸*/
        const val QUICK_ART_COMIC_FACE = 22
        /*表情包*/
        const val QUICK_ART_CHANGE_EXPRESSION = 23
        /**老照片修复*/
        const val QUICK_ART_CONVERT_PHOTO = 25
        /**图片叠加*/
        const val QUICK_ART_IMAGE_PLUS = 26
        /**黑白着色*/
        const val QUICK_ART_COLORIZE = 27
        /**脸部动图*/
        const val QUICK_ART_DYNAMIC_FACE = 28
        /**动态漫画*/
        const val QUICK_ART_DYNAMIC_COMICS = 29
    }
}
