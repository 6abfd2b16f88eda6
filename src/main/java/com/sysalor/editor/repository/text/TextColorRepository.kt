/*
 * Supplies the fixed presets for the editor's text color panel: six tab headers and twenty-two
 * text style templates. Each template is a TextColorBean holding a preview drawable and either a
 * solid text color or a gradient bitmap, optionally with an outline and a shadow. All beans are
 * built once, when the shared instance is first read. After that, getTabTitle and textColorItem
 * hand out the same objects in a fixed order on every call. Because the gradient bitmaps are
 * created in property initializers, the first access to instance does that drawing work on the
 * calling thread.
 */
package com.sysalor.editor.repository.text

import android.graphics.Bitmap
import android.graphics.Color
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.textcolor.TextColorBean
import com.sysalor.editor.bean.textcolor.TextColorTitleBean
import com.sysalor.editor.util.ArttUtil

/**
 * Every property is a val fixed at construction, so each bean returned from the lists is the same
 * object for every caller.
 */
class TextColorRepository {
    companion object {
        /**
         * Kotlin's lazy uses synchronized mode by default, so the repository and its twelve
         * gradient bitmaps are built at most once, on whichever thread reads instance first.
         */
        val instance by lazy {
            TextColorRepository()
        }


        /**
         * Passes a 20 by 20 size, the given colors and stops at 0 and 1 to BitmapUtil, with the
         * final argument 2 forwarded unchanged. Living in the companion object lets the instance
         * property initializers below call it while the repository is still being constructed.
         */
        private fun createGradientBitmap2(colors: IntArray): Bitmap {
            return BitmapUtil.createGradientBitmap(20, 20, colors, floatArrayOf(0F, 1F), 2)
        }
    }

    /**
     * The third argument runs from 1 to 6 in the same order that getTabTitle lists the tabs, and
     * only tabColor is given true as its second argument.
     */
    val tabColor = TextColorTitleBean(R.string.e_text_color, true, 1);
    val tabOutline = TextColorTitleBean(R.string.e_text_stroke, false, 2);
    val tabBg = TextColorTitleBean(R.string.collage_a13, false, 3);
    val tabShadow = TextColorTitleBean(R.string.e_text_shadow, false, 4);
    val tabStrikethrough = TextColorTitleBean(R.string.strikethrough, false, 5);
    val tabUnderline = TextColorTitleBean(R.string.underline, false, 6);

    /**
     * Builds a new list on each call, but the six entries are the same title objects every time.
     */
    fun getTabTitle(): List<TextColorTitleBean> {
        return listOf(tabColor, tabOutline, tabBg, tabShadow, tabStrikethrough, tabUnderline)
    }

