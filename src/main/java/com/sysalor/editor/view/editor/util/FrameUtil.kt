/*
 * Builds the bitmaps an editor template needs from files under a root path: a background, a border
 * frame made of corner and edge patches, a mask, and a photo cell's clear and blurred images.
 * Every asset goes through loadBitmap, which reads the file from disk when it exists there and
 * otherwise opens the same joined path as an app asset. Backgrounds and photo cells share one
 * pipeline: a template image is used if one loads, otherwise the caller's source bitmap. The image
 * may then go through a GLImage with a GLLookupFilter00 built from a material bitmap, and is then
 * blurred by BlurUtil.rsBlur. The frame scales every patch by one factor, stamps corners as they
 * are and fills each edge by tiling its patch between the corners. The functions share no state
 * and can be called in any order; missing inputs or assets that fail to load give null.
 */
package com.sysalor.editor.view.editor.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.bean.FrameInfoBean
import com.sysalor.editor.bean.template.ImagePuzzleBean
import com.sysalor.editor.bean.template.PhotoPuzzleBean
import com.sysalor.editor.bean.template.TemplateBean
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.view.blur.util.BlurUtil
import com.sysalor.editor.view.editor.model.MaskData
import com.sysalor.editor.view.editor.model.PuzzleData
import com.brarazo.gles.GLImage
import com.brarazo.gles.filter.GLLookupFilter00

/**
 * Holds only companion functions with no instance state, so nothing has to be created or called in
 * a set order before use.
 */
