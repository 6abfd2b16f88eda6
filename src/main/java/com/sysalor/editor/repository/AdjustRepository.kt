/*
 * Supplies the fixed adjust tool entries and the colour channel entries for the editor, behind a
 * lazily created singleton. getAdjustFunList builds nineteen AdjustFunBean entries in display
 * order, with only the HSL entry carrying a VIP flag read from AdServiceWrap. getColorChannels
 * turns channelColors into ColorChannelBean entries, selecting the first and numbering them from
 * 1. Both methods build new lists on every call, so callers can change the returned beans without
 * affecting later calls.
 */
package com.sysalor.editor.repository

import android.graphics.Color

import com.sysalor.editor.R
import com.sysalor.editor.bean.AdjustFunBean
import com.sysalor.editor.bean.ColorChannelBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap

class AdjustRepository {

    /**
     * Eight channel colours stepping around the hue wheel from red back towards red; their order
     * decides each bean's channelIndex.
     */
    @JvmField
    val channelColors = intArrayOf(
        Color.parseColor("#ff0000"),
        Color.parseColor("#ff8000"),
        Color.parseColor("#ffff00"),
        Color.parseColor("#00ff00"),
        Color.parseColor("#00ffff"),
        Color.parseColor("#0080ff"),
        Color.parseColor("#ff00ff"),
        Color.parseColor("#ff0080")
    )

    fun getAdjustFunList(): List<AdjustFunBean> {
        // Read on every call, so a change in the VIP configuration shows up the next time the list
        // is built.
        val hslIsVipFun = AdServiceWrap.getFunVipConfig().hsl.isVipFun()
        val list = mutableListOf<AdjustFunBean>()
        // The last argument runs 1 to 19 in list order, while the string resource names do not
        // follow that order.
        list.add(AdjustFunBean(R.string.e_a00, R.drawable.e_ic_adjust_auto, 1))
        list.add(AdjustFunBean(R.string.e_a01, R.drawable.e_ic_adjust_curve, 2))
        // The HSL entry is the only one built with the extra VIP argument.
        list.add(AdjustFunBean(R.string.e_a02, R.drawable.e_ic_adjust_hsl, hslIsVipFun, 3))
        list.add(AdjustFunBean(R.string.e_a10, R.drawable.e_ic_adjust_fade, 4))
        list.add(AdjustFunBean(R.string.e_a04, R.drawable.e_ic_adjust_exposure, 5))
        list.add(AdjustFunBean(R.string.e_a03, R.drawable.e_ic_adjust_brightness, 6))
        list.add(AdjustFunBean(R.string.e_a05, R.drawable.e_ic_adjust_contrast, 7))
        list.add(AdjustFunBean(R.string.e_a12, R.drawable.e_ic_adjust_highlight, 8))
        list.add(AdjustFunBean(R.string.e_a11, R.drawable.e_ic_adjust_shadow, 9))
        list.add(AdjustFunBean(R.string.e_a06, R.drawable.e_ic_adjust_warmth, 10))
        list.add(AdjustFunBean(R.string.e_a13, R.drawable.e_ic_adjust_tint, 11))
        list.add(
            AdjustFunBean(
                R.string.e_a14,
                R.drawable.e_ic_adjust_hue,
                12,
            )
        )
        list.add(AdjustFunBean(R.string.e_a07, R.drawable.e_ic_adjust_vibrance, 13))
        list.add(AdjustFunBean(R.string.e_a08, R.drawable.e_ic_adjust_saturation, 14))
        list.add(AdjustFunBean(R.string.e_a15, R.drawable.e_ic_adjust_vignette, 15))
        list.add(AdjustFunBean(R.string.e_a16, R.drawable.e_ic_adjust_sharpen, 16))
        list.add(AdjustFunBean(R.string.e_a17, R.drawable.e_ic_adjust_grain, 17))
        list.add(
            AdjustFunBean(
                R.string.e_a09,
                R.drawable.e_ic_adjust_depth,
                18,
            )
        )
        list.add(
            AdjustFunBean(
                R.string.e_a18,
                R.drawable.e_ic_adjust_structure,
                19,
            )
        )
        return list
    }

    fun getColorChannels(): List<ColorChannelBean> {
        val colorChannelBeans = mutableListOf<ColorChannelBean>()
        var i = 0
        for (channelColor in channelColors) {
            val bean = ColorChannelBean()
            bean.channelColor = channelColor
            // The old value of i is compared before it is incremented, so only the first bean is
            // selected and channelIndex is one-based: red gets index 1 and is selected, orange
            // gets 2, and the last colour gets 8.
            bean.isSelect = i++ == 0
            bean.channelIndex = i
            colorChannelBeans.add(bean)
        }
        return colorChannelBeans
    }

    companion object {
        private var instance: AdjustRepository? = null

        @JvmStatic
        fun getInstance(): AdjustRepository =
            instance ?: synchronized(this) {
                instance ?: AdjustRepository().also { instance = it }
            }
    }
}
