/*
 * Holds the app Context and does CPU-side pixel work: averaging a bitmap's colours, copying the
 * current GL framebuffer into a Bitmap, and turning NV21 camera frames into packed int pixels.
 * init must run before EGLEnv.createEGL reads context. toARBG and toRBGA share one inline YUV
 * decoding loop and differ only in how their put lambda packs r, g and b.
 */
package com.brarazo.gles

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder

@SuppressLint("StaticFieldLeak")
object GLLib {

    @JvmStatic
    fun init(context: Context) {
        GLLib.context = context
    }

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Average red, green and blue (0..255) over all pixels of the bitmap.
     */
    @JvmStatic
    fun nativeCalculateAvgRGB(bitmap: Bitmap): DoubleArray {
        val width = bitmap.width
        val height = bitmap.height
        // One row buffer is reused, so memory grows with width, not with the whole image.
        val row = IntArray(width)
        var r = 0.0
        var g = 0.0
        var b = 0.0
        for (y in 0 until height) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1)
            for (c in row) {
                // Color ints keep red in bits 16–23, green in bits 8–15 and blue in bits 0–7.
                r += (c shr 16) and 0xff
                g += (c shr 8) and 0xff
                b += c and 0xff
            }
        }
        // Multiplying as a double avoids Int overflow, and the floor of 1 turns an empty bitmap
        // into averages of 0.0 instead of dividing by zero.
        val count = (width.toDouble() * height).coerceAtLeast(1.0)
        return doubleArrayOf(r / count, g / count, b / count)
    }

    /**
     * Reads the bitmap's size of the current GL framebuffer into the bitmap (GL rows run bottom-up,
     * so they are flipped).
     */
    @JvmStatic
    fun adjustBitmap(bitmap: Bitmap) {
        val width = bitmap.width
        val height = bitmap.height
        // Four bytes per pixel in R, G, B, A order; a 1080×1920 bitmap needs 8,294,400 bytes.
        val buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
        val rgba = ByteArray(width * height * 4)
        // Rewinds so the copy starts from byte 0.
        buffer.rewind()
        buffer.get(rgba)
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // Output row y takes GL row height−1−y; with height 4, output row 0 reads GL row 3.
            val src = (height - 1 - y) * width * 4
            for (x in 0 until width) {
                val i = src + x * 4
                // Repacks the R, G, B, A bytes into a Color int laid out A, R, G, B.
                pixels[y * width + x] = ((rgba[i + 3].toInt() and 0xff) shl 24) or
                    ((rgba[i].toInt() and 0xff) shl 16) or ((rgba[i + 1].toInt() and 0xff) shl 8) or
                    (rgba[i + 2].toInt() and 0xff)
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    }

    /**
     * NV21 camera data to ARGB pixels (Color ints).
     */
    @JvmStatic
    fun toARBG(data: ByteArray, width: Int, height: Int, out: IntArray) {
        // Alpha is always set to opaque.
        nv21ToRgb(data, width, height) { index, r, g, b ->
            out[index] = (0xff shl 24) or (r shl 16) or (g shl 8) or b
        }
    }

    /**
     * NV21 camera data to RGBA pixels as GL reads them from ints in little-endian memory (bytes
     * R, G, B, A).
     */
    @JvmStatic
    fun toRBGA(data: ByteArray, width: Int, height: Int, out: IntArray) {
        // Red sits in the low byte and blue in bits 16–23, so in little-endian memory the bytes
        // read R, G, B, A.
        nv21ToRgb(data, width, height) { index, r, g, b ->
            out[index] = (0xff shl 24) or (b shl 16) or (g shl 8) or r
        }
    }

    private inline fun nv21ToRgb(data: ByteArray, width: Int, height: Int, put: (Int, Int, Int, Int) -> Unit) {
        // NV21 holds a width×height Y plane followed by interleaved V/U bytes at half resolution
        // in both directions.
        val frameSize = width * height
        for (j in 0 until height) {
            // Two luma rows share one chroma row: j = 0 and j = 1 both use the first chroma row.
            val uvRow = frameSize + (j shr 1) * width
            for (i in 0 until width) {
                val y = ((data[j * width + i].toInt() and 0xff) - 16).coerceAtLeast(0)
                // Clearing the low bit lets each pixel pair share one V, U pair; i = 5 uses offset
                // 4, with V stored before U.
                val uvIndex = uvRow + (i and 1.inv())
                val v = (data[uvIndex].toInt() and 0xff) - 128
                val u = (data[uvIndex + 1].toInt() and 0xff) - 128
                // Fixed-point coefficients scaled by 1024 and removed by shr 10; for Y 235 and
                // neutral chroma, 1192×219 shr 10 = 254, and coerceIn clamps overshoot to 0..255.
                val y1192 = 1192 * y
                val r = ((y1192 + 1634 * v) shr 10).coerceIn(0, 255)
                val g = ((y1192 - 833 * v - 400 * u) shr 10).coerceIn(0, 255)
                val b = ((y1192 + 2066 * u) shr 10).coerceIn(0, 255)
                put(j * width + i, r, g, b)
            }
        }
    }
}
