/*
 * Resets the material selection in one of two fragments. Type 0 works on ReplaceBgMaterialFragment
 * and reacts to the value 2. Any other type works on ReplaceStickerMaterialFragment and reacts to
 * 1.
 */
package com.sysalor.editor.fragment.replacebg

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.fragment.replacebg.base.BaseReplaceBgFragment

/**
 * Clears the current material selection when the observed value matches the fragment's reset code.
 */
class ReplaceBgMaterialSelectObserver(
    private val fragment: BaseReplaceBgFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                fragment as ReplaceBgMaterialFragment
                // A null value or a selection of -1 does nothing; otherwise only the first
                // material bean of the selected item's package is unmarked.
                if (t as Int? == 2 && fragment.selectPosition != -1) {
                    (fragment.materialAdapter
                        ?.data
                        ?.get(fragment.selectPosition)
                            as MaterialDataItemBean?)?.materialPackageBean
                        ?.materialBeans
                        ?.get(0)?.isSelect = false
                    // The row is redrawn before the position is reset, because afterwards the
                    // index would be -1.
                    fragment.materialAdapter?.notifyItemChanged(fragment.selectPosition)
                    // NO_POSITION equals -1, so later signals are ignored until a new item is
                    // selected.
                    fragment.selectPosition = RecyclerView.NO_POSITION
                    fragment.eventMaterialId = ""
                    fragment.eventMaterialType = ""
                }
            }
            else -> {
                fragment as ReplaceStickerMaterialFragment
                if (t as Int? == 1 && fragment.selectedPosition != -1) {
                    (fragment.materialAdapter?.data
                        ?.get(fragment.selectedPosition) as MaterialDataItemBean?)?.materialPackageBean
                        ?.materialBeans
                        ?.get(0)?.isSelect = false
                    fragment.materialAdapter?.notifyItemChanged(fragment.selectedPosition)
                    fragment.selectedPosition = RecyclerView.NO_POSITION
                    fragment.eventMaterialId = ""
                    fragment.eventMaterialType = ""
                }
            }
        }
    }

}
