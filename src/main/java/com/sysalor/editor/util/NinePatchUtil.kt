package com.sysalor.editor.util

import android.graphics.Bitmap
import android.graphics.Color
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads the stretch markers of a raw nine-patch picture (the 1 px border with black marks) and
 * builds the chunk NinePatch / NinePatchDrawable take.
 */
object NinePatchUtil {
    private const val NO_COLOR = 0x00000001

    /**
     * The chunk for the picture inside its border, or null when the picture is too small or has
     * no stretch marks. Divs are in the coordinates of the picture without the border.
     */
    @JvmStatic
    fun readChunk(bitmap: Bitmap?): ByteArray? {
        if (bitmap == null || bitmap.width < 3 || bitmap.height < 3) return null
        val w = bitmap.width
        val h = bitmap.height
        val xDivs = divs(w - 2) { bitmap.getPixel(it + 1, 0) }
        val yDivs = divs(h - 2) { bitmap.getPixel(0, it + 1) }
        if (xDivs.isEmpty() || yDivs.isEmpty()) return null
        // Optional content padding from the right column and bottom row.
        val xPad = divs(w - 2) { bitmap.getPixel(it + 1, h - 1) }
        val yPad = divs(h - 2) { bitmap.getPixel(w - 1, it + 1) }
        val padLeft = if (xPad.size >= 2) xPad[0] else 0
        val padRight = if (xPad.size >= 2) (w - 2) - xPad[xPad.size - 1] else 0
        val padTop = if (yPad.size >= 2) yPad[0] else 0
        val padBottom = if (yPad.size >= 2) (h - 2) - yPad[yPad.size - 1] else 0
        val numColors = (xDivs.size + 1) * (yDivs.size + 1)
        val buffer = ByteBuffer.allocate(32 + 4 * (xDivs.size + yDivs.size + numColors))
            .order(ByteOrder.nativeOrder())
        buffer.put(1.toByte())
        buffer.put(xDivs.size.toByte())
        buffer.put(yDivs.size.toByte())
        buffer.put(numColors.toByte())
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(padLeft)
        buffer.putInt(padRight)
        buffer.putInt(padTop)
        buffer.putInt(padBottom)
        buffer.putInt(0)
        xDivs.forEach { buffer.putInt(it) }
        yDivs.forEach { buffer.putInt(it) }
        repeat(numColors) { buffer.putInt(NO_COLOR) }
        return buffer.array()
    }

    /** Start and end (exclusive) of every run of black marks along a border of the given length. */
    private fun divs(length: Int, pixel: (Int) -> Int): List<Int> {
        val result = ArrayList<Int>()
        var inRun = false
        for (i in 0 until length) {
            val p = pixel(i)
            val black = Color.alpha(p) == 255 && Color.red(p) == 0 && Color.green(p) == 0 && Color.blue(p) == 0
            if (black != inRun) {
                result.add(i)
                inRun = black
            }
        }
        if (inRun) result.add(length)
        return result
    }
}
