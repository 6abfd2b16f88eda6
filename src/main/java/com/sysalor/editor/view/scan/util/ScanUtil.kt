/*
 * Plain geometry helpers: the straight-line distance between two points, and the rotation of a
 * point about a centre by a given number of degrees.
 */
package com.sysalor.editor.view.scan.util

import android.graphics.PointF
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object ScanUtil {
    @JvmStatic
    fun pointToPoint(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val width = x1 - x2
        val height = y1 - y2
        return sqrt((width * width + height * height).toDouble()).toFloat()
    }

    fun rotatePoint(
        coords: PointF,
        degrees: Float,
        x: Float,
        y: Float,
        centerX: Float,
        centerY: Float
    ): PointF {
        // Multiples of 360, including negative ones, copy x and y exactly instead of going through
        // cos and sin. The result is written into coords, which is also returned.
        if (degrees % 360 == 0f) {
            coords.x = x
            coords.y = y
        } else {
            // angle in radians, rounded to float precision
            val radians = (degrees * PI / 180).toFloat().toDouble()
            // Standard rotation about (centerX, centerY): rotating (1, 0) by 90 degrees about the
            // origin gives about (0, 1).
            coords.x =
                (cos(radians) * (x - centerX) - sin(radians) * (y - centerY) + centerX).toFloat()
            coords.y =
                (sin(radians) * (x - centerX) + cos(radians) * (y - centerY) + centerY).toFloat()
        }
        return coords
    }
}
