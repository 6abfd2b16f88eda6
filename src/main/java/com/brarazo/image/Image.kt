package com.brarazo.image

import android.graphics.Bitmap
import android.graphics.PointF

object Image {
    fun init() {
        System.loadLibrary("image")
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

    private external fun nativeEdgesDetect(bitmap: Bitmap): Array<PointF>
    private external fun nativeTransform(bitmap: Bitmap): IntArray
    private external fun nativeTransform(bitmap: Bitmap, points: Array<PointF>): IntArray
    private external fun nativeFindContours(
        bitmap: Bitmap,
        egde: Int
    ): ArrayList<ArrayList<PointF>>

    private external fun nativeEnhance(bitmap: Bitmap)
    private external fun nativeBacklightReduce(bitmap: Bitmap, value: Int)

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
