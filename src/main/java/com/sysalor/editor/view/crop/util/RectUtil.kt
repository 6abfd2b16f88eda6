/*
 * Converts between rectangles and flat x,y corner arrays: the four corners from top-left
 * clockwise, the lengths of the first two edges, and an axis-aligned bounding box of any point
 * list.
 */
package com.sysalor.editor.view.crop.util

import android.graphics.RectF
import kotlin.math.pow
import kotlin.math.sqrt
import views.ViewFinder

/**
 * rect util
 */
class RectUtil {
    companion object {
        @JvmStatic
        fun getCornersFromRect(r: RectF): FloatArray {
            return floatArrayOf(
                r.left, r.top,
                r.right, r.top,
                r.right, r.bottom,
                r.left, r.bottom
            )
        }

        @JvmStatic
        fun getRectSidesFromCorners(corners: FloatArray): FloatArray {
            // Measures corners 0 to 1 and 1 to 2; for a 0,0,4,3 rect's corner array this gives [4,
            // 3], width then height.
            val result = floatArrayOf(
                sqrt(
                    ((corners[0].toDouble() - corners[2]).pow(2.0) + (corners[1].toDouble() - corners[3]).pow(2.0))
                ).toFloat(),
                sqrt(
                    ((corners[2].toDouble() - corners[4]).pow(2.0) + (corners[3].toDouble() - corners[5]).pow(2.0))
                ).toFloat()
            )
            return result
        }

        @JvmStatic
        fun trapToRect(array: FloatArray): RectF {
            // Infinite starting edges let the first point set every side; an empty array leaves
            // the edges infinite.
            val r = RectF(
                Float.POSITIVE_INFINITY,
                Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY,
                Float.NEGATIVE_INFINITY

            )
            // i points at a y value and i-1 at its x; an odd trailing element is skipped.
            var i = 1
            while (i < array.size) {
                // Each coordinate is multiplied by 10, passed through ViewFinder.round and divided
                // by 10 before it is compared.
                var x = 10 * array[i - 1]
                x = ViewFinder.round(x) / 10f
                var y = 10 * array[i]
                y = (ViewFinder.round(y) / 10f)

                r.left = if (x < r.left) x else r.left
                r.top = if (y < r.top) y else r.top
                r.right = if (x > r.right) x else r.right
                r.bottom = if (y > r.bottom) y else r.bottom
                i += 2
            }
            // sort() orders left and right, and top and bottom, so an empty input's inverted
            // infinities are swapped.
            r.sort()
            return r
        }
    }
}
