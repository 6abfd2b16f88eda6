/*
 * Turns stored material packages into LiveData lists of MaterialCenterMultiple rows for the
 * management screens. It also builds the fixed set of MaterialOptions that say which category ids
 * each screen covers. Both helpers sit in the companion, so callers use them without the lazy
 * instance. The package list comes from the Room DAO reached through
 * MaterialDbRepository.instance, and each emission is reshaped: text categories get one row per
 * material, all other categories one row per package.
 */
package com.sysalor.material.repositorys.management

import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.AgeComparator
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.prirara.retouch.App
import com.sysalor.material.MaterialOptions
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.db.getItemProvider
import com.sysalor.material.bean.db.getItemSpanByCategoryId
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.sysalor.material.util.MaterialCategory

class ManagementDataRepository {
    companion object {
        val instance by lazy { ManagementDataRepository() }

        /**
         * Only the first id chooses the branch, and the full list still goes to the DAO. The list
         * must not be empty, because categoryId[0] throws on an empty list.
         */
        fun getDownloadMaterialPackageListByCategoryId(categoryId: ArrayList<Int>): LiveData<List<MaterialCenterMultiple>> {
            MaterialCenterRepository.Companion
            return if (MaterialCenterRepository.isTextCategory(categoryId[0])) {
                MaterialDbRepository.instance.database.materialPackageDao()
                    .observePackagesByCategories(categoryId).map { themeBeans ->
                        val multipleList = arrayListOf<MaterialCenterMultiple>()
                        // Each package is split by material. A package holding three materials
                        // yields three clones, each with a one-item material list and that
                        // material's description copied up as the package description. A package
                        // whose materialBeans is null yields no row.
                        themeBeans.forEach { themeBean ->
                            // 每个素材单独拆成一个素材包
                            themeBean.materialBeans?.forEachIndexed { _, materialBean ->
                                val singlePackage = themeBean.clone()
                                singlePackage.materialBeans = arrayListOf(materialBean)

                                materialBean.themeDescription = materialBean.themeDescription
                                singlePackage.themePackageDescription = materialBean.themeDescription
                                multipleList.add(
                                    MaterialCenterMultiple(
                                        singlePackage.getItemProvider(),
                                        singlePackage,
                                        singlePackage.getItemSpanByCategoryId()
                                    )
                                )
                            }
                        }
                        // The split rows are reordered with AgeComparator(3) instead of keeping
                        // DAO order, and the mutable copy is what the map emits.
                        val sortedList = multipleList.sortedWith(AgeComparator(3)).toMutableList()
                        MaterialCenterMultiple()
                        sortedList
                    }
            } else {
                MaterialDbRepository.instance.database.materialPackageDao()
                    .observePackagesByCategories(categoryId).map { themeBeans ->
                        themeBeans.map {
                            // Non-text categories keep one row per package, in DAO order, with
                            // provider and span taken from the package itself.
                            MaterialCenterMultiple(it.getItemProvider(), it, it.getItemSpanByCategoryId())
                        }
                    }
            }
        }

        /**
         * Eight options in display order. A screen that covers several categories, such as
         * backgrounds, passes all of their ids so its list query spans them.
         */
        fun getMaterialOptionsList(): ArrayList<MaterialOptions> = arrayListOf(
            createMaterialOptions(
                arrayListOf(
                    MaterialCategory.Background,
                    MaterialCategory.HD_BACKGROUND,
                    MaterialCategory.B3D_BACKGROUND
                ),
                R.string.doutu_bg
            ),
            createMaterialOptions(
                arrayListOf(
                    MaterialCategory.Frame,
                    MaterialCategory.COLORFUL_FRAME,
                    MaterialCategory.TEMPLATE_FRAME
                ),
                R.string.frame
            ),
            createMaterialOptions(
                arrayListOf(MaterialCategory.Sticker),
                R.string.e_sticker_sticker
            ),
            createMaterialOptions(
                arrayListOf(
                    MaterialCategory.ATMOSPHERE,
                    MaterialCategory.SMART_ATMOSPHERE
                ),
                R.string.a005
            ),
            createMaterialOptions(
                arrayListOf(MaterialCategory.Filter),
                R.string.e_image_filter
            ),
            createMaterialOptions(
                arrayListOf(MaterialCategory.Font),
                R.string.e_text_font
            ),
            createMaterialOptions(
                arrayListOf(MaterialCategory.Graffiti),
                R.string.edit_tool_graffiti
            ),
            createMaterialOptions(
                arrayListOf(MaterialCategory.SMALL_BACKGROUND),
                R.string.mosaic
            )
        )

        fun createMaterialOptions(
            materialCategoryList: ArrayList<MaterialCategory>,
            @StringRes titleResId: Int
        ): MaterialOptions {
            // Ids keep the order of the given categories. For example, Frame, COLORFUL_FRAME and
            // TEMPLATE_FRAME become their three categoryid values in that order. The title is
            // looked up through App.instance when the option is built.
            val materialCategoryIdList = ArrayList<Int>()
            materialCategoryList.forEach {
                materialCategoryIdList.add(it.categoryid)
            }
            return MaterialOptions.createMaterialOptionsBuilder()
                .setCategoryIds(materialCategoryIdList)
                .setToolBarTitle(App.instance.getString(titleResId))
                .build()
        }
    }
}
