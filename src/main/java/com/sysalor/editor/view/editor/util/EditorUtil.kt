/*
 * Stateless helpers for the editor's canvas work: they grow or move rectangles in place, rotate
 * points about a pivot, measure distances, and create, tile, mirror, crop, save and decode
 * bitmaps. No state is shared between calls. Geometry helpers change the RectF, Rect or PointF
 * passed in rather than returning a new one. Bitmap helpers return a Bitmap, in some cases the
 * input itself. pointToLine builds on the private lineSpace helper. Saving runs on the calling
 * thread, except saveStepItemBitmap, which writes on a background coroutine and reports completion
 * through a LayerData flag.
 */
package com.sysalor.editor.view.editor.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.view.editor.layer.data.LayerData
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EditorUtil {
    companion object {
        /**
         * 缩放矩形
         *
         * @param rect   矩形
         * @param factor 缩放系数
         */
        @JvmStatic
        fun scaleRect(rect: RectF, factor: Float) {
            val rectWidth = rect.width()
            val rectHeight = rect.height()
            // Half the size change goes to each side, so the centre stays fixed: width 10 with
            // factor 2 gives addWidth 5, and each side moves out by 5 for a width of 20. A factor
            // below 1 makes addWidth negative and shrinks the rect.
            val addWidth = (rectWidth * factor - rectWidth) / 2.0f
            val addHeight = (rectHeight * factor - rectHeight) / 2.0f
            rect.left = rect.left - addWidth
            rect.top = rect.top - addHeight
            rect.right = rect.right + addWidth
            rect.bottom = rect.bottom + addHeight
        }

        @JvmStatic
        fun scaleRect(flipHorizontal: Boolean, rect: RectF, factor: Float) {
            // When flipHorizontal is true, the left and top edges stay put and the whole growth
            // goes to the right and bottom edges: width 10 at factor 1.5 moves right out by 5.
            // Otherwise the rect scales about its centre.
            if (flipHorizontal) {
                val rectWidth = rect.width()
                val rectHeight = rect.height()
                rect.right = rect.right + (rectWidth * factor - rectWidth)
                rect.bottom = rect.bottom + (rectHeight * factor - rectHeight)
            } else {
                scaleRect(rect, factor)
            }
        }

        @JvmStatic
        fun scaleRect(rect: RectF, xFactor: Float, yFactor: Float) {
            val rectWidth = rect.width()
            val rectHeight = rect.height()
            // Uses the same centred growth as the single-factor overload, but width and height
            // scale independently, so factors 2 and 1 double the width and leave the height
            // unchanged.
            val addWidth = (rectWidth * xFactor - rectWidth) / 2.0f
            val addHeight = (rectHeight * yFactor - rectHeight) / 2.0f
            rect.left = rect.left - addWidth
            rect.top = rect.top - addHeight
            rect.right = rect.right + addWidth
            rect.bottom = rect.bottom + addHeight
        }

        @JvmStatic
        fun scaleRect(rect: Rect, factor: Float) {
            val rectWidth = rect.width()
            val rectHeight = rect.height()
            // The growth per side is computed in float and truncated toward zero by toInt. Width 5
            // at factor 1.5 gives 1.25 per side, which grows each side by 1 to a width of 7, so
            // changes under one pixel per side are dropped.
            val addWidth = (rectWidth.toFloat() * factor - rectWidth) / 2.0f
            val addHeight = (rectHeight.toFloat() * factor - rectHeight) / 2.0f
            rect.left -= addWidth.toInt()
            rect.top -= addHeight.toInt()
            rect.right += addWidth.toInt()
            rect.bottom += addHeight.toInt()
        }

        /**
         * Widens srcRectF about its centre so that each axis ends at least minW (20) larger than
         * addRect. Width 50 against 40 passes 30 <= 40 and grows by 10 to 60, while width 70 is
         * left as it is and width 60 grows by 0. Only the size of addRect is used, not its
         * position.
         */
        @JvmStatic
        fun addRect(srcRectF: RectF, addRect: Rect) {
            var left = srcRectF.left
            var top = srcRectF.top
            var right = srcRectF.right
            var bottom = srcRectF.bottom
            val minW = 20f
            if (srcRectF.width() - minW <= addRect.width()) {
                val addWidth = addRect.width() - srcRectF.width() + minW
                left -= addWidth / 2
                right += (addRect.width() - srcRectF.width() + minW) / 2
            }
            if (srcRectF.height() - minW <= addRect.height()) {
                val addHeight = addRect.height() - srcRectF.height() + minW
                top -= addHeight / 2
                bottom += (addRect.height() - srcRectF.height() + minW) / 2
            }
            srcRectF.set(left, top, right, bottom)
        }

        /**
         * Follows the same rule as addRect for a float rectangle: each axis ends at least 20
         * larger than addRectF, centred on the old rect.
         */
        @JvmStatic
        fun addRectF(srcRectF: RectF, addRectF: RectF) {
            var left = srcRectF.left
            var top = srcRectF.top
            var right = srcRectF.right
            var bottom = srcRectF.bottom
            val minW = 20f
            if (srcRectF.width() - minW <= addRectF.width()) {
                val addWidth = addRectF.width() - srcRectF.width() + minW
                left -= addWidth / 2
                right += (addRectF.width() - srcRectF.width() + minW) / 2
            }
            if (srcRectF.height() - minW <= addRectF.height()) {
                val addHeight = addRectF.height() - srcRectF.height() + minW
                top -= addHeight / 2
                bottom += (addRectF.height() - srcRectF.height() + minW) / 2
            }
            srcRectF.set(left, top, right, bottom)
        }

        /**
         * 旋转点
         *
         * @param p       点
         * @param px      中心点X坐标
         * @param py      中心点坐标
         * @param degrees 旋转角度
         */
        @JvmStatic
        fun rotatePoint(p: PointF, px: Float, py: Float, degrees: Float) {
            // Applies the 2D rotation formula about (px, py). With Android's y-down screen axes a
            // positive angle turns clockwise, so (1, 0) about the origin by 90 degrees lands at
            // about (0, 1). Float sin and cos can leave tiny errors in the result.
            val sind = sin(Math.toRadians(degrees.toDouble())).toFloat()
            val cosd = cos(Math.toRadians(degrees.toDouble())).toFloat()
            val x = p.x
            val y = p.y
            val newX = (x - px) * cosd - (y - py) * sind + px
            val newY = (x - px) * sind + ((y - py) * cosd + py)
            p.set(newX, newY)
        }

        /**
         * 旋转矩形
         *
         * @param rect
         * @param px
         * @param py
         * @param degrees
         */
        @JvmStatic
        fun rotateRect(rect: RectF, px: Float, py: Float, degrees: Float) {
            // Only the centre is rotated about (px, py). The rect is then translated by the
            // centre's displacement, so it keeps its width, height and axis alignment. Rotating a
            // rect centred on (10, 0) by 180 degrees about the origin moves its centre to (-10,
            // 0).
            val cx = rect.centerX()
            val cy = rect.centerY()
            val sind = sin(Math.toRadians(degrees.toDouble())).toFloat()
            val cosd = cos(Math.toRadians(degrees.toDouble())).toFloat()
            val x = (cx - px) * cosd - (cy - py) * sind + px
            val y = (cx - px) * sind + ((cy - py) * cosd + py)

            val dx = x - cx
            val dy = y - cy
            rect.offset(dx, dy)
        }

        /**
         * 两点之间的距离
         *
         * @param x1
         * @param y1
         * @param x2
         * @param y2
         * @return 两点之间的距离
         */
        private fun lineSpace(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Computes Euclidean distance the same way as pointToPoint and serves as the side
            // lengths for pointToLine.
            return sqrt((x1 - x2) * (x1 - x2) + ((y1 - y2) * (y1 - y2))).toFloat()
        }

        /**
         * 点到点距离
         *
         * @param x1
         * @param y1
         * @param x2
         * @param y2
         * @return 点到点距离
         */
        @JvmStatic
        fun pointToPoint(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            return sqrt(((x1 - x2) * (x1 - x2) + ((y1 - y2) * (y1 - y2)))).toFloat()
        }

        /**
         * 点到线距离
         *
         * @param x0 x0,y0为待测点坐标
         * @param y0
         * @param x1 x1,y1为线段坐标的一个点
         * @param y1
         * @param x2 x2,y2为线段坐标的另一个点
         * @param y2
         * @return 点到线距离
         */
        @JvmStatic
        fun pointToLine(x0: Float, y0: Float, x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // 底边长度
            val a = lineSpace(x1, y1, x2, y2)
            // 另外两边的长度
            val b = lineSpace(x1, y1, x0, y0)
            val c = lineSpace(x2, y2, x0, y0)
            // A point on either endpoint (within 1e-6) is at distance 0. This check also keeps
            // Heron's formula from running on a collapsed triangle.
            if (c <= 1e-6 || b <= 1e-6) {
                return 0f
            }

            // A segment whose endpoints coincide reduces to the distance to that single point.
            if (a <= 1e-6) {
                return b
            }

            // 若是顶角为钝角，则返回边的距离
            if (c * c >= a * a + b * b) {
                // The angle at (x1, y1) is right or obtuse here, so the foot of the perpendicular
                // falls outside the segment and the nearest point is that endpoint.
                return b
            }
            // This mirrors the previous check for an obtuse angle at (x2, y2). Otherwise the
            // height is used: segment (0,0)-(4,0) with point (2,3) gives a = 4, b and c about
            // 3.61, a half-perimeter of about 5.61, area 6 and distance 2*6/4 = 3.
            if (b * b >= a * a + c * c) {
                return c
            }

            // 否则返回高的距离
            // 半周长
            val p = (a + b + c) / 2
            // 海伦公式求面积
            val s = sqrt(p * (p - a) * (p - b) * (p - c))
            // 返回点到线的距离（利用三角形面积公式求高）
            return 2 * s / a
        }

        /**
         * 两点的中点
         *
         * @param x1
         * @param y1
         * @param x2
         * @param y2
         * @return 两点的中点
         */
        @JvmStatic
        fun ppCenterPoint(x1: Float, y1: Float, x2: Float, y2: Float): PointF {
            return PointF((x1 + x2) / 2, (y1 + y2) / 2)
        }

        /**
         * 保存Bitmap
         *
         * @param bitmap
         * @param path
         */
        @JvmStatic
        fun saveBitmap(bitmap: Bitmap, path: String) {
            // Always writes PNG at quality 100, whatever the path's extension. An IOException,
            // such as one from a missing parent directory, is printed and swallowed, so the caller
            // gets no signal of failure.
            try {
                FileOutputStream(File(path)).use { fileOutputStream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                    fileOutputStream.flush()
                    fileOutputStream.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun saveStepItemBitmap(
            data: LayerData,
            bitmap: Bitmap, path: String, type: Int) {
            // When isUseful() is false, nothing is written and no LayerData flag changes.
            if (!bitmap.isUseful()) {
                return
            }
            // The write runs in a GlobalScope coroutine on the IO dispatcher, so this method
            // returns before the file is written. Completion shows only through the LayerData
            // flag.
            GlobalScope.launch(Dispatchers.IO) {
                var fos: BufferedOutputStream? = null
                try {
                    // type selects the flag: 0 for sourceSaved, 1 for bitmapSaved, 2 for
                    // maskSaved. Any other value writes the file without touching a flag. The flag
                    // is cleared first, so it reads false for the whole write.
                    when (type) {
                        0 -> data.sourceSaved = false
                        1 -> data.bitmapSaved = false
                        2 -> data.maskSaved = false
                    }
                    fos = BufferedOutputStream(FileOutputStream(path))
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                    fos.flush()
                    fos.close()
                    // This is reached only when no earlier step threw. On any Throwable the flag
                    // stays false.
                    when (type) {
                        0 -> data.sourceSaved = true
                        1 -> data.bitmapSaved = true
                        2 -> data.maskSaved = true
                    }
                } catch (t: Throwable) {
                    t.message
                    t.printStackTrace()
                } finally {
                    // Closes the stream when a step threw before close. Errors raised here are
                    // ignored.
                    try {
                        fos?.flush()
                        fos?.close()
                    } catch (f: Throwable) {
                    }
                }
            }
        }

        /**
         * 保存Bitmap
         *
         * @param bitmap
         * @param path
         */
        @JvmStatic
        fun saveBitmapToFile(bitmap: Bitmap, path: String, f: Bitmap.CompressFormat) {
            // The compression format comes from the caller, at quality 100. Every Exception,
            // including one from a bad path, is silently dropped.
            try {
                val fileOutputStream = FileOutputStream(path)
                BufferedOutputStream(fileOutputStream).use { bos ->
                    bitmap.compress(f, 100, bos)
                    bos.flush()
                    bos.close()
                }
            } catch (e: Exception) {
            }

        }

        /**
         * @param color
         * @param destWidth
         * @param destHeight
         * @return 获取输入颜色的纯色图层
         */
        @JvmStatic
        fun fillBitmap(color: Int, destWidth: Int, destHeight: Int): Bitmap {
            // A non-positive width or height falls back to 1000, so fillBitmap(color, 0, 0)
            // returns a 1000x1000 bitmap.
            val resultBitmap = Bitmap.createBitmap(
                if (destWidth <= 0) 1000 else destWidth,
                if (destHeight <= 0) 1000 else destHeight,
                Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)
            canvas.drawColor(0)
            // drawColor blends the colour over the cleared bitmap, so an opaque colour fills every
            // pixel.
            canvas.drawColor(color)
            return resultBitmap
        }

        /**
         * @param element
         * @param surfaceWidth
         * @param surfaceHeight
         * @return 将bitmap填充成传入的长宽的bitmap
         */
        @JvmStatic
        fun fillBitmap(element: Bitmap, surfaceWidth: Int, surfaceHeight: Int): Bitmap {
            var bmp = element
            // If either size is non-positive, the input bitmap itself is returned, not a copy.
            if (surfaceWidth > 0 && surfaceHeight > 0) {
                // 适配屏幕尺寸
                bmp = Bitmap.createBitmap(surfaceWidth, surfaceHeight, Bitmap.Config.ARGB_8888)
                // 垫图
                val canvas = Canvas(bmp)
                canvas.drawColor(0)
                val paint = Paint()
                // REPEAT in both axes tiles element from the top-left corner. A 100x100 tile on a
                // 250x120 surface shows two full columns and a half column, each as one full row
                // plus a 20-pixel strip.
                val bitmapShader = BitmapShader(element, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                paint.shader = bitmapShader
                canvas.drawRect(0f, 0f, bmp.width.toFloat(), bmp.height.toFloat(), paint)
            }
            return bmp
        }

        /**
         * @return 创建一张与原来图片宽位置反转的图片
         */
        @JvmStatic
        fun createMirrorBitmap(bitmap: Bitmap): Bitmap {
            // Scale -1 in x mirrors the image left to right. createBitmap applies the matrix with
            // filtering on and returns a bitmap of the same size.
            val matrix = Matrix()
            matrix.setScale(-1f, 1f)
            return Bitmap.createBitmap(bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true)
        }

        /**
         * 裁切透明区域
         *
         * @param bitmap
         * @return 裁切透明区域
         */
        @JvmStatic
        fun cropTransparentFrame(bitmap: Bitmap): Bitmap {
            // 裁切上部分透明区域
            var top = 0
            // Each scan counts whole rows or columns whose pixels are all exactly 0, from one edge
            // inward, and stops at the first non-zero pixel. A pixel with zero alpha but non-zero
            // colour bits therefore counts as content. Each scan can read up to width*height
            // pixels through getPixel.
            Loop@ for (i in 0 until bitmap.height) {
                for (j in 0 until bitmap.width) {
                    if (bitmap.getPixel(j, i) != 0) {
                        break@Loop
                    }
                }
                top++
            }
            // 裁切左部分透明区域
            var left = 0
            Loop@ for (i in 0 until bitmap.width) {
                for (j in 0 until bitmap.height) {
                    if (bitmap.getPixel(i, j) != 0) {
                        break@Loop
                    }
                }
                left++
            }
            // 裁切右部分透明区域
            var right = 0
            Loop@ for (i in bitmap.width - 1 downTo 0) {
                for (j in 0 until bitmap.height) {
                    if (bitmap.getPixel(i, j) != 0) {
                        break@Loop
                    }
                }
                right++
            }
            // 裁切下部分透明区域
            var bottom = 0
            Loop@ for (i in bitmap.height - 1 downTo 0) {
                for (j in 0 until bitmap.width) {
                    if (bitmap.getPixel(j, i) != 0) {
                        break@Loop
                    }
                }
                bottom++
            }
            // Example: a 10x10 bitmap with one opaque pixel at (3, 4) gives top 4, left 3, right 6
            // and bottom 5, so the crop is 1x1 at (3, 4). With no non-zero pixel the bitmap is
            // returned as it is.
            if (top >= bitmap.height || left >= bitmap.width) {
                return bitmap
            }
            // Once some pixel is non-zero, the right and bottom scans stop at or beyond the left
            // and top ones, so the crop width and height are at least 1.
            val maskBitmap = Bitmap.createBitmap(bitmap,
                left,
                top,
                bitmap.width - left - right,
                bitmap.height - bottom - top)
            return maskBitmap
        }

        /**
         * 创建一张指定大小、平铺背景图的bitmap
         */
        fun createCanvasBitmap(context: Context, width: Int, height: Int): Bitmap {
            // width and height must be positive, or Bitmap.createBitmap throws. The tile drawable
            // is decoded again on every call.
            val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val paint = Paint()
            val bitmapShader = BitmapShader(
                BitmapFactory.decodeResource(context.resources, R.drawable.e_img_blank_black),
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            paint.shader = bitmapShader
            val canvas = Canvas(resultBitmap)
            canvas.drawColor(0)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            return resultBitmap
        }

        /**
         * 创建一张一模一样的透明bitmap
         */
        @JvmStatic
        fun createTransparentBitmap(bitmap: Bitmap): Bitmap {
            // Only the size is taken from bitmap. The new ARGB_8888 bitmap starts fully
            // transparent, and no pixels are copied.
            return Bitmap.createBitmap(bitmap.width, bitmap.height,
                Bitmap.Config.ARGB_8888)
        }

        /**
         * @return 按屏幕尺寸采样解码的图片
         */
        fun decodeFile(context: Context, path: String): Bitmap {
            // Decodes in two passes. The first pass, with inJustDecodeBounds set, only fills
            // outWidth and outHeight. BitmapUtil then picks inSampleSize against the screen size
            // in pixels, and the second pass decodes the subsampled pixels.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            options.inSampleSize = BitmapUtil.calculateInSampleSize(context,
                options,
                DimenUtil.getWidthInPx(context).toInt(),
                DimenUtil.getHeightInPx(context).toInt())
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeFile(path, options)
        }
    }
}
