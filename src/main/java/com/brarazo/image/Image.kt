package com.brarazo.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import kotlin.math.hypot

object Image {
    /**
     * Nothing to prepare: the operations below are done in Kotlin.
     */
    fun init() {
    }

    @JvmStatic
    fun edgesDetect(bitmap: Bitmap): Array<PointF> {
        return try {
            // Any native failure yields four points all at (0, 0) instead of throwing, so callers
            // always get a four-point result.
            nativeEdgesDetect(bitmap)
        } catch (throwable: Throwable) {
            arrayOf(
                PointF(0f, 0f),
                PointF(0f, 0f),
                PointF(0f, 0f),
                PointF(0f, 0f)
            )
        }
    }

    // 查找轮廓，失败时返回空列表
    @JvmStatic
    fun findContours(bitmap: Bitmap, edge: Int = 4): ArrayList<ArrayList<PointF>> {
        return try {
            // Any native failure is swallowed and yields an empty list.
            nativeFindContours(bitmap, edge)
        } catch (throwable: Throwable) {
            ArrayList()
        }
    }

    /**
     * The document's corners, top-left, top-right, bottom-left, bottom-right (the scan screen's
     * order); without an edge finder these are the picture's own corners.
     */
    private fun nativeEdgesDetect(bitmap: Bitmap): Array<PointF> {
        val w = (bitmap.width - 1).toFloat()
        val h = (bitmap.height - 1).toFloat()
        return arrayOf(PointF(0f, 0f), PointF(w, 0f), PointF(0f, h), PointF(w, h))
    }

    private fun nativeTransform(bitmap: Bitmap): IntArray = nativeTransform(bitmap, nativeEdgesDetect(bitmap))

