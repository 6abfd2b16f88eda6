/*
 * Converts between a Matrix and its nine-value float array, in both directions.
 */
package com.sysalor.editor.view.editor.util

import android.graphics.Matrix

class MatrixUtil {
    companion object {
        /**
         * 将数组转换为矩阵
         *
         * @param values
         * @return 指定数组的矩阵
         */
        fun arrayToMatrix(values: FloatArray): Matrix {
            // values needs at least nine entries, and setValues reads the first nine.
            val matrix = Matrix()
            matrix.setValues(values)
            return matrix
        }

        /**
         * 将矩阵转换成数组
         * @param matrix
         * @return 指定矩阵的数组形式
         */
        @JvmStatic
        fun matrixToArray(matrix: Matrix): FloatArray {
            // getValues fills all nine slots.
            val arrays = FloatArray(9)
            matrix.getValues(arrays)
            return arrays
        }
    }
}
