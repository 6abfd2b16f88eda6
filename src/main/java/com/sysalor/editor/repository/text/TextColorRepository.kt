package com.sysalor.editor.repository.text

import android.graphics.Bitmap
import android.graphics.Color
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.textcolor.TextColorBean
import com.sysalor.editor.bean.textcolor.TextColorTitleBean
import com.sysalor.editor.util.ArttUtil

class TextColorRepository {
    companion object {
        /**
         * Built on first access and then shared. Every template bitmap below is created eagerly in
         * the constructor, so the first read of this property pays for all of them.
         */
        val instance by lazy {
            TextColorRepository()
        }


        /**
         * Every gradient template gets a 20x20 bitmap with colour stops at 0 and 1. The colours
         * are spread from the start of the gradient to its end.
         */
        private fun createGradientBitmap2(colors: IntArray): Bitmap {
            return BitmapUtil.createGradientBitmap(20, 20, colors, floatArrayOf(0F, 1F), 2)
        }
    }

    /**
     * Only the first tab is built with true. The trailing numbers 1 to 6 follow the order returned
     * by getTabTitle.
     */
    val tabColor = TextColorTitleBean(R.string.e_text_color, true, 1);
    val tabOutline = TextColorTitleBean(R.string.e_text_stroke, false, 2);
    val tabBg = TextColorTitleBean(R.string.collage_a13, false, 3);
    val tabShadow = TextColorTitleBean(R.string.e_text_shadow, false, 4);
    val tabStrikethrough = TextColorTitleBean(R.string.strikethrough, false, 5);
    val tabUnderline = TextColorTitleBean(R.string.underline, false, 6);

    /**
     * Returns a new list on every call, but it always holds the same six title objects.
     */
    fun getTabTitle(): List<TextColorTitleBean> {
        return listOf(tabColor, tabOutline, tabBg, tabShadow, tabStrikethrough, tabUnderline)
    }

