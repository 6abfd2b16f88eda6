/*
 * Static geometry helpers for hit testing and transforms. They measure distances, give a point's
 * distance to a segment, rotate a point about a centre and scale a rect about its centre. The last
 * two modify their argument in place.
 */
package com.sysalor.editor.view.sky.util

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class SkyUtil {
    companion object {
        private fun lineSpace(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            return sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2))
        }

        /**
         * 点到线段距离
         *
         * @param x     点x
         * @param y     点y
         * @param x1    线段端点1 x
         * @param y1    线段端点1 y
         * @param x2    线段端点2 x
         * @param y2    线段端点2 y
         * @return  点到线段距离
         */
        @JvmStatic
        fun pointToLine(x: Float, y: Float, x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // a is the segment length, and b and c are the distances to endpoints 1 and 2.
            val space: Float
            val a: Float = lineSpace(x1, y1, x2, y2)
            val b: Float = lineSpace(x1, y1, x, y)
            val c: Float = lineSpace(x2, y2, x, y)
            // A point on an endpoint is at distance 0. A zero-length segment reduces to the
            // distance to that point.
            if (c <= 0.000001 || b <= 0.000001) {
                space = 0f
                return space
            }
            if (a <= 0.000001) {
                space = b
                return space
            }
            // If the angle at an endpoint is right or obtuse, that endpoint is the nearest point
            // of the segment.
            if (c * c >= a * a + b * b) {
                space = b
                return space
            }
            if (b * b >= a * a + c * c) {
                space = c
                return space
            }
            val p = (a + b + c) / 2 // 半周长
            val s: Float =
                sqrt(p * (p - a) * (p - b) * (p - c)) // 海伦公式求面积

            // For the segment (0,0)-(4,0) and point (2,3): a = 4 and b = c ≈ 3.606, so p ≈ 5.606,
            // s = 6 and the height is 12 / 4 = 3.
            space = 2 * s / a // 返回点到线的距离（利用三角形面积公式求高）
            return space
        }

        @JvmStatic
        fun pointToPoint(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            return sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2))
        }

        @JvmStatic
        fun rotatePoint(p: PointF, cx: Float, cy: Float, angle: Float) {
            // angle is in degrees. 90 moves (1,0) around the origin to (0,1).
            val sin = sin(Math.toRadians(angle.toDouble())).toFloat()
            val cos = cos(Math.toRadians(angle.toDouble())).toFloat()
            val x = p.x
            val y = p.y
            val newX = (x - cx) * cos + cx - (y - cy) * sin
            val newY = (x - cx) * sin + ((y - cy) * cos + cy)
            // Writes the result back into p through PointF.set.
            p[newX] = newY
        }

        @JvmStatic
        fun scaleRect(rect: RectF, scale: Float) {
            val vW = rect.width()
            val vH = rect.height()
            // Half the size change goes to each side, so the centre stays fixed. Width 100 at
            // scale 1.5 moves each side out by 25, giving 150. A scale below 1 shrinks the rect.
            val widthUnit = (vW * scale - vW) / 2
            val heightUnit = (vH * scale - vH) / 2
            rect.left -= widthUnit
            rect.top -= heightUnit
            rect.right += widthUnit
            rect.bottom += heightUnit
        }
    }
}
