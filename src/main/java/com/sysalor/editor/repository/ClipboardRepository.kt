/*
 * Supplies the editor with ready-made lists of item beans built from fixed resource tables:
 * function buttons, outline styles and crop ratios. Each getter builds a new list on every call by
 * pairing parallel arrays by index, so those arrays must keep the same length and matching order.
 * getOutlineList and getRatioList put a divider item between groups and mark the first and last
 * items of a run with LEFT and RIGHT corner types. Ratio entries come from string and typed-array
 * resources parsed by createRatioBeans, and getInstance hands out one shared instance.
 */
package com.sysalor.editor.repository

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.editor.bean.ClipboardFunBean
import com.sysalor.editor.bean.OutlineItemBean
import com.sysalor.editor.bean.RatioBean

class ClipboardRepository {

    /**
     * Indexed in step with outlineBackgrounds, outlineColors and the titles from getOutlineTitles;
     * index 0 belongs to the no-outline entry and indices 1 to 10 to the fill entries.
     */
    private val outlineIcons = intArrayOf(


        R.drawable.e_ic_color,
        R.drawable.e_ic_outline_1,
        R.drawable.e_ic_outline_2,
        R.drawable.e_ic_outline_3,
        R.drawable.e_ic_outline_4,
        R.drawable.e_ic_outline_5,
        R.drawable.e_ic_outline_6,
        R.drawable.e_ic_outline_7,
        R.drawable.e_ic_outline_8,
        R.drawable.e_ic_outline_9,
        R.drawable.e_ic_outline_10
    )

    private val outlineBackgrounds = intArrayOf(
        Color.WHITE,

        R.drawable.e_bg_outline_1,
        R.drawable.e_bg_outline_2,
        R.drawable.e_bg_outline_3,
        R.drawable.e_bg_outline_4,
        R.drawable.e_bg_outline_5,
        R.drawable.e_bg_outline_6,
        R.drawable.e_bg_outline_7,
        R.drawable.e_bg_outline_8,
        R.drawable.e_bg_outline_9,
        R.drawable.e_bg_outline_10
    )

    /**
     * getOutlineList passes each entry twice, as the first and the fourth argument of the bean
     * factory, and the length of this array decides how many fill entries are built.
     */
    private val outlineColors = intArrayOf(
        Color.WHITE,

        -744292,

        -4135253,

        -9599315,

        -7614764,

        -17040,

        -7614764,

        -7792,

        -6043996,

        -7152147,

        Color.WHITE
    )

    /**
     * Paired by position with funIcons in getFunList, so a title added here needs an icon at the
     * same index.
     */
    private val funTitles = intArrayOf(
        R.string.e_aq,
        R.string.ucrop_scale,
        R.string.doutu_bg,
        R.string.edit_tool_frame,
        R.string.border,
        R.string.e_margin,
        R.string.collage_a19
    )

    private val funIcons = intArrayOf(
        R.drawable.e_ic_cb_add,
        R.drawable.e_ic_cb_scale,
        R.drawable.e_ic_cb_bg,
        R.drawable.e_ic_cb_frame,
        R.drawable.e_ic_cb_outline,
        R.drawable.e_ic_cb_spacing,
        R.drawable.e_ic_cb_fillet
    )

    fun getFunList(): List<ClipboardFunBean> {
        return arrayListOf<ClipboardFunBean>().apply {
            // The loop walks the titles, not the icons, so extra icons are ignored and a missing
            // one throws ArrayIndexOutOfBoundsException.
            funTitles.forEachIndexed { index, i ->
                add(ClipboardFunBean().apply {
                    name = i
                    icon = funIcons[index]
                })
            }
        }
    }

    /**
     * Index 0 is a localized string read through BaseContext and the rest are fixed labels, giving
     * 11 entries to match the outline arrays.
     */
    private fun getOutlineTitles(): Array<String> {
        return arrayOf(
            BaseContext.getString(R.string.e_f8),
            "ES1",
            "ES2",
            "ES3",
            "ES4",
            "ES5",
            "ES6",
            "ES7",
            "ES8",
            "ES9",
            "ES10"
        )
    }