    /**
     * Each template's first argument matches its drawable's number. Color.parseColor throws on a
     * malformed string, so a bad literal here makes construction of the repository fail.
     */
    val templateText1 =
        TextColorBean(
            1,
            R.drawable.template_01,
            tabSelectColorInt = Color.parseColor("#FFFFFF"),
            outLineColorInt = Color.parseColor("#000000"),
            outLineWidth = 30F
        )
    val templateText2 = TextColorBean(
        2,
        R.drawable.template_02,
        tabSelectColorInt = Color.parseColor("#000000"),
        outLineColorInt = Color.parseColor("#FFFFFF"),
        outLineWidth = 30F
    )
    val templateText3 = TextColorBean(
        3,
        R.drawable.template_03,
        tabSelectColorInt = Color.parseColor("#FF0000"),
        outLineColorInt = Color.parseColor("#FFFFFF"),
        outLineWidth = 30F
    )
    val templateText4 = TextColorBean(
        4,
        R.drawable.template_04,
        tabSelectColorInt = Color.parseColor("#FFD900"),
        outLineColorInt = Color.parseColor("#000000"),
        outLineWidth = 30F
    )
    val templateText5 = TextColorBean(
        5,
        R.drawable.template_05,
        tabSelectColorInt = Color.parseColor("#FFFFFF"),
        outLineColorInt = Color.parseColor("#FF0000"),
        outLineWidth = 30F
    )
    val templateText6 = TextColorBean(
        6,
        R.drawable.template_06,
        tabSelectColorInt = Color.parseColor("#FF99D8"),
        outLineColorInt = Color.parseColor("#FF0089"),
        outLineWidth = 30F
    )
    val templateText7 = TextColorBean(
        7,
        R.drawable.template_07,
        tabSelectColorInt = Color.parseColor("#ADD7FF"),
        outLineColorInt = Color.parseColor("#000000"),
        outLineWidth = 30F
    )
    val templateText8 = TextColorBean(
        8,
        R.drawable.template_08,
        tabSelectColorInt = Color.parseColor("#823201"),
        outLineColorInt = Color.parseColor("#FFFFFF"),
        outLineWidth = 30F
    )
    val templateText9 = TextColorBean(
        9,
        R.drawable.template_09,
        tabSelectColorInt = Color.parseColor("#BFFF1A"),
        outLineColorInt = Color.parseColor("#156804"),
        outLineWidth = 30F
    )
    val templateText10 = TextColorBean(
        10,
        R.drawable.template_10,
        tabSelectColorInt = Color.parseColor("#5C2B86"),
        outLineColorInt = Color.parseColor("#CCA8D0"),
        outLineWidth = 30F
    )
    /**
     * Gradient templates set no tabSelectColorInt. Their fill comes from linearGradientBitmap
     * instead.
     */
    val templateText11 = TextColorBean(
        11,
        R.drawable.template_11,
        linearGradientBitmap = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_1)),
        shadowColor = Color.parseColor("#000000"),
        shadowDy = 2F,
        shadowRadius = 30F
    )
    val templateText12 = TextColorBean(
        12,
        R.drawable.template_12,
        linearGradientBitmap = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_2)),
        shadowColor = Color.parseColor("#000000"),
        shadowDy = 2F,
        shadowRadius = 30F
    )
    /**
     * This template has only the gradient: no outline and no shadow.
     */
    val templateText13 = TextColorBean(
        13,
        R.drawable.template_13,
        linearGradientBitmap = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_3))
    )
    val templateText14 = TextColorBean(
        14,
        R.drawable.template_14,
        linearGradientBitmap = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_4))
    )
    val templateText15 = TextColorBean(
        15,
        R.drawable.template_15,
        linearGradientBitmap = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_5)),
        outLineColorInt = Color.parseColor("#FFFFFF"),
        outLineWidth = 30F,
        shadowColor = Color.parseColor("#000000"),
        shadowDy = 2F,
        shadowRadius = 30F
    )
    /**
     * From here on, the property suffix and the id differ. This one is named 16 but uses id 18 and
     * template_18, so look templates up by id, not by property name. Ids 16, 17 and 21 are not
     * used in this repository.
     */
    val templateText16 = TextColorBean(
        18,
        R.drawable.template_18,
        linearGradientBitmap = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_6)),
        outLineColorInt = Color.parseColor("#FFFFFF"),
        outLineWidth = 30F
    )
    val templateText17 = TextColorBean(
        19,
        R.drawable.template_19,
        linearGradientBitmap = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_7)),
        outLineColorInt = Color.parseColor("#DBFD00"),
        outLineWidth = 30F
    )
    val templateText18 = TextColorBean(
        20,
        R.drawable.template_20,
        linearGradientBitmap = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_8))
    )
    /**
     * Templates 19 to 22 offset the shadow with shadowDx, which shifts it horizontally. Templates
     * 11, 12 and 15 use shadowDy, which shifts it vertically.
     */
    val templateText19 = TextColorBean(
        22,
        R.drawable.template_22,
        linearGradientBitmap = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_9)),
        outLineColorInt = Color.parseColor("#FFFFFF"),
        outLineWidth = 30F,
        shadowColor = Color.parseColor("#000000"),
        shadowDx = 2F,
        shadowRadius = 30F
    )
    val templateText20 = TextColorBean(
        23,
        R.drawable.template_23,
        linearGradientBitmap = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_10)),
        shadowColor = Color.parseColor("#000000"),
        shadowDx = 2F,
        shadowRadius = 30F
    )
    val templateText21 = TextColorBean(
        24,
        R.drawable.template_24,
        linearGradientBitmap = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_11)),
        shadowColor = Color.parseColor("#000000"),
        shadowDx = 2F,
        shadowRadius = 30F
    )
    val templateText22 = TextColorBean(
        25,
        R.drawable.template_25,
        linearGradientBitmap = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_12)),
        shadowColor = Color.parseColor("#000000"),
        shadowDx = 2F,
        shadowRadius = 30F
    )


    /**
     * The order of this list is the display order. The same bean instances are returned on every
     * call, so every caller shares them.
     */
    fun textColorItem(): List<TextColorBean> {
        return listOf(
            templateText1,
            templateText2,
            templateText3,
            templateText4,
            templateText5,
            templateText6,
            templateText7,
            templateText8,
            templateText9,
            templateText10,
            templateText11,
            templateText12,
            templateText13,
            templateText14,
            templateText15,
            templateText16,
            templateText17,
            templateText18,
            templateText19,
            templateText20,
            templateText21,
            templateText22
        )
    }
}
