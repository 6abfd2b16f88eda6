package com.brarazo.gles.util

import android.graphics.Bitmap
import kotlin.math.ceil

object FaceUtil {


    /**
     * Output is NV21: a full Y plane, then one V,U byte pair per 2x2 block. Example: 5x3 gives 15
     * Y bytes plus 2*2*3=12, so 27 bytes.
     */
    @JvmStatic
    fun getNV21(@Suppress("SameParameterValue") inputWidth: Int, @Suppress("SameParameterValue") inputHeight: Int, scaled: Bitmap): ByteArray {

        val argb = IntArray(inputWidth * inputHeight)

        // Reads an inputWidth x inputHeight region with row stride inputWidth; getPixels throws if
        // the bitmap is smaller than that.
        scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight)

        // Y 平面加上每 2x2 像素一组的 VU
        val yuv = ByteArray(ceil(inputHeight / 2f).toInt() * 2 * ceil(inputWidth / 2f).toInt() + inputWidth * inputHeight)

        encodeYUV420SP(yuv, argb, inputWidth, inputHeight)

        return yuv
    }

    private fun encodeYUV420SP(yuv420sp: ByteArray, argb: IntArray, width: Int, height: Int) {
        // 帧图片的像素大小
        val frameSize = width * height
        var yIndex = 0
        var uvIndex = frameSize
        var R: Int
        var G: Int
        var B: Int
        var Y: Int
        var U: Int
        var V: Int
        var index = 0
        // 循环每个像素点的像素格式转换
        for (j in 0 until height) {
            for (i in 0 until width) {
                // and/shr are evaluated left to right, so this is (pixel and mask) shr 16; alpha
                // is dropped.
                R = argb[index] and 0xff0000 shr 16
                G = argb[index] and 0xff00 shr 8
                B = argb[index] and 0xff shr 0

                // well known RGB to YUV algorithm
                Y = (66 * R + 129 * G + 25 * B + 128 shr 8) + 16
                U = (-38 * R - 74 * G + 112 * B + 128 shr 8) + 128
                V = (112 * R - 94 * G - 18 * B + 128 shr 8) + 128

                // NV21 has a plane of Y and interleaved planes of VU each
                // sampled by a factor of 2
                //    meaning for every 4 Y pixels there are 1 V and 1 U.  Note the
                //    sampling is every other pixel AND every other scanline.
                yuv420sp[yIndex++] = (if(Y < 0) 0 else if(Y > 255) 255 else Y).toByte()
                // Chroma is taken only from even rows and even pixel positions, V before U as NV21
                // requires.
                if (j % 2 == 0 && index % 2 == 0) {
                    yuv420sp[uvIndex++] = (if(V < 0) 0 else if(V > 255) 255 else V).toByte()
                    yuv420sp[uvIndex++] = (if(U < 0) 0 else if(U > 255) 255 else U).toByte()
                }
                index++
            }
        }
    }


    @JvmStatic
    fun scaleToFrameSize(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        // filter=false means nearest-neighbour sampling with no smoothing.
        return Bitmap.createScaledBitmap(bitmap, width, height, false)
    }

}