    /**
     * Templates 1 to 10 each set a solid textColor and an outlineColor with outlineSize 30F, and
     * set no shadow. Only their colors and preview drawables differ. The first argument matches
     * the drawable's number throughout this group.
     */
    val templateText1 =
        TextColorBean(
            1,
            R.drawable.template_01,
            textColor = Color.parseColor("#FFFFFF"),
            outlineColor = Color.parseColor("#000000"),
            outlineSize = 30F
        )
    val templateText2 = TextColorBean(
        2,
        R.drawable.template_02,
        textColor = Color.parseColor("#000000"),
        outlineColor = Color.parseColor("#FFFFFF"),
        outlineSize = 30F
    )
    val templateText3 = TextColorBean(
        3,
        R.drawable.template_03,
        textColor = Color.parseColor("#FF0000"),
        outlineColor = Color.parseColor("#FFFFFF"),
        outlineSize = 30F
    )
    val templateText4 = TextColorBean(
        4,
        R.drawable.template_04,
        textColor = Color.parseColor("#FFD900"),
        outlineColor = Color.parseColor("#000000"),
        outlineSize = 30F
    )
    val templateText5 = TextColorBean(
        5,
        R.drawable.template_05,
        textColor = Color.parseColor("#FFFFFF"),
        outlineColor = Color.parseColor("#FF0000"),
        outlineSize = 30F
    )
    val templateText6 = TextColorBean(
        6,
        R.drawable.template_06,
        textColor = Color.parseColor("#FF99D8"),
        outlineColor = Color.parseColor("#FF0089"),
        outlineSize = 30F
    )
    val templateText7 = TextColorBean(
        7,
        R.drawable.template_07,
        textColor = Color.parseColor("#ADD7FF"),
        outlineColor = Color.parseColor("#000000"),
        outlineSize = 30F
    )
    val templateText8 = TextColorBean(
        8,
        R.drawable.template_08,
        textColor = Color.parseColor("#823201"),
        outlineColor = Color.parseColor("#FFFFFF"),
        outlineSize = 30F
    )
    val templateText9 = TextColorBean(
        9,
        R.drawable.template_09,
        textColor = Color.parseColor("#BFFF1A"),
        outlineColor = Color.parseColor("#156804"),
        outlineSize = 30F
    )
    val templateText10 = TextColorBean(
        10,
        R.drawable.template_10,
        textColor = Color.parseColor("#5C2B86"),
        outlineColor = Color.parseColor("#CCA8D0"),
        outlineSize = 30F
    )
    /**
     * Gradient templates set no textColor. Their fill comes from textGradientColor
     * instead.
     */
    val templateText11 = TextColorBean(
        11,
        R.drawable.template_11,
        textGradientColor = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_1)),
        shadowColor = Color.parseColor("#000000"),
        shadowY = 2F,
        shadowRadius = 30F
    )
    /**
     * Templates 11 and 12 pair a gradient fill with a black shadow of radius 30F and set no
     * outline.
     */
    val templateText12 = TextColorBean(
        12,
        R.drawable.template_12,
        textGradientColor = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_2)),
        shadowColor = Color.parseColor("#000000"),
        shadowY = 2F,
        shadowRadius = 30F
    )
    /**
     * Templates 13, 14 and 18 set only the gradient fill, with no outline and no shadow.
     */
    val templateText13 = TextColorBean(
        13,
        R.drawable.template_13,
        textGradientColor = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_3))
    )
    val templateText14 = TextColorBean(
        14,
        R.drawable.template_14,
        textGradientColor = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_4))
    )
    val templateText15 = TextColorBean(
        15,
        R.drawable.template_15,
        textGradientColor = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_5)),
        outlineColor = Color.parseColor("#FFFFFF"),
        outlineSize = 30F,
        shadowColor = Color.parseColor("#000000"),
        shadowY = 2F,
        shadowRadius = 30F
    )
    /**
     * From here on, the first argument no longer follows the property name. templateText16 carries
     * 18 and uses template_18, and the values 16, 17 and 21 are skipped. As a result, list
     * position plus one equals that argument only for the first fifteen templates.
     */
    val templateText16 = TextColorBean(
        18,
        R.drawable.template_18,
        textGradientColor = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_6)),
        outlineColor = Color.parseColor("#FFFFFF"),
        outlineSize = 30F
    )
    /**
     * Uses the same outline size as templateText16 but a different outline color, and like it sets
     * no shadow.
     */
    val templateText17 = TextColorBean(
        19,
        R.drawable.template_19,
        textGradientColor = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_7)),
        outlineColor = Color.parseColor("#DBFD00"),
        outlineSize = 30F
    )
    val templateText18 = TextColorBean(
        20,
        R.drawable.template_20,
        textGradientColor = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_8))
    )
    /**
     * Templates 19 to 22 offset the shadow with shadowX, which shifts it horizontally. Templates
     * 11, 12 and 15 use shadowY, which shifts it vertically.
     */
    val templateText19 = TextColorBean(
        22,
        R.drawable.template_22,
        textGradientColor = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_9)),
        outlineColor = Color.parseColor("#FFFFFF"),
        outlineSize = 30F,
        shadowColor = Color.parseColor("#000000"),
        shadowX = 2F,
        shadowRadius = 30F
    )
    val templateText20 = TextColorBean(
        23,
        R.drawable.template_23,
        textGradientColor = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_10)),
        shadowColor = Color.parseColor("#000000"),
        shadowX = 2F,
        shadowRadius = 30F
    )
    val templateText21 = TextColorBean(
        24,
        R.drawable.template_24,
        textGradientColor = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_11)),
        shadowColor = Color.parseColor("#000000"),
        shadowX = 2F,
        shadowRadius = 30F
    )
    val templateText22 = TextColorBean(
        25,
        R.drawable.template_25,
        textGradientColor = createGradientBitmap2(ArttUtil.getColorInt(ArttUtil.TEMPLATE_GRAN_COLOR_12)),
        shadowColor = Color.parseColor("#000000"),
        shadowX = 2F,
        shadowRadius = 30F
    )


    /**
     * Returns all twenty-two templates in property order, with the solid ones first and the
     * gradient ones after. Like getTabTitle, it builds a new list on each call around the same
     * shared beans. For example, index 15 yields templateText16, whose first argument is 18, while
     * index 14 yields templateText15 with 15.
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