    fun getOutlineList(): List<OutlineItemBean> {
        return arrayListOf<OutlineItemBean>().apply {

            // The first entry uses index 0 of every outline array and is built with noneItem, so
            // it is not part of the cornered fill run below.
            add(
                OutlineItemBean.noneItem(
                    outlineColors[0], outlineIcons[0],
                    outlineBackgrounds[0], outlineColors[0],
                    getOutlineTitles()[0]
                )
            )
            // Divider between the none entry and the fill entries.
            add(OutlineItemBean.lineItem())
            val list = arrayListOf<OutlineItemBean>()
            val titles = getOutlineTitles()
            // Index 0 is skipped because it was used above; with 11 colors this builds fill items
            // for indices 1 to 10, where 1 gets LEFT, 10 (size - 1) gets RIGHT and the rest get
            // NONE.
            outlineColors.forEachIndexed { index, i ->

                if (index > 0) {
                    list.add(
                        OutlineItemBean.fillItem(
                            outlineColors[index],
                            outlineIcons[index],
                            outlineBackgrounds[index],
                            outlineColors[index],
                            titles[index],
                            if (index == 1) {
                                com.sysalor.material.bean.CornerType.LEFT
                            } else if (index == outlineColors.size - 1) {
                                com.sysalor.material.bean.CornerType.RIGHT
                            } else {
                                com.sysalor.material.bean.CornerType.NONE
                            }
                        )
                    )
                }
            }
            addAll(list)
        }
    }

    /**
     * Builds two ratio groups with a divider between them: group 1 has its own selected icons and
     * vip true, while group 2 passes its normal icon array for both icon slots and has vip false.
     */
    fun getRatioList(): List<RatioBean> {
        val normalList = arrayListOf<RatioBean>()
        normalList.addAll(
            createRatioBeans(
                BaseContext.context,
                R.array.e_crop_ratio_name_group_1,
                R.array.e_crop_ratio_group_1,
                R.array.e_crop_ratio_icon_group_1_normal,
                R.array.e_crop_ratio_icon_group_1_select,
                ContextCompat.getColor(BaseContext.context, R.color.e_crop_group_1_color),
                true
            )
        )

        normalList.add(RatioBean.lineItem())
        normalList.addAll(
            createRatioBeans(
                BaseContext.context,
                R.array.e_crop_ratio_name_group_2,
                R.array.e_crop_ratio_group_2,
                R.array.e_crop_ratio_icon_group_2_normal,
                R.array.e_crop_ratio_icon_group_2_normal,
                ContextCompat.getColor(BaseContext.context, R.color.e_crop_group_2_color),
                false
            )
        )
        return normalList
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: ClipboardRepository? = null

        /**
         * Reads four parallel resource arrays and turns each name into a ratio bean; the names
         * array sets the count, so the ratio and icon arrays must be at least as long.
         */
        fun createRatioBeans(
            context: Context,
            ratioNameArrayId: Int,
            ratioArrayId: Int,
            iconArrayId: Int,
            selectIconArrayId: Int,
            roundRectColor: Int,
            vip: Boolean
        ): ArrayList<RatioBean> {
            val ratioNames = context.resources.getStringArray(ratioNameArrayId)
            val ratios = context.resources.getStringArray(ratioArrayId)
            val ratioIcons = context.resources.obtainTypedArray(iconArrayId)
            val ratioSelectIcons = context.resources.obtainTypedArray(selectIconArrayId)

            val list = ArrayList<RatioBean>()
            // With 4 names the corner types come out LEFT, NONE, NONE, RIGHT; a single name gets
            // LEFT because the index 0 test comes first.
            ratioNames.forEachIndexed { index, s ->
                val cornorType = if (index == 0) {
                    com.sysalor.material.bean.CornerType.LEFT
                } else if (index == ratioNames.size - 1) {
                    com.sysalor.material.bean.CornerType.RIGHT
                } else {
                    com.sysalor.material.bean.CornerType.NONE
                }
                // Each ratio string must be two integers joined by a colon, e.g. "3:4" gives 3 and
                // 4; any other form makes toInt or the [1] lookup throw.
                val ratioStrings = ratios[index].split(":")
                // An icon missing at this index comes back as 0 from getResourceId.
                val bean = RatioBean(
                    1,
                    ratioStrings[0].toInt(),
                    ratioStrings[1].toInt(),
                    s,
                    roundRectColor,
                    ratioIcons.getResourceId(index, 0),
                    ratioSelectIcons.getResourceId(index, 0),
                    false,
                    cornorType,
                    10,
                    vip
                )
                list.add(bean)
            }
            // Both typed arrays are released once every bean has copied its resource ids, and they
            // must not be read after this.
            ratioIcons.recycle()
            ratioSelectIcons.recycle()
            return list
        }

        /**
         * Double-checked creation: the unlocked check returns an existing instance, and the second
         * check inside synchronized stops two threads that both saw null from each creating one.
         */
        @JvmStatic
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: ClipboardRepository().also {
                instance = it
            }
        }
    }
}
