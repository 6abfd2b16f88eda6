package com.google.android.gms.measurement.internal

import com.sysalor.editor.view.gesture.ScaleGestureDetectorApi
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Small helpers shared by the editor's gesture listeners and layers, and the builders of SQL
 * selections.
 */
object GestureAndQueryHelpers {

    /** How far the detector's scale factor lies from the reference (1 for no change). */
    @JvmStatic
    fun scaleChange(detector: ScaleGestureDetectorApi?, reference: Float): Float =
        if (detector == null) 0f else abs(detector.scaleFactor - reference)

    @JvmStatic
    fun scaleChange(detector: ScaleGestureDetectorApi?, reference: Int): Float = scaleChange(detector, reference.toFloat())

    /** The move from the last focus to the current one. */
    @JvmStatic
    fun delta(last: Float, current: Float): Float = current - last

    /**
     * The stretch along one axis: the dragged point's new offset from the centre over its old
     * offset, times the base scale.
     */
    @JvmStatic
    fun stretch(start: Float, center: Float, endOffset: Float, base: Float): Float =
        endOffset / (start - center) * base

    /**
     * The z of the cross product of (start - centre) and (end - centre), given end x, centre x,
     * start dy and end dy * start dx.
     */
    @JvmStatic
    fun crossZ(endX: Float, centerX: Float, startDy: Float, endDyTimesStartDx: Float): Float =
        endDyTimesStartDx - startDy * (endX - centerX)

    /**
     * The cosine by the law of cosines: numerator over (twice the first side) times the second
     * side, where the second side is given squared.
     */
    @JvmStatic
    fun cosine(secondSideSquared: Float, twiceFirstSide: Double, numerator: Double): Double =
        numerator / (twiceFirstSide * sqrt(secondSideSquared.toDouble()))

    /** "column IN (?,?,...)", one placeholder per value; the values are bound by the query. */
    @JvmStatic
    fun inSelection(column: String, values: Array<String>): String =
        values.joinToString(",", "$column IN (", ")") { "?" }

    /**
     * "(column LIKE ? || '%' OR ...)": the column starts with one of the values (bound by the query),
     * so the value "" takes every row that has one.
     */
    @JvmStatic
    fun startsWithAnySelection(column: String, values: Array<String>): String =
        values.joinToString(" OR ", "(", ")") { "$column LIKE ? || '%'" }

    /** "(column NOT LIKE ? || '%' AND ...)": the column starts with none of the values (bound by the query). */
    @JvmStatic
    fun startsWithNoneSelection(column: String, values: Array<String>): String =
        values.joinToString(" AND ", "(", ")") { "$column NOT LIKE ? || '%'" }
}