class FrameUtil {
    companion object {
        /**
         * Joins rootPath and path with a slash, so a root R and path p give "R/p". Decodes through
         * BitmapUtil when that file exists on disk; otherwise the same joined string is tried as
         * an asset path. Every exception is printed and swallowed, so null stands for a missing
         * file, an unreadable stream and a failed decode alike.
         */
        private fun loadBitmap(context: Context, rootPath: String, path: String): Bitmap? {
            var bitmap: Bitmap? = null
            val srcBitmapPath = "$rootPath/$path"
            try {
                if (FileUtil.isFileExist(srcBitmapPath)) {
                    bitmap = BitmapUtil.decodeFile(context, srcBitmapPath)
                } else {
                    // The asset lookup uses the whole joined string, so an asset is only found
                    // when rootPath is itself a path inside the assets tree.
                    try {
                        val inputStream =
                            context.assets.open(srcBitmapPath)
                        // use closes the stream once decoding ends; decodeStream gives null for
                        // data it cannot decode, and that null becomes the result.
                        bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }catch (e:Throwable){
                e.printStackTrace()
            }
            return bitmap
        }

        /**
         * Returns a background for the template in one of two ways. A backgroundColor that parses
         * to a non-zero value gives a template-sized bitmap filled with that color. Otherwise the
         * template image, or sourceBg scaled to cover the canvas, is filtered and then blurred.
         * Null comes back when rootPath is null or empty, when templateBean is null, or when
         * bgBlurFilter is set but is not a number.
         */
        @JvmStatic
        fun createBackground(
            context: Context,
            rootPath: String?,
            templateBean: TemplateBean?,
            sourceBg: Bitmap
        ): Bitmap? {
            if (rootPath.isNullOrEmpty() || templateBean == null) {
                return null
            }
            // Template width and height are truncated by toInt, so 1000.9 becomes 1000; a zero or
            // negative size makes createBitmap throw, and nothing in this function catches that.
            var bitmap: Bitmap = Bitmap.createBitmap(
                templateBean.width.toInt(),
                templateBean.height.toInt(),
                Bitmap.Config.ARGB_8888
            )
            // canvas stays bound to this first bitmap; once bitmap is reassigned below, anything
            // drawn through canvas no longer reaches the returned result.
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.TRANSPARENT)
            // Zero doubles as "no color": a failed parse leaves it at 0, and so does a fully
            // transparent black such as "#00000000", which therefore also takes the image path.
            var backgroundColor = 0
            if (!templateBean.backgroundColor.isNullOrEmpty()) {
                try {
                    // parseColor throws on strings it cannot read; the empty catch keeps the value
                    // at 0 so the image path is used instead.
                    backgroundColor = Color.parseColor(templateBean.backgroundColor)
                }catch (e:Throwable){

                }
            }
            // A missing or unparsable color falls back to the image background
            if (backgroundColor == 0) {
                var backgroundBitmap: Bitmap? = null
                if (!templateBean.backgroundImagePath.isNullOrEmpty()) {
                    try {
                        backgroundBitmap =
                            loadBitmap(context, rootPath, templateBean.backgroundImagePath)
                    }catch (e:Throwable){

                    }
                }
                // A usable template image becomes the result at its own pixel size, not resized to
                // the template's width and height, and sourceBg is not drawn at all.
                if (backgroundBitmap.isUseful()) {
                    bitmap = backgroundBitmap!!
                } else {
                    // Scales sourceBg uniformly so that its shorter side matches the template's
                    // longer side, which makes it cover the whole canvas, and then centers it.
                    // Example: template 1000x500 and source 200x400 give scaleWidth 1000 and
                    // scaleHeight 1000 / 200 * 400 = 2000, so 750 rows overflow above and below
                    // the canvas and are cut off.
                    val bitmapWidth = sourceBg.width.toFloat()
                    val bitmapHeight = sourceBg.height.toFloat()
                    val matrix = Matrix()
                    val scaleWidth: Float
                    val scaleHeight: Float
                    // Landscape template: the source's shorter side is mapped to the template
                    // width. A square source takes the else branch, where either choice gives the
                    // same size.
                    if (templateBean.width > templateBean.height) {
                        if (bitmapWidth < bitmapHeight) {
                            scaleWidth = templateBean.width.toFloat()
                            scaleHeight = scaleWidth / sourceBg.width * 1.0F * sourceBg.height
                        } else {
                            scaleHeight = templateBean.width.toFloat()
                            scaleWidth = scaleHeight / sourceBg.height * 1.0F * sourceBg.width
                        }
                    } else {
                        // Portrait or square template: the source's shorter side is mapped to the
                        // template height, again so that both scaled sides are at least as long as
                        // the canvas.
                        if (bitmapHeight < bitmapWidth) {
                            scaleHeight = templateBean.height.toFloat()
                            scaleWidth = scaleHeight / sourceBg.height * 1.0F * sourceBg.width
                        } else {
                            scaleWidth = templateBean.height.toFloat()
                            scaleHeight = scaleWidth / sourceBg.width * 1.0F * sourceBg.height
                        }
                    }
                    // dx and dy are the top-left corner of the scaled image with its center on the
                    // canvas center; they are zero or negative because the scaled image is never
                    // smaller than the canvas. In the example dx = (1000 - 1000) / 2 = 0 and dy =
                    // (500 - 2000) / 2 = -750.
                    val dx = (templateBean.width - scaleWidth) / 2F
                    val dy = (templateBean.height - scaleHeight) / 2F
                    // Translating first and then scaling about (dx, dy) keeps the image's top-left
                    // at (dx, dy). Source corner (0, 0) lands on (dx, dy), and (w, h) lands on (dx
                    // + scaleWidth, dy + scaleHeight). Both factors are equal: in the example 1000
                    // / 200 = 2000 / 400 = 5.
                    matrix.postTranslate(dx, dy)
                    matrix.postScale(
                        scaleWidth / sourceBg.width,
                        scaleHeight / sourceBg.height,
                        dx,
                        dy
                    )
                    // Drawn without a Paint onto the template-sized canvas; whatever falls outside
                    // the canvas is clipped.
                    canvas.drawBitmap(sourceBg, matrix, null)
                }
                var materialBitmap: Bitmap? = null
                // bgFilterMaterialId is used directly as a path under rootPath to load the
                // material image.
                if (!templateBean.bgFilterMaterialId.isNullOrEmpty()) {
                    try {
                        materialBitmap = loadBitmap(context, rootPath, templateBean.bgFilterMaterialId)
                    }catch (e:Throwable){

                    }
                    // The filter only runs for a usable material; otherwise the bitmap goes on to
                    // the blur unchanged.
                    if (materialBitmap.isUseful()) {
                        // GLImage takes the current bitmap, which is either the template image or
                        // the canvas holding the centered sourceBg. save produces the filtered
                        // copy, and that copy replaces bitmap.
                        val glImage = GLImage(context)
                        glImage.setImage(bitmap)
                        val lookupFilter = GLLookupFilter00()
                        lookupFilter.setBitmap(materialBitmap)
                        glImage.setFilter(lookupFilter)
                        bitmap = glImage.save()
                    }
                }
                // An empty bgBlurFilter passes a radius of 0f; otherwise the string is parsed, and
                // an unparsable value returns null.
                bitmap = BlurUtil.rsBlur(
                    context,
                    bitmap,
                    if (templateBean.bgBlurFilter.isNullOrEmpty()) 0f else templateBean.bgBlurFilter.toFloatOrNull() ?: return null
                )
            } else {
                // The color path only fills the template-sized canvas. backgroundImagePath,
                // sourceBg, bgFilterMaterialId and bgBlurFilter are all ignored, so no blur is
                // applied.
                canvas.drawColor(backgroundColor)
            }
            return bitmap
        }

        /**
         * Builds a transparent width x height overlay from data.framePatches: up to four corner
         * patches and four edge patches, each loaded from rootPath and scaled by one factor.
         * Corners are drawn at their scaled size; each edge is tiled to fill the gap between the
         * corners on its side. Any Throwable, including one from creating a strip bitmap with a
         * zero or negative size, is printed and gives null.
         */
        @JvmStatic
        fun createFrame(context: Context, width: Int, height: Int,rootPath: String?,data: FrameInfoBean?): Bitmap? {
            try {
                if (rootPath.isNullOrEmpty() || data == null) {
                    return null
                }
                // This is the result. In the left and right edge blocks below, the name bitmap is
                // shadowed by the edge patch, and the final return refers back to this one.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.TRANSPARENT)
                // The factor compares the output's shorter side with the matching design size in
                // data. Example: output 1080x1920 with data.width 540 gives 2.0; output 1920x1080
                // uses height, so data.height 540 also gives 2.0. A square output takes the height
                // branch.
                val scale = if (width < height) {
                    width / data.width.toFloat()
                } else {
                    height / data.height.toFloat()
                }
                val list = data.framePatches
                // An empty patch list gives null rather than a blank transparent overlay.
                if (list.isEmpty()) {
                    return null
                }
                // One slot per position, each null until a patch with that position loads and is
                // scaled.
                var leftTopBitmap: Bitmap? = null
                var leftBottomBitmap: Bitmap? = null
                var leftBitmap: Bitmap? = null
                var rightTopBitmap: Bitmap? = null
                var rightBitmap: Bitmap? = null
                var rightBottomBitmap: Bitmap? = null
                var topBitmap: Bitmap? = null
                var bottomBitmap: Bitmap? = null


                // Positions are matched as exact strings, and unknown ones are skipped. When a
                // position repeats, the last patch for it decides the slot, even when it fails to
                // load and sets the slot back to null. A null slot is drawn exactly as if that
                // patch were absent.
                for (patch in list) {
                    when (patch.position) {
                        "left" -> {
                            leftBitmap = loadBitmap(context, rootPath, patch.textureImage)
                            leftBitmap?.let {
                                // The same factor on both axes keeps each patch's aspect ratio;
                                // the scaled copy replaces the loaded one in the slot.
                                leftBitmap = BitmapUtil.scaleBitmap(it, scale, scale)
                            }
                        }
                        "right" -> {
                            rightBitmap = loadBitmap(context, rootPath, patch.textureImage)
                            rightBitmap?.let {
                                rightBitmap = BitmapUtil.scaleBitmap(it, scale, scale)
                            }
                        }
                        "top" -> {
                            topBitmap = loadBitmap(context, rootPath, patch.textureImage)
                            topBitmap?.let {
                                topBitmap = BitmapUtil.scaleBitmap(it, scale, scale)
                            }
                        }
                        "bottom" -> {
                            bottomBitmap = loadBitmap(context, rootPath, patch.textureImage)
                            bottomBitmap?.let {
                                bottomBitmap =
                                    BitmapUtil.scaleBitmap(it, scale, scale)
                            }
                        }
                        "leftTop" -> {
                            leftTopBitmap = loadBitmap(context, rootPath, patch.textureImage)
                            leftTopBitmap?.let {
                                leftTopBitmap =
                                    BitmapUtil.scaleBitmap(it, scale, scale)
                            }
                        }
                        "leftBottom" -> {
                            leftBottomBitmap = loadBitmap(context, rootPath, patch.textureImage)
                            leftBottomBitmap?.let {
                                leftBottomBitmap =
                                    BitmapUtil.scaleBitmap(it, scale, scale)
                            }
                        }
                        "rightTop" -> {
                            rightTopBitmap = loadBitmap(context, rootPath, patch.textureImage)
                            rightTopBitmap?.let {
                                rightTopBitmap =
                                    BitmapUtil.scaleBitmap(it, scale, scale)
                            }
                        }
                        "rightBottom" -> {
                            rightBottomBitmap = loadBitmap(context, rootPath, patch.textureImage)
                            rightBottomBitmap?.let {
                                rightBottomBitmap =
                                    BitmapUtil.scaleBitmap(it, scale, scale)
                            }
                        }
                    }
                }
                //start draw left bitmap
                leftTopBitmap?.also {
                    // Left corners sit flush against the left side, one at the top and one at the
                    // bottom.
                    canvas.drawBitmap(it, 0F, 0F, null)
                }
                leftBottomBitmap?.also {
                    // The bottom-left corner starts at height minus its own height, so its lower
                    // edge meets the canvas bottom.
                    canvas.drawBitmap(it, 0F, (height - it.height).toFloat(), null)
                }
                // Here bitmap is the left edge patch. It becomes a repeating shader, a strip as
                // wide as the patch is filled with it, and the strip is drawn into the left column
                // between whichever left corners exist.
                leftBitmap?.also { bitmap ->
                    val paint = Paint()
                    // REPEAT tiles the patch along the strip. Tiling starts at the strip's own
                    // top-left, so the pattern begins right under the top corner rather than at
                    // the canvas top.
                    paint.shader =
                        BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    when {
                        // With both corners, middle height = height - top corner - bottom corner.
                        // Example: height 1000 with corners 100 and 150 tall gives a 750-row strip
                        // placed from y 100 to y 850. If the corners reach or pass height,
                        // createBitmap throws and the whole frame becomes null.
                        leftTopBitmap != null && leftBottomBitmap != null -> {
                            val middleHeight = height - leftTopBitmap!!.height - leftBottomBitmap!!.height
                            Bitmap.createBitmap(
                                bitmap.width, middleHeight, Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also {
                                // The destination RectF has exactly the strip's size, so the strip
                                // is copied without stretching.
                                canvas.drawBitmap(
                                    it,
                                    null,
                                    RectF(
                                        0F,
                                        leftTopBitmap!!.height.toFloat(),
                                        bitmap.width.toFloat(),
                                        (height - leftBottomBitmap!!.height).toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                        // Only the bottom corner exists: the strip runs from the canvas top down
                        // to where that corner begins.
                        leftTopBitmap == null && leftBottomBitmap != null -> {
                            val middleHeight = height - leftBottomBitmap!!.height
                            Bitmap.createBitmap(
                                bitmap.width, middleHeight, Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also {
                                canvas.drawBitmap(
                                    it,
                                    null,
                                    RectF(
                                        0F,
                                        0F,
                                        bitmap.width.toFloat(),
                                        (height - leftBottomBitmap!!.height).toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                        // The earlier branches ruled out a bottom corner, so only the top corner
                        // exists and the strip runs from its lower edge to the canvas bottom.
                        leftTopBitmap != null -> {
                            val middleHeight = height - leftTopBitmap!!.height
                            Bitmap.createBitmap(
                                bitmap.width, middleHeight, Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also {
                                canvas.drawBitmap(
                                    it,
                                    null,
                                    RectF(
                                        0F,
                                        leftTopBitmap!!.height.toFloat(),
                                        bitmap.width.toFloat(),
                                        height.toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                        else -> {
                            // No left corners: the strip spans the full canvas height.
                            Bitmap.createBitmap(
                                bitmap.width,
                                height,
                                Bitmap.Config.ARGB_8888
                            )
                                .also { target ->
                                    Canvas(target).drawRect(
                                        0F,
                                        0F,
                                        target.width.toFloat(),
                                        target.height.toFloat(),
                                        paint
                                    )
                                }.also {
                                    canvas.drawBitmap(
                                        it,
                                        null,
                                        RectF(
                                            0F,
                                            0F,
                                            bitmap.width.toFloat(),
                                            height.toFloat()
                                        ),
                                        null
                                    )
                                }
                        }
                    }
                }
                //end draw left bitmap
                //start draw right bitmap
                rightTopBitmap?.also {
                    // Right corners sit flush against the right side, at x = width minus the
                    // corner's width.
                    canvas.drawBitmap(it, (width - it.width).toFloat(), 0F, null)
                }
                rightBottomBitmap?.also {
                    canvas.drawBitmap(
                        it,
                        (width - it.width).toFloat(),
                        (height - it.height).toFloat(),
                        null
                    )
                }
                // Mirrors the left edge. Here bitmap is the right edge patch, and its strip is
                // drawn in the column from width minus the patch width to width.
                rightBitmap?.also { bitmap ->
                    val paint = Paint()
                    paint.shader =
                        BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    when {
                        rightTopBitmap != null && rightBottomBitmap != null -> {
                            // Example: height 1000 with right corners 80 and 120 tall gives an
                            // 800-row strip from y 80 to y 880.
                            val middleHeight = height - rightTopBitmap!!.height - rightBottomBitmap!!.height
                            Bitmap.createBitmap(
                                bitmap.width, middleHeight, Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also {
                                canvas.drawBitmap(
                                    it,
                                    null,
                                    RectF(
                                        (width - bitmap.width).toFloat(),
                                        rightTopBitmap!!.height.toFloat(),
                                        width.toFloat(),
                                        (height - rightBottomBitmap!!.height).toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                        // Only the bottom-right corner exists: the strip starts at the canvas top.
                        rightTopBitmap == null && rightBottomBitmap != null -> {
                            val middleHeight = height - rightBottomBitmap!!.height
                            Bitmap.createBitmap(
                                bitmap.width, middleHeight, Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also {
                                canvas.drawBitmap(
                                    it,
                                    null,
                                    RectF(
                                        (width - bitmap.width).toFloat(),
                                        0F,
                                        width.toFloat(),
                                        (height - rightBottomBitmap!!.height).toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                        // Only the top-right corner exists: the strip runs to the canvas bottom.
                        rightTopBitmap != null -> {
                            val middleHeight = height - rightTopBitmap!!.height
                            Bitmap.createBitmap(
                                bitmap.width, middleHeight, Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also {
                                canvas.drawBitmap(
                                    it,
                                    null,
                                    RectF(
                                        (width - bitmap.width).toFloat(),
                                        rightTopBitmap!!.height.toFloat(),
                                        width.toFloat(),
                                        height.toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                        else -> {
                            // No right corners: the strip covers the full height of the right
                            // column.
                            Bitmap.createBitmap(
                                bitmap.width,
                                height,
                                Bitmap.Config.ARGB_8888
                            )
                                .also { target ->
                                    Canvas(target).drawRect(
                                        0F,
                                        0F,
                                        target.width.toFloat(),
                                        target.height.toFloat(),
                                        paint
                                    )
                                }.also {
                                    canvas.drawBitmap(
                                        it,
                                        null,
                                        RectF(
                                            (width - bitmap.width).toFloat(),
                                            0F,
                                            width.toFloat(),
                                            height.toFloat()
                                        ),
                                        null
                                    )
                                }
                        }
                    }
                }
                //end draw right bitmap
                //start draw top bitmap
                topBitmap?.also {
                    // The top strip is as tall as the top patch and spans the gap between the top
                    // corners. It is drawn after both side columns, so where a top corner is
                    // missing it paints over the upper end of that side's strip.
                    val paint = Paint()
                    paint.shader =
                        BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    when {
                        leftTopBitmap != null && rightTopBitmap != null -> {
                            // Example: width 800 with top corners 120 and 80 wide gives a
                            // 600-pixel strip from x 120 to x 720.
                            val offsetWidth = width - leftTopBitmap!!.width - rightTopBitmap!!.width
                            Bitmap.createBitmap(
                                offsetWidth, topBitmap!!.height, Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also { newBitmap ->
                                canvas.drawBitmap(
                                    newBitmap,
                                    null,
                                    RectF(
                                        leftTopBitmap!!.width.toFloat(),
                                        0F,
                                        (width - rightTopBitmap!!.width).toFloat(),
                                        topBitmap!!.height.toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                        // Only the right top corner exists: the strip starts at x 0 and stops
                        // where that corner begins.
                        leftTopBitmap == null && rightTopBitmap != null -> {
                            val offsetWidth = width - rightTopBitmap!!.width
                            Bitmap.createBitmap(
                                offsetWidth, topBitmap!!.height, Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also { newBitmap ->
                                canvas.drawBitmap(
                                    newBitmap,
                                    null,
                                    RectF(
                                        0F,
                                        0F,
                                        (width - rightTopBitmap!!.width).toFloat(),
                                        topBitmap!!.height.toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                        // Only the left top corner exists: the strip starts at its right edge and
                        // runs to the canvas width.
                        leftTopBitmap != null && rightTopBitmap == null -> {
                            val offsetWidth = width - leftTopBitmap!!.width
                            Bitmap.createBitmap(
                                offsetWidth, topBitmap!!.height, Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also { newBitmap ->
                                canvas.drawBitmap(
                                    newBitmap,
                                    null,
                                    RectF(
                                        leftTopBitmap!!.width.toFloat(),
                                        0F,
                                        width.toFloat(),
                                        topBitmap!!.height.toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                        else -> {
                            // No top corners: the strip spans the full width.
                            Bitmap.createBitmap(
                                width,
                                topBitmap!!.height,
                                Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also { newBitmap ->
                                canvas.drawBitmap(
                                    newBitmap,
                                    null,
                                    RectF(
                                        0F,
                                        0F,
                                        width.toFloat(),
                                        topBitmap!!.height.toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                    }
                }
                // start draw bottom bitmap
                bottomBitmap?.also {
                    // The bottom strip mirrors the top one, placed at y = height minus the patch
                    // height. It is drawn last of all, so it covers the lower ends of any side
                    // strips that reach the canvas bottom.
                    val paint = Paint()
                    paint.shader =
                        BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    when {
                        leftBottomBitmap != null && rightBottomBitmap != null -> {
                            // Example: width 800 with bottom corners 100 and 100 wide gives a
                            // 600-pixel strip from x 100 to x 700.
                            val offsetWidth =
                                width - leftBottomBitmap!!.width - rightBottomBitmap!!.width
                            Bitmap.createBitmap(
                                offsetWidth, bottomBitmap!!.height, Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also { newBitmap ->
                                canvas.drawBitmap(
                                    newBitmap,
                                    null,
                                    RectF(
                                        leftBottomBitmap!!.width.toFloat(),
                                        (height - bottomBitmap!!.height).toFloat(),
                                        (width - rightBottomBitmap!!.width).toFloat(),
                                        height.toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                        // Only the right bottom corner exists: the strip starts at x 0.
                        leftBottomBitmap == null && rightBottomBitmap != null -> {
                            val offsetWidth = width - rightBottomBitmap!!.width
                            Bitmap.createBitmap(
                                offsetWidth, bottomBitmap!!.height, Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also { newBitmap ->
                                canvas.drawBitmap(
                                    newBitmap,
                                    null,
                                    RectF(
                                        0F,
                                        (height - bottomBitmap!!.height).toFloat(),
                                        (width - rightBottomBitmap!!.width).toFloat(),
                                        height.toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                        // Only the left bottom corner exists: the strip runs from that corner to
                        // the canvas width.
                        leftBottomBitmap != null && rightBottomBitmap == null -> {
                            val offsetWidth = width - leftBottomBitmap!!.width
                            Bitmap.createBitmap(
                                offsetWidth, bottomBitmap!!.height, Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also { newBitmap ->
                                canvas.drawBitmap(
                                    newBitmap,
                                    null,
                                    RectF(
                                        leftBottomBitmap!!.width.toFloat(),
                                        (height - bottomBitmap!!.height).toFloat(),
                                        width.toFloat(),
                                        height.toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                        else -> {
                            // No bottom corners: the strip spans the full width.
                            Bitmap.createBitmap(
                                width,
                                bottomBitmap!!.height,
                                Bitmap.Config.ARGB_8888
                            ).also { target ->
                                Canvas(target).drawRect(
                                    0F,
                                    0F,
                                    target.width.toFloat(),
                                    target.height.toFloat(),
                                    paint
                                )
                            }.also { newBitmap ->
                                canvas.drawBitmap(
                                    newBitmap,
                                    null,
                                    RectF(
                                        0F,
                                        (height - bottomBitmap!!.height).toFloat(),
                                        width.toFloat(),
                                        height.toFloat()
                                    ),
                                    null
                                )
                            }
                        }
                    }
                }
                // Returns the outer overlay, with each loaded patch drawn once.
                return bitmap
            }catch (e:Throwable){
                e.printStackTrace()
            }
            return null
        }

        /**
         * Loads the mask image named by imagePath and pairs it with the rect from frameRectArray.
         * Null when rootPath or the bean is missing, when imagePath is empty, or when the image
         * does not pass isUseful. The rect is passed on exactly as given, without checks or
         * scaling.
         */
        @JvmStatic
        fun createMask(context: Context, rootPath: String?, imagePuzzleBean: ImagePuzzleBean?): MaskData? {
            if (rootPath.isNullOrEmpty() || imagePuzzleBean == null) {
                return null
            }
            val rect = imagePuzzleBean.frameRectArray.frameRect
            val maskPath = imagePuzzleBean.imagePath
            val bitmap = if (maskPath.isNullOrEmpty()) {
                null
            } else {
                try {
                    loadBitmap(context, rootPath, maskPath)
                }catch (e:Throwable){
                    null
                }
            }
            if (bitmap.isUseful()) {
                // isUseful has already passed, so the non-null assertion holds here.
                return MaskData(bitmap!!, rect)
            }
            return null
        }

        /**
         * Prepares one photo cell from three images: the clear input, a filtered and blurred copy
         * of it, and a mask, all paired with the cell's frame rect. Null when rootPath or the bean
         * is missing, the rect has zero width or height, blurFilter is set but is not a number, or
         * any of the three images fails isUseful.
         */
        @JvmStatic
        fun createPuzzle(
            context: Context,
            rootPath: String?,
            photoPuzzleBean: PhotoPuzzleBean?,
            sourceBg: Bitmap
        ): PuzzleData? {
            if (rootPath.isNullOrEmpty() || photoPuzzleBean == null) {
                return null
            }
            val rect = photoPuzzleBean.frameRectArray.frameRect
            val width = rect.width()
            val height = rect.height()
            // Only exact zero sizes are rejected here; the size is truncated by toInt below, so a
            // width of 100.6 becomes 100.
            if (width == 0F || height == 0F) {
                return null
            }
            val bgBitmap = Bitmap.createBitmap(
                width.toInt(),
                height.toInt(),
                Bitmap.Config.ARGB_8888
            ).also { Canvas(it).drawColor(Color.TRANSPARENT) }

            // A usable custom background replaces sourceBg as the cell's input; otherwise the
            // caller's sourceBg is used as it is.
            val customBackgroundBitmap = if (photoPuzzleBean.backgroundImagePath.isNullOrEmpty()){
                null
            }else{
                try {
                    loadBitmap(context, rootPath, photoPuzzleBean.backgroundImagePath)
                }catch (e:Throwable){
                    null
                }
            }
            val inputBitmap = if (customBackgroundBitmap.isUseful()) {
                customBackgroundBitmap!!
            } else {
                sourceBg
            }
            // filterMaterialId is used directly as a path under rootPath. When it is empty, or its
            // image does not pass isUseful, mainBitmap is inputBitmap itself.
            val mainBitmap = if (photoPuzzleBean.filterMaterialId.isNullOrEmpty()) {
                inputBitmap
            } else {
                val materialBitmap = try {
                    loadBitmap(context, rootPath, photoPuzzleBean.filterMaterialId)
                }catch (e:Throwable){
                    null
                }
                if (materialBitmap.isUseful()) {
                    // GLImage takes the input, and save produces a filtered copy; inputBitmap
                    // keeps its own pixels for use below.
                    val glImage = GLImage(context)
                    glImage.setImage(inputBitmap)
                    val lookupFilter = GLLookupFilter00()
                    lookupFilter.setBitmap(materialBitmap)
                    glImage.setFilter(lookupFilter)
                    glImage.save()
                } else {
                    inputBitmap
                }
            }
            // An empty blurFilter passes a radius of 0f; otherwise the string is parsed, and an
            // unparsable value returns null.
            val blurBitmap = BlurUtil.rsBlur(
                context,
                mainBitmap,
                if (photoPuzzleBean.blurFilter.isNullOrEmpty()) 0f else photoPuzzleBean.blurFilter.toFloatOrNull() ?: return null
            )
            // The mask is required: if it is empty or fails to load, the whole cell gives null at
            // the end.
            val maskBitmap = if (photoPuzzleBean.maskPath.isNullOrEmpty()) {
                null
            } else {
                try {
                    loadBitmap(context, rootPath, photoPuzzleBean.maskPath)
                }catch (e:Throwable){
                    null
                }
            }
            // PuzzleData takes inputBitmap, from before the filter, as its first image. The filter
            // output reaches the result only through the blurred copy. When no custom background
            // loaded, this check also tests the caller's sourceBg.
            if (inputBitmap.isUseful() && blurBitmap.isUseful() && maskBitmap.isUseful()) {
                return PuzzleData(
                    inputBitmap,
                    blurBitmap,
                    maskBitmap!!,
                    rect
                )
            }
            return null
        }

    }
}
