/*
 * Holds a fixed palette of preset colors and hands it out as a list of color beans through one
 * shared instance.
 */
package com.sysalor.editor.repository

import android.annotation.SuppressLint
import android.graphics.Color
import com.sysalor.editor.bean.ColorBean

class ColorRepository {

    /**
     * Parsed from hex once, when the repository is created, so an invalid string here would make
     * parseColor throw at that point.
     */
    private val presetColors = intArrayOf(
        Color.parseColor("#FFFFFF"),
        Color.parseColor("#000000"),
        Color.parseColor("#7F7F7F"),
        Color.parseColor("#CCCCCC"),
        Color.parseColor("#FEDFEF"),
        Color.parseColor("#FD5FA4"),
        Color.parseColor("#FC2D41"),
        Color.parseColor("#FF3B82"),
        Color.parseColor("#C72B38"),
        Color.parseColor("#FA6A45"),
        Color.parseColor("#F8D53B"),
        Color.parseColor("#F7D067"),
        Color.parseColor("#FBF5B9"),
        Color.parseColor("#FAFE48"),
        Color.parseColor("#B0FD3E"),
        Color.parseColor("#6A8D6D"),
        Color.parseColor("#338829"),
        Color.parseColor("#6ED0B7"),
        Color.parseColor("#C0CFB4"),
        Color.parseColor("#91D7FD"),
        Color.parseColor("#CEE9FE"),
        Color.parseColor("#62B6FE"),
        Color.parseColor("#90AADB"),
        Color.parseColor("#454ECF"),
        Color.parseColor("#E1D1FE"),
        Color.parseColor("#8E74FE"),
        Color.parseColor("#8C83B8"),
        Color.parseColor("#CB69FC"),
        Color.parseColor("#8A30A1")
    )

    /**
     * Returns a new list with a new bean per preset, in palette order, each flagged as added and
     * not selected, so selection changes on these beans do not carry into later calls.
     */
    fun getColors(): List<ColorBean> {
        val list = ArrayList<ColorBean>()
        presetColors.forEach {
            ColorBean().apply {
                color = it
                isAdded = true
                isSelected = false
            }.also {
                list.add(it)
            }
        }
        return list
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        private var instance: ColorRepository? = null

        @JvmStatic
        fun getInstance(): ColorRepository {
            // The second check inside the lock keeps two threads that both saw null from creating
            // two instances.
            return instance ?: synchronized(this) {
                instance ?: ColorRepository().also { instance = it }
            }
        }
    }
}
