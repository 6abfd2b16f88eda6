package com.sysalor.common.util

/**
 * The export size for a picture at a size level (0 below 1920x1080 pixels, 1 up to 2160x2160, 2
 * above) and a chosen quality step: "0" keeps the picture's size, "-1" and "-2" scale it to
 * 1080x1920 and 2160x2160, and a step past those asks AI enhancement to upscale, twice ("2bf") from
 * the lowest level and once ("1bf") otherwise.
 */
object QualityUtil {

    @JvmStatic
    fun qualitySize(sizeLevel: Int, quality: Int): String {
        return when (quality) {
            0 -> "0"
            1, -1 -> "-1"
            2, -2 -> "-2"
            else -> if (sizeLevel == 0) "2bf" else "1bf"
        }
    }
}
