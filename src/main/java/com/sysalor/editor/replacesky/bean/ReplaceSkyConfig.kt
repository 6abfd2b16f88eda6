/*
 * Holds one sky replacement as three optional image paths, a blend type code and a percent, and
 * turns them into bitmaps and a PorterDuff mode for drawing. The paths start relative, so
 * setRootPathUpdateAll must run once before the bitmap getters for them to decode full paths. An
 * empty path means that layer is absent, and its getter returns null without decoding.
 */
package com.sysalor.editor.replacesky.bean

import android.content.Context
import android.graphics.PorterDuff
import com.sysalor.common.util.BitmapUtil
import java.io.File
import java.io.Serializable

data class ReplaceSkyConfig(
    var Colorful: String = "",
    var FilterMaterialId: String = "",
    var SkyMaterialId: String = "",
    var percent: Float = 1f,
    var type: String = ""
) : Serializable {
    fun getColorfulBitmap(context: Context) =
        if (Colorful.isNullOrEmpty())
            null
        else
            BitmapUtil.decodeFile(context, Colorful)

    fun getFilterBitmap(context: Context) =
        if (FilterMaterialId.isNullOrEmpty())
            null
        else
            BitmapUtil.decodeFile(context, FilterMaterialId)

    fun getSkyMaterialBitmap(context: Context) =
        if (SkyMaterialId.isNullOrEmpty())
            null
        else
            BitmapUtil.decodeFile(context, SkyMaterialId)

    /**
     * Type codes "2" to "7" map to blend modes. Any other code, including "" and "1", returns
     * null, so no transfer mode is applied.
     */
    fun getFrameXfermode(): PorterDuff.Mode? {
        return when (type) {
            "2" -> {
                PorterDuff.Mode.SCREEN
            }
            "3" -> {
                PorterDuff.Mode.MULTIPLY
            }
            "4" -> {
                PorterDuff.Mode.DARKEN
            }
            "5" -> {
                PorterDuff.Mode.LIGHTEN
            }
            "6" -> {
                PorterDuff.Mode.OVERLAY
            }
            "7" -> {
                PorterDuff.Mode.ADD
            }
            else -> {
                null
            }
        }
    }

    /**
     * Prefixes each non-empty path with rootPath and the separator: rootPath "/sky" with
     * SkyMaterialId "a.png" gives "/sky/a.png". Empty paths stay empty. A second call prefixes the
     * paths again.
     */
    fun setRootPathUpdateAll(rootPath: String) {
        if (!Colorful.isNullOrEmpty()) {
            Colorful =
                StringBuilder().append(rootPath).append(File.separator).append(Colorful).toString()
        }
        if (!FilterMaterialId.isNullOrEmpty()) {
            FilterMaterialId =
                StringBuilder().append(rootPath).append(File.separator).append(FilterMaterialId)
                    .toString()
        }
        if (!SkyMaterialId.isNullOrEmpty()) {
            SkyMaterialId =
                StringBuilder().append(rootPath).append(File.separator).append(SkyMaterialId)
                    .toString()
        }
    }
}
