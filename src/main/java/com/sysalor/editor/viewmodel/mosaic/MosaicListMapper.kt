/*
 * Filters a mosaic material list in an RxJava map step, using the theme id map held by
 * MosaicViewModel. In the standard list mode, items whose theme id the view model already knows
 * are dropped, and the remaining themes are then recorded. Any other mode records the themes and
 * passes the list through unchanged.
 */
package com.sysalor.editor.viewmodel.mosaic

import com.sysalor.editor.bean.MaterialDataItemBean
import io.reactivex.functions.Function

/**
 *  Filters a mosaic list against the theme indexes recorded in the view model
 */
class MosaicListMapper(
    private val viewModel: MosaicViewModel,
    private val mode: Int
) : Function<MutableList<MaterialDataItemBean>, MutableList<MaterialDataItemBean>> {

    companion object {
        const val TYPE_MOSAIC_LIST = 0
        const val TYPE_MOSAIC_PRO_LIST = 1

    }

    override fun apply(list: MutableList<MaterialDataItemBean>): MutableList<MaterialDataItemBean> {
        when (mode) {
            TYPE_MOSAIC_LIST -> {
                // Walks backwards so that each removal only shifts elements that were already
                // visited. Example: [A with a known theme, B with itemType 1, C] becomes [C]. A is
                // removed, B slides to index 0 and, being itemType 1, is removed too.
                var index = list.size - 1
                while (index >= 0) {
                    val materialPackageBean = list[index].materialPackageBean
                    if (materialPackageBean != null) {
                        if (viewModel.themeIndexMap.containsKey(materialPackageBean.themeId)) {
                            list.removeAt(index)
                            if ((index < list.size) && list[index].itemType == 1) {
                                list.removeAt(index)
                            }
                        }
                    }
                    index -= 1
                }
                viewModel.recordThemeIndexes(list)
                // A lone itemType 1 entry left after filtering is dropped, which leaves the list
                // empty.
                if (list.size == 1 && list[0].itemType == 1) {
                    list.removeAt(0)
                }
                //  the data is empty , return empty list
                if (list.isEmpty()) {
                    return arrayListOf()
                }

            }
            else -> {
                viewModel.recordThemeIndexes(list)
                return list
            }
        }
        return list
    }
}
