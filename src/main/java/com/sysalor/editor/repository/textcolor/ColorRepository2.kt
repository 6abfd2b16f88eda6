/*
 * Holds the fixed color choices for text coloring: a table of preset solid colors and a list of
 * gradient color arrays. Callers get the solid colors as fresh beans and the gradients either raw
 * or with a rendered preview bitmap. One shared instance is created on first request. All fields
 * are built at construction, which reads app resources through BaseContext, so the context must be
 * set before the first getInstance call.
 */
package com.sysalor.editor.repository.textcolor

import android.graphics.Color
import com.sysalor.common.BaseContext
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.ColorBean
import com.sysalor.editor.bean.textcolor.GradientColorBean
import com.sysalor.editor.util.ArttUtil

class ColorRepository2 {
    companion object {
        private var instance: ColorRepository2? = null

        @JvmStatic
        fun getInstance(): ColorRepository2 {
            // Checks the field once without the lock and again inside it, so two threads making
            // the first call at once still build only one instance.
            return instance ?: synchronized(this) {
                instance ?: ColorRepository2().also { instance = it }
            }
        }
    }

    /**
     * 41 colors parsed once at construction; getColors turns them into beans in this same order.
     */
    val presetColors = intArrayOf(
        Color.parseColor("#FFFFFF"), Color.parseColor("#BBBBBB"), Color.parseColor("#4E4E4E"), Color.parseColor("#212121"), Color.parseColor("#000000"),
        Color.parseColor("#FED8CD"), Color.parseColor("#F8AA9D"), Color.parseColor("#ED5C61"), Color.parseColor("#CB3244"), Color.parseColor("#CD181F"),
        Color.parseColor("#FE0000"), Color.parseColor("#FEF1C9"), Color.parseColor("#FDE372"), Color.parseColor("#F1AF59"), Color.parseColor("#FB803D"),
        Color.parseColor("#DA4E29"), Color.parseColor("#FDF2F3"), Color.parseColor("#FBE2E6"), Color.parseColor("#F0A9B9"), Color.parseColor("#EA74A2"),
        Color.parseColor("#E2427D"), Color.parseColor("#E5E5E5"), Color.parseColor("#CCA8D0"), Color.parseColor("#AC6CA4"), Color.parseColor("#964486"),
        Color.parseColor("#5C2B86"), Color.parseColor("#A3D2F1"), Color.parseColor("#87ADE1"), Color.parseColor("#3962A0"), Color.parseColor("#122F86"),
        Color.parseColor("#171A80"), Color.parseColor("#B3E7F4"), Color.parseColor("#92E3F8"), Color.parseColor("#56B0C7"), Color.parseColor("#408ABD"),
        Color.parseColor("#00538C"), Color.parseColor("#B0CE93"), Color.parseColor("#A5AE4E"), Color.parseColor("#708233"), Color.parseColor("#41623D"),
        Color.parseColor("#1F3C1C")
    )

    /**
     * getDimension returns pixels as a float and toInt truncates it, so 18.375 becomes 18; the
     * value is both the width and the height of each gradient preview.
     */
    private val bitmapSize = BaseContext.context.resources.getDimension(R.dimen.dp_7).toInt()

    private val colorFloats: FloatArray = ArttUtil.getColorFloat(null)
    private val gradientType = 2
    /**
     * One IntArray per gradient; getGradientColorBeans returns its beans in this list's order.
     */
    private val gradientColors: ArrayList<IntArray> = arrayListOf(
        ArttUtil.getColorInt(ArttUtil.GRAN1COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN2COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN3COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN4COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN5COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN6COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN7COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN8COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN9COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN10COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN11COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN12COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN13COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN14COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN15COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN16COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN17COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN18COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN19COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN20COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN21COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN22COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN23COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN24COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN25COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN26COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN27COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN28COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN29COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN30COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN31COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN32COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN33COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN34COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN35COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN36COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN37COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN38COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN39COLOR),
        ArttUtil.getColorInt(ArttUtil.GRAN40COLOR)
    )

    fun getColors(): List<ColorBean> {
        val colorBeans = arrayListOf<ColorBean>()
        for (color in presetColors) {
            // Each call builds a new bean per color, marked added and unselected, so callers can
            // change the selection flags without touching the shared table.
            colorBeans.add(ColorBean().apply {
                this.color = color
                isAdded = true
                isSelected = false
            })
        }
        return colorBeans
    }

    fun getGradientColor(): ArrayList<IntArray> {
        // Returns the repository's own list, not a copy, so a change made by one caller is seen by
        // every later caller.
        return gradientColors
    }

    fun getGradientColorBeans(): List<GradientColorBean> {
        val gradientColorBeans = mutableListOf<GradientColorBean>()
        gradientColors.forEach { intArray ->
            gradientColorBeans.add(GradientColorBean().apply {
                this.colors = intArray
                // Each call renders a new bitmap for every gradient, all with the same size, float
                // array and gradient type, so the drawing cost repeats on every call.
                this.bitmap = BitmapUtil.createGradientBitmap(
                    bitmapSize, bitmapSize, intArray, colorFloats, gradientType
                )
            })
        }
        return gradientColorBeans
    }
}
