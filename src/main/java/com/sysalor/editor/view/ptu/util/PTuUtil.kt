/*
 * Stateless static helpers for recursive directory deletion, in-place rectangle scaling,
 * point-to-point and point-to-segment distances, and rotation of a point about a centre.
 */
package com.sysalor.editor.view.ptu.util

import android.graphics.PointF
import android.graphics.RectF
import java.io.File
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class PTuUtil {
    companion object {
        /**
         * 删除文件夹及文件夹下面的所有文件
         * @param folderPath 文件夹路径
         * @return true：删除成功；false：删除失败
         */
        @JvmStatic
        fun deleteDirectory(folderPath: String): Boolean {
            // A missing path or a plain file goes straight to File.delete, so a plain file is
            // removed and a missing path returns false.
            val file = File(folderPath)
            if (!file.exists() || !file.isDirectory) {
                return file.delete()
            }
            val innerFiles = file.listFiles()
            // Recursion stops at the first child that fails, leaving the remaining children in
            // place; a null listing skips straight to deleting the directory itself.
            if (innerFiles != null && innerFiles.isNotEmpty()) {
                for (innerFile in innerFiles) {
                    if (!deleteDirectory(innerFile.absolutePath)) {
                        return false
                    }
                }
            }
            return file.delete()
        }

        @JvmStatic
        fun scaleRect(rect: RectF, scale: Float) {
            // Scales about the centre: width 100 at scale 1.2 gives a delta of 20, so left moves
            // out 10 and right moves out 10.
            val width = rect.width() * scale - rect.width()
            val height = rect.height() * scale - rect.height()
            rect.top = rect.top - height / 2
            rect.left = rect.left - width / 2
            rect.bottom = rect.bottom + height / 2
            rect.right = rect.right + width / 2
        }

        @JvmStatic
        fun ltScaleRect(rect: RectF, scale: Float) {
            // Keeps the top-left corner fixed; right and bottom absorb the whole delta.
            val width = rect.width() * scale - rect.width()
            val height = rect.height() * scale - rect.height()
            rect.bottom = rect.bottom + height
            rect.right = rect.right + width
        }

        private fun lineSpace(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            return sqrt((x1 - x2).pow(2) + (y1 - y2).pow(2))  //两点距离公式
        }

        @JvmStatic
        fun pointToPoint(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            return lineSpace(x1, y1, x2, y2)
        }

        @JvmStatic
        fun pointToLine(
            lx: Float,
            ly: Float,
            x0: Float, y0: Float, x1: Float, y1: Float
        ): Float {
            // Returns the distance from (lx,ly) to the segment (x0,y0)-(x1,y1), not to the
            // infinite line.
            val a = lineSpace(x0, y0, x1, y1)// 线段的长度
            val b = lineSpace(x0, y0, lx, ly)// (x0,y0)到点的距离
            val c = lineSpace(x1, y1, lx, ly)// (x1,y1)到点的距离

            // A point on either endpoint gives 0, and a zero-length segment gives the distance to
            // its end.
            return if (c <= 0.000001 || b <= 0.000001) {
                0f
            } else {
                if (a <= 0.000001) {
                    b
                } else {
                    // If the angle at either endpoint is right or obtuse, that endpoint is the
                    // nearest point. Otherwise the answer is the triangle's height over a; for a=4
                    // and b=c=5, p=7, s=√84≈9.17, and 2s/a≈4.58.
                    if (c * c >= a * a + b * b) {
                        b
                    } else {
                        if (b * b >= a * a + c * c) {
                            c
                        } else {
                            val p = (a + b + c) / 2// 半周长
                            val s = sqrt(p * (p - a) * (p - b) * (p - c))// 海伦公式求面积
                            2 * s / a// 返回点到线的距离（利用三角形面积公式求高）
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun rotatePoint(p: PointF, cx: Float, cy: Float, angle: Float) {
            // Rotates p in place by angle degrees; with Android's y-down axis this turns
            // clockwise, so (1,0) about the origin by 90 gives about (0,1).
            val sin: Float = sin(Math.toRadians(angle.toDouble())).toFloat()
            val cos: Float = cos(Math.toRadians(angle.toDouble())).toFloat()
            val x = (p.x - cx) * cos - (p.y - cy) * sin + cx
            val y: Float = (p.x - cx) * sin + (p.y - cy) * cos + cy
            p.set(x, y)
        }

        @JvmStatic
        fun rotatePoint(
            coords: PointF,
            rotation: Float,
            x: Float,
            y: Float,
            cx: Float,
            cy: Float
        ): PointF? {
            // Multiples of 360, including 0 and negative multiples (which give -0f, equal to 0f),
            // copy x and y unchanged without calling sin or cos; both branches return the same
            // coords object they wrote.
            if (rotation % 360 == 0f) {
                coords.x = x
                coords.y = y
                return coords
            }
            val sx = (x - cx).toDouble()
            val sy = (y - cy).toDouble()
            // The radians pass through Float first, so the angle carries only float precision.
            val g = (Math.PI * rotation / 180).toFloat().toDouble()
            coords.x = (cos(g) * sx - sin(g) * sy + cx).toFloat()
            coords.y = (sin(g) * sx + cos(g) * sy + cy).toFloat()
            return coords
        }

    }
}
