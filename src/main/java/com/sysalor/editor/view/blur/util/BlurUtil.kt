/*
 * Holds geometry and bitmap helpers for the blur editor: two point rotations about a pivot, a
 * white mask bitmap matching an image's size, and a RenderScript Gaussian blur that runs on a
 * downscaled copy.
 */
package com.sysalor.editor.view.blur.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import com.sysalor.common.util.BitmapUtil

import java.lang.Math.toRadians

import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class BlurUtil {
    companion object {
        /**
         * Rotates point in place around (px, py) by degrees using the standard rotation matrix;
         * e.g. (1, 0) around (0, 0) by 90 becomes (0, 1), up to float rounding.
         */
        @JvmStatic
        fun rotatePoint(point: PointF, px: Float, py: Float, degrees: Float) {
            val sin = sin(toRadians(degrees.toDouble())).toFloat()
            val cos = cos(toRadians(degrees.toDouble())).toFloat()

            var x = point.x
            var y = point.y

            x -= px
            y -= py

            val nx = x * cos - y * sin
            val ny = x * sin + y * cos

            x = nx + px
            y = ny + py

            point.set(x, y)
        }

        /**
         * Uses only the source's width and height; the result is fully opaque white ARGB_8888,
         * because the white fill covers the transparent one.
         */
        @JvmStatic
        fun createMask(bitmap: Bitmap): Bitmap {
            val result = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(result)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.drawColor(Color.WHITE)
            return result
        }

        /**
         * Radii of 1 or less return the same bitmap. Otherwise the image is shrunk to 40%, blurred
         * and scaled back, so a 1000x750 image is blurred at 400x300 and the blur spreads about
         * 2.5 times the radius in original pixels.
         */
        @JvmStatic
        fun rsBlur(context: Context, bitmap: Bitmap, radius: Float): Bitmap {
            if (radius <= 1f) return bitmap
            var rs: RenderScript? = null
            var blur: ScriptIntrinsicBlur? = null
            var tmpIn: Allocation? = null
            var tmpOut: Allocation? = null
            try {
                val width = (bitmap.width * 0.4f).roundToInt()
                val height = (bitmap.height * 0.4f).roundToInt()
                val inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
                val outputBitmap = Bitmap.createBitmap(inputBitmap)
                rs = RenderScript.create(context)
                blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

                tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
                tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
                // ScriptIntrinsicBlur accepts radii above 0 up to 25; a larger radius throws, and
                // the catch then returns the unblurred input.
                blur.setRadius(radius)
                blur.setInput(tmpIn)
                blur.forEach(tmpOut)
                tmpOut.copyTo(outputBitmap)

                return BitmapUtil.scaleBitmap(outputBitmap, bitmap.width, bitmap.height)
            } catch (e: Exception) {
                e.printStackTrace()
                return bitmap
            } finally {
                // Runs on success and failure alike, releasing the allocations, the script and the
                // RenderScript context.
                tmpIn?.destroy()
                tmpOut?.destroy()
                blur?.destroy()
                rs?.destroy()
            }
        }

        /**
         * Performs rotation on the provided coordinates by the given angle
         * @return the rotated coordinate in @param coordinates
         */
        @JvmStatic
        fun rotatePoint(
            coordinates: PointF,
            angle: Float,
            coorX: Float,
            coorY: Float,
            centerX: Float,
            centerY: Float
        ): PointF? {
            // Multiples of 360 copy the coordinates without trigonometry; otherwise the same
            // rotation about (centerX, centerY) is written into coordinates, which is returned, so
            // the result is never null.
            if (angle % 360 == 0f) {
                coordinates.x = coorX
                coordinates.y = coorY
            } else {
                val pivotOffsetX = coorX - centerX
                val pivotOffsetY = coorY - centerY
                val angleArc = (angle * Math.PI / 180).toFloat()
                val rotatedX =
                    pivotOffsetX * cos(angleArc.toDouble()) - pivotOffsetY * sin(
                        angleArc.toDouble()
                    ) + centerX
                val rotatedY =
                    pivotOffsetX * sin(angleArc.toDouble()) + pivotOffsetY * cos(
                        angleArc.toDouble()
                    ) + centerY
                coordinates.x = rotatedX.toFloat()
                coordinates.y = rotatedY.toFloat()
            }
            return coordinates
        }
    }
}
