/*
 * Passes a material item and its position to the fragment's click handler.
 */
package com.sysalor.editor.fragment.graffiti

import com.sysalor.editor.bean.MaterialDataItemBean

class ClickPairCallback(
    private val list: MutableList<MaterialDataItemBean>,
    private val toItem: MaterialDataItemBean,
    private val toPos: Int,
    private val fragment: GraffitiFragment,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // A negative index falls back to the stored item and position; e.g. -1 clicks toItem at
        // toPos.
        val (item, pos) = if (index >= 0) {
            Pair(list[index], index)
        } else {
            Pair(toItem, toPos)
        }
        fragment.clickMaterialAdapterItem(item, pos)
    }
}