    /**
     * Straightens the quadrilateral of the four points (top-left, top-right, bottom-left,
     * bottom-right, as the scan screen passes them) into a rectangle as wide and high as its
     * longer opposite edges: its pixels, then width and height.
     */
    private fun nativeTransform(bitmap: Bitmap, points: Array<PointF>): IntArray {
        val width = maxOf(distance(points[0], points[1]), distance(points[2], points[3])).toInt().coerceAtLeast(1)
        val height = maxOf(distance(points[0], points[2]), distance(points[1], points[3])).toInt().coerceAtLeast(1)
        val src = floatArrayOf(points[0].x, points[0].y, points[1].x, points[1].y, points[3].x, points[3].y, points[2].x, points[2].y)
        val dst = floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat())
        val matrix = Matrix()
        matrix.setPolyToPoly(src, 0, dst, 0, 4)
        val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(out).drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        val result = IntArray(width * height + 2)
        out.getPixels(result, 0, width, 0, 0, width, height)
        out.recycle()
        result[width * height] = width
        result[width * height + 1] = height
        return result
    }

    private fun distance(a: PointF, b: PointF): Float = hypot(a.x - b.x, a.y - b.y)

    /**
     * The outer outline of each region of the mask (pixels at least half opaque, joined to their
     * eight neighbours), traced clockwise through its edge pixels (x, y) from its top-left pixel;
     * every egde-th outline pixel is kept.
     */
    private fun nativeFindContours(
        bitmap: Bitmap,
        egde: Int
    ): ArrayList<ArrayList<PointF>> {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val inside = BooleanArray(w * h) { (pixels[it] ushr 24) >= 128 }
        fun at(x: Int, y: Int) = x in 0 until w && y in 0 until h && inside[y * w + x]
        val seen = BooleanArray(w * h)
        val contours = ArrayList<ArrayList<PointF>>()
        val queue = IntArray(w * h)
        for (start in 0 until w * h) {
            if (!inside[start] || seen[start]) continue
            // The region's pixels are marked, so each region is traced once.
            var head = 0
            var tail = 0
            queue[tail++] = start
            seen[start] = true
            while (head < tail) {
                val p = queue[head++]
                for (d in 0 until 8) {
                    val x = p % w + DX[d]
                    val y = p / w + DY[d]
                    if (at(x, y) && !seen[y * w + x]) {
                        seen[y * w + x] = true
                        queue[tail++] = y * w + x
                    }
                }
            }
            val outline = traceOutline(start % w, start / w, ::at)
            val step = egde.coerceAtLeast(1)
            contours.add(outline.filterIndexedTo(ArrayList()) { index, _ -> index % step == 0 })
        }
        return contours
    }

    // The eight neighbours clockwise (y grows downwards), starting east.
    private val DX = intArrayOf(1, 1, 0, -1, -1, -1, 0, 1)
    private val DY = intArrayOf(0, 1, 1, 1, 0, -1, -1, -1)

    /**
     * Moore-neighbour tracing from a region's top-left pixel (its west neighbour is outside): from
     * each outline pixel the neighbours are searched clockwise from the outside one last passed,
     * until the first step from the start repeats.
     */
    private fun traceOutline(sx: Int, sy: Int, at: (Int, Int) -> Boolean): ArrayList<PointF> {
        val outline = arrayListOf(PointF(sx.toFloat(), sy.toFloat()))
        var x = sx
        var y = sy
        var back = 4
        var firstStep = -1
        while (true) {
            var step = -1
            for (i in 1..8) {
                val d = (back + i) % 8
                if (at(x + DX[d], y + DY[d])) {
                    step = d
                    break
                }
            }
            // A single pixel has no neighbour; a repeated first step closes the outline.
            if (step < 0 || (x == sx && y == sy && step == firstStep)) break
            if (firstStep < 0) firstStep = step
            val passed = (step + 7) % 8
            val nx = x + DX[step]
            val ny = y + DY[step]
            val bx = x + DX[passed] - nx
            val by = y + DY[passed] - ny
            back = (0 until 8).first { DX[it] == bx && DY[it] == by }
            x = nx
            y = ny
            outline.add(PointF(x.toFloat(), y.toFloat()))
        }
        if (outline.size > 1 && x == sx && y == sy) outline.removeAt(outline.size - 1)
        return outline
    }

    /**
     * Stretches each channel's range to 0..255, in place.
     */
    private fun nativeEnhance(bitmap: Bitmap) {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val min = intArrayOf(255, 255, 255)
        val max = intArrayOf(0, 0, 0)
        for (c in pixels) {
            for (k in 0..2) {
                val v = (c shr (16 - 8 * k)) and 0xff
                if (v < min[k]) min[k] = v
                if (v > max[k]) max[k] = v
            }
        }
        for (i in pixels.indices) {
            val c = pixels[i]
            var out = c and -0x1000000
            for (k in 0..2) {
                val v = (c shr (16 - 8 * k)) and 0xff
                val range = max[k] - min[k]
                val n = if (range > 0) (v - min[k]) * 255 / range else v
                out = out or (n shl (16 - 8 * k))
            }
            pixels[i] = out
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    /**
     * Lowers the bright parts by value percent (0 unchanged), weighted by brightness, in place.
     */
    private fun nativeBacklightReduce(bitmap: Bitmap, value: Int) {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val strength = value.coerceIn(-100, 100) / 100f
        for (i in pixels.indices) {
            val c = pixels[i]
            val r = (c shr 16) and 0xff
            val g = (c shr 8) and 0xff
            val b = c and 0xff
            val lum = (0.299f * r + 0.587f * g + 0.114f * b) / 255f
            val factor = 1f - strength * lum * lum
            pixels[i] = (c and -0x1000000) or
                ((r * factor).toInt().coerceIn(0, 255) shl 16) or
                ((g * factor).toInt().coerceIn(0, 255) shl 8) or
                (b * factor).toInt().coerceIn(0, 255)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    // 末尾两个元素为宽和高，其余为像素
    @JvmStatic
    fun pTransform(bitmap: Bitmap): Bitmap {
        // The native result ends with width then height, e.g. a 3x2 output is 8 ints: 6 pixels,
        // then 3, then 2. Unlike the overload below, failures here reach the caller.
        val transform = nativeTransform(bitmap)
        val size = transform.size
        val width = transform[size - 2]
        val height = transform[size - 1]
        return Bitmap.createBitmap(
            transform.toList().subList(0, transform.size - 2).toIntArray(),
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
    }

    @JvmStatic
    fun pTransform(bitmap: Bitmap, points: Array<PointF>): Bitmap {
        return try {
            val transform = nativeTransform(bitmap, points)
            val size = transform.size
            val width = transform[size - 2]
            val height = transform[size - 1]
            Bitmap.createBitmap(
                transform.toList().subList(0, transform.size - 2).toIntArray(),
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
        } catch (throwable: Throwable) {
            // On failure the input instance itself is returned, not a copy.
            bitmap
        }
    }

    // 作用对象为bitmap本身
    @JvmStatic
    fun pEnhance(bitmap: Bitmap): Bitmap {
        nativeEnhance(bitmap)
        return bitmap
    }

    // 降低背光
    // 作用为复制bitmap的拷贝，失败时返回原bitmap
    @JvmStatic
    fun pBacklightReduce(bitmap: Bitmap, value: Int): Bitmap {
        var bitmap1 = bitmap
        // Zero skips the copy and returns the same instance.
        if (value == 0) {
            return bitmap
        }
        return try {
            val config = bitmap.config
            // With a null config nothing is copied and the original is returned. The copy is
            // mutable so the native call can write into it, leaving the input untouched.
            if (config != null) {
                val copy = bitmap.copy(config, true)
                nativeBacklightReduce(copy, value)
                bitmap1 = copy
            }
            bitmap1
        } catch (ignore: Throwable) {
            bitmap1
        }
    }
}
