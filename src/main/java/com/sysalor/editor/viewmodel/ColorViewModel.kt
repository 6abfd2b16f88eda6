/*
 * Hands the color picker its swatch lists straight from two singleton repositories, with no state
 * of its own.
 */
package com.sysalor.editor.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.sysalor.editor.bean.ColorBean
import com.sysalor.editor.bean.textcolor.GradientColorBean
import com.sysalor.editor.repository.ColorRepository
import com.sysalor.editor.repository.textcolor.ColorRepository2

class ColorViewModel(application: Application) : AndroidViewModel(application) {

    fun getColors(): List<ColorBean> = ColorRepository.getInstance().getColors()

    /**
     * Pure colors come from ColorRepository2, not from ColorRepository as getColors does.
     */
    fun getPureColors(): List<ColorBean> = ColorRepository2.getInstance().getColors()

    /**
     * 渐变色
     */
    fun getGradientColors(): List<GradientColorBean> =
        ColorRepository2.getInstance().getGradientColorBeans()
}
