/*
 * Handles one batch of material items from a reactive load, feeding the fragment's adapter and
 * page counter.
 */
package com.sysalor.editor.fragment.template.text

import com.sysalor.editor.bean.MaterialDataItemBean
import io.reactivex.functions.Consumer

class MaterialLoadConsumer(
    private val fragment: TemplateTextMaterialFragment,
    private val loadType: Int,
) : Consumer<Any?> {

    override fun accept(data: Any?) {
        val ts = data as List<MaterialDataItemBean>?

        if (ts.isNullOrEmpty()) {
            fragment.adapter?.loadMoreModule?.loadMoreEnd()
            fragment.launch {
                fragment.loadMaterial(fragment.page)
            }
        } else {
            fragment.adapter?.addData(ts)
            fragment.adapter?.loadMoreModule?.loadMoreComplete()
            // Page advances only when no navigation-back state is pending.
            if (fragment.mMaterialNavigationBack == null){
                fragment.page++
            }
        }
        // Type 1 clears that state after either branch.
        if (loadType == 1){
            fragment.mMaterialNavigationBack = null
        }
    }
}
