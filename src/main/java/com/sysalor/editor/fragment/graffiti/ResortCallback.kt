/*
 * Shows a resorted material list: the adapter gets the new list, the recycler view scrolls to the
 * target position, then the fragment selects the background material.
 */
package com.sysalor.editor.fragment.graffiti

import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.util.scrollToTopIndex
import kotlin.jvm.internal.Ref

class ResortCallback(
    private val fragment: GraffitiFragment,
    private val bgMaterialId: Ref.ObjectRef<String>,
    private val bgMaterialPicName: Ref.ObjectRef<String>,
) : (MutableList<MaterialDataItemBean>, MaterialDataItemBean, Int) -> Unit {
    override fun invoke(list: MutableList<MaterialDataItemBean>, toItem: MaterialDataItemBean, toPos: Int) {
        fragment.materialAdapter?.setNewInstance(list)

        fragment.binding?.rvGraffiti?.scrollToTopIndex(toPos)

        // Ref values are read here at call time, so updates made after construction are seen.
        fragment.scrollToSelectItem(
            bgMaterialId.element,
            bgMaterialPicName.element,
            list,
            ClickPairCallback(list, toItem, toPos, fragment)
        )
    }
}
