/*
 * An RxJava Function that records a page of BgBean results in the theme index of
 * ReplaceBgDataLocalViewModel. Mode 0 indexes the list and passes it through unchanged. Any other
 * mode first removes beans whose themeId is already in themeIndexMap.
 */
package com.sysalor.editor.viewmodel.bg

import com.sysalor.editor.bean.bg.BgBean
import io.reactivex.functions.Function

class ReplaceBgLocalListProcessor(
    private val localViewModel: ReplaceBgDataLocalViewModel,
    private val mode: Int
) : Function<Any?, Any?> {
    override fun apply(list: Any?): Any? {

        val results = list as List<BgBean>
        when (mode) {
            0 -> {
                localViewModel.indexThemes(results)
                return list
            }
            else -> {
                list.toMutableList().let { mutableList ->
                    // drop beans whose theme is already indexed
                    for (index in mutableList.size - 1 downTo 0) {
                        mutableList[index].materialPackageBean?.let {
                            if (localViewModel.themeIndexMap.containsKey(it.themeId)) {
                                mutableList.removeAt(index)
                            }
                        }

                    }
                    // Indexing runs after filtering, so only themes not yet in the map are added.
                    localViewModel.indexThemes(mutableList)
                    if (mutableList.isEmpty()) {
                        return ArrayList<BgBean>()
                    }
                    return mutableList
                }
            }
        }
    }
}
