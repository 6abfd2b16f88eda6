/*
 * Reads a Matrix's rotation in degrees from atan2 of its skew-x and scale-x entries, negated.
 */
package com.sysalor.editor.view.crop.util

import android.graphics.Matrix
import kotlin.math.atan2

/**
 * matrix util
 */
class MatrixUtil {
    companion object {
        /**
         * One buffer shared by every call; each call overwrites it.
         */
        val matrixValues = FloatArray(9)

        @JvmStatic
        fun getMatrixAngle(matrix: Matrix): Float {
            matrix.getValues(matrixValues)
            val angle = atan2(
                matrixValues[Matrix.MSKEW_X].toDouble(),
                matrixValues[Matrix.MSCALE_X].toDouble()
            )
            // For a pure rotation by t, MSKEW_X is -sin t and MSCALE_X is cos t, so this yields t
            // in degrees.
            return (-(angle * (180 / Math.PI))).toFloat()
        }
    }
}
