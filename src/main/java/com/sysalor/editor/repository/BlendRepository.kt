/*
 * Describes the seven layer blend modes from three index-aligned arrays of preview icons, titles
 * and PorterDuff modes. One getBlendModes overload returns entries with only the static preview
 * drawables. The other also renders a thumbnail per mode by blending scaled-down background and
 * foreground bitmaps through FusionUtil. Both mark the first entry LEFT and the last RIGHT in
 * cornerType and leave the rest NONE. All three arrays must keep the same length and order,
 * because both loops walk previewIcons and index the other two with the same counter. The instance
 * comes from a lazily created singleton.
 */
package com.sysalor.editor.repository

import android.graphics.Bitmap
import android.graphics.PorterDuff

import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.BlendBean
import com.sysalor.editor.view.fusion.util.FusionUtil
import com.sysalor.material.bean.CornerType

class BlendRepository {
    @JvmField
    val previewIcons = intArrayOf(
        R.drawable.e_img_normal,
        R.drawable.e_img_screen,
        R.drawable.e_img_mutiply,
        R.drawable.e_img_darken,
        R.drawable.e_img_light,
        R.drawable.e_img_overly,
        R.drawable.e_img_add
    )

    @JvmField
    val titleIds = intArrayOf(
        R.string.e_blend_mode_normal,
        R.string.e_blend_mode_screen,
        R.string.e_blend_mode_multiply,
        R.string.e_blend_mode_dark,
        R.string.e_blend_mode_light,
        R.string.e_blend_mode_overlay,
        R.string.e_blend_mode_add
    )

    /**
     * The leading null pairs with the normal-mode title, so that entry carries no PorterDuff mode.
     */
    @JvmField
    val xfermodes = arrayListOf(
        null, PorterDuff.Mode.SCREEN, PorterDuff.Mode.MULTIPLY, PorterDuff.Mode.DARKEN,
        PorterDuff.Mode.LIGHTEN, PorterDuff.Mode.OVERLAY, PorterDuff.Mode.ADD
    )

    fun getBlendModes(): List<BlendBean> {
        val data = mutableListOf<BlendBean>()
        var i = 0
        for (icon in previewIcons) {
            val blendBean = BlendBean()
            blendBean.isSelect = false
            blendBean.cornerType = CornerType.NONE
            blendBean.preview = icon
            blendBean.xfermode = xfermodes[i]
            blendBean.title = titleIds[i]
            // With seven entries i 0 becomes LEFT and i 6 becomes RIGHT; with a single entry the
            // RIGHT check would overwrite LEFT.
            if (i == 0) {
                blendBean.cornerType = CornerType.LEFT
            }
            if (i == previewIcons.size - 1) {
                blendBean.cornerType = CornerType.RIGHT
            }
            data.add(blendBean)
            i++
        }
        return data
    }

    /**
     * The type only chooses preview sizes; a value other than the three constants leaves both
     * bitmaps at their original size.
     */
    fun getBlendModes(bg: Bitmap, fg: Bitmap, type: Int): List<BlendBean> {
        // Parameters are read-only in Kotlin, so local copies are shadowed to hold the scaled
        // bitmaps.
        var bg = bg
        var fg = fg
        when (type) {
            TYPE_TEXT -> {
                bg = BitmapUtil.scaleBitmap(bg, 200, 200)
                fg = BitmapUtil.scaleBitmap(fg, 200, 200)
            }

            TYPE_STICKER -> {
                bg = BitmapUtil.scaleBitmap(bg, 200, 200)
                // Stickers are shrunk to 50 by 50 against a 200 by 200 background, while text and
                // image layers match the background size.
                fg = BitmapUtil.scaleBitmap(fg, 50, 50)
            }

            TYPE_IMAGE -> {
                bg = BitmapUtil.scaleBitmap(bg, 200, 200)
                fg = BitmapUtil.scaleBitmap(fg, 200, 200)
            }
        }
        val data = mutableListOf<BlendBean>()
        var i = 0
        for (drawableId in previewIcons) {
            val blendBean = BlendBean()
            blendBean.isSelect = false
            blendBean.cornerType = CornerType.NONE
            blendBean.preview = drawableId
            blendBean.xfermode = xfermodes[i]
            blendBean.title = titleIds[i]
            if (i == 0) {
                blendBean.cornerType = CornerType.LEFT
            }
            if (i == previewIcons.size - 1) {
                blendBean.cornerType = CornerType.RIGHT
            }
            // One blended bitmap is created for each mode, so each call renders seven thumbnails
            // at the scaled size.
            val createBlendBitmap =
                FusionUtil.createBlendBitmap(bg, fg, blendBean.xfermode)
            blendBean.preBitmap = (createBlendBitmap)
            data.add(blendBean)
            i++
        }
        return data
    }

    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_STICKER = 1
        const val TYPE_IMAGE = 2

        private var instance: BlendRepository? = null

        @JvmStatic
        fun getInstance(): BlendRepository =
            instance ?: synchronized(this) {
                instance ?: BlendRepository().also { instance = it }
            }
    }
}
