/*
 * Provides the crop screen's data: the main crop function buttons, the ratio lists shown to the
 * user and a file Uri for writing a cropped image. Each ratio list begins with a free-form entry,
 * followed by divider items and groups read from resource arrays by createRatioBeans, which parses
 * "w:h" strings and marks the ends of each group with corner types. The function list is built
 * once and then shared, while the ratio lists are rebuilt on each call. One instance exists,
 * created when SingletonHolder is first touched.
 */
package com.sysalor.editor.repository

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.editor.bean.CropRatioBean
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.material.bean.CornerType
import java.io.File

class CropRepository private constructor() {

    /**
     * The JVM initializes this object on first access, so the instance is created lazily and only
     * once without explicit locking.
     */
    object SingletonHolder {
        val INSTANCE = CropRepository()
    }

    companion object {

        fun getInstance(): CropRepository {
            return SingletonHolder.INSTANCE
        }

        /**
         * Same steps as ClipboardRepository.createRatioBeans but producing CropRatioBean: names
         * set the count, "w:h" strings are split and parsed to ints, index 0 gets LEFT, the last
         * index gets RIGHT, and both typed arrays are recycled after the loop.
         */
        fun createRatioBeans(
            context: Context,
            ratioNameArrayId: Int,
            ratioArrayId: Int,
            iconArrayId: Int,
            selectIconArrayId: Int,
            roundRectColor: Int,
            vip: Boolean
        ): ArrayList<CropRatioBean> {
            val ratioNames = context.resources.getStringArray(ratioNameArrayId)
            val ratios = context.resources.getStringArray(ratioArrayId)
            val ratioIcons = context.resources.obtainTypedArray(iconArrayId)
            val ratioSelectIcons = context.resources.obtainTypedArray(selectIconArrayId)

            val list = ArrayList<CropRatioBean>()
            ratioNames.forEachIndexed { index, s ->
                val cornorType = if (index == 0) {
                    CornerType.LEFT
                } else if (index == ratioNames.size - 1) {
                    CornerType.RIGHT
                } else {
                    CornerType.NONE
                }
                val ratioStrings = ratios[index].split(":")
                val bean = CropRatioBean(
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
            ratioIcons.recycle()
            ratioSelectIcons.recycle()
            return list
        }
    }

    /**
     * Built on the first read of cropMainFunLists and carrying ids 101 to 105.
     */
    private val mainFunLazy = lazy {
        arrayListOf(
            FunItemBean(
                101,
                R.drawable.e_ic_gray_crop_fun,
                R.string.e_image_crop
            ),
            FunItemBean(102, R.drawable.e_ic_gray_convert, R.string.e_image_convert),
            FunItemBean(103, R.drawable.e_ic_gray_horizon, R.string.e_eu),
            FunItemBean(104, R.drawable.e_ic_gray_vertical, R.string.e_ev),
            FunItemBean(105, R.drawable.e_ic_gray_rotate, R.string.e_rotation)
        )
    }

    /**
     * Returns the same ArrayList every time, so a caller that edits it changes it for every other
     * caller.
     */
    val cropMainFunLists: ArrayList<FunItemBean> get() = mainFunLazy.value

    /**
     * The file is named with the current time in milliseconds, so two calls in the same
     * millisecond get the same path.
     */
    fun cropImageOutputUri(): Uri {
        val fileName = "crop_${System.currentTimeMillis()}"
        val file = File(
            BaseContext.context.filesDir,
            Environment.DIRECTORY_DCIM + File.separator + "crop" + File.separator + "ratio" + File.separator + fileName + ".png"
        )
        // Creates the DCIM/crop/ratio folders under the app's internal files directory; the
        // Boolean result is not checked and is false when the folders already exist.
        file.parentFile.mkdirs()
        return Uri.fromFile(file)
    }

    //裁剪比例

    fun getCartoonCropLists(): List<CropRatioBean> {
        // Order is: free entry, divider, the cartoon ratio group, then a fixed 1:1 entry.
        val list = arrayListOf<CropRatioBean>()

        // Uses Int.MAX_VALUE for both ratio values, starts selected and is rounded on all corners.
        list.add(
            CropRatioBean(
                2,
                Int.MAX_VALUE,
                Int.MAX_VALUE,
                BaseContext.context.getString(R.string.e_crop_free),
                Color.WHITE,
                R.drawable.e_filter_original_n,
                R.drawable.e_filter_original_y,
                true,
                CornerType.ALL,
                10
            )
        )

        list.add(CropRatioBean.LineItem())

        list.addAll(
            createRatioBeans(
                BaseContext.context,
                R.array.e_cartoon_crop_ratio_name_group,
                R.array.e_cartoon_crop_ratio_group,
                R.array.e_cartoon_crop_ratio_icon_group_normal,
                R.array.e_cartoon_crop_ratio_icon_group_normal,
                ContextCompat.getColor(BaseContext.context, R.color.e_crop_group_2_color),
                false
            )
        )

        // createRatioBeans gave the group's last item RIGHT; it is reset to NONE because the 1:1
        // entry appended next becomes the right end. If the group were empty, this would change
        // the divider instead.
        list[list.size - 1].cornerType = CornerType.NONE
        list.add(
            CropRatioBean(
                3,
                1,
                1,
                BaseContext.context.getString(R.string.e_crop_1_1),
                Color.WHITE,
                R.drawable.e_crop_ratio_1_1_2,
                R.drawable.e_crop_ratio_1_1_2,
                false,
                CornerType.RIGHT,
                10
            )
        )
        return list
    }

    /**
     * Order is: free entry (type 0, selected), divider, group 1 with its own selected icons and
     * vip true, divider, then group 2 with normal icons in both slots and vip false.
     */
    fun getCropRatioLists(): List<CropRatioBean> {
        val list = arrayListOf<CropRatioBean>()
        list.add(
            CropRatioBean(
                0,
                Int.MAX_VALUE,
                Int.MAX_VALUE,
                BaseContext.context.getString(R.string.e_crop_free),
                Color.WHITE,
                R.drawable.e_crop_ratio_free_2,
                R.drawable.e_crop_ratio_free_1,
                true,
                CornerType.ALL,
                10
            )
        )

        list.add(CropRatioBean.LineItem())

        list.addAll(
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

        list.add(CropRatioBean.LineItem())

        list.addAll(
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

        return list
    }
}
