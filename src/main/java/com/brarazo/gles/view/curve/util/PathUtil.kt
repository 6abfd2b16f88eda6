package com.brarazo.gles.view.curve.util

import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.RegionIterator
import kotlin.math.abs

fun Path.contain(x: Float, y: Float): Boolean {
    val rectF = RectF()
    computeBounds(rectF, true)

    val region = Region()
    // The clip is the path's bounds truncated to whole pixels, so fractional edges may fall
    // outside the region.
    region.setPath(this, Region(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt()))
    val iterator = RegionIterator(region)
    val r = Rect()
    // A hit needs x inside a region rect and y within 50 px of its center line
    while (iterator.next(r)) {
        // For example, a region rect spanning y 200..210 has center 205, so y from 155 to 255
        // counts as a hit.
        if (r.left <= x && r.right >= x && abs(r.centerY() - y) <= 50) {
            return true
        }
    }
    return false
}
