/*
 * Loads a material's graffiti bitmaps through the view model, then swaps them into the graffiti
 * layer and redraws the editor.
 */
package com.sysalor.editor.fragment.graffiti

import com.sysalor.editor.bean.MaterialDataItemBean

internal class ClickUseGraffitiBitmapsAction(
    private val fragment: GraffitiFragment,
    private val materialDataItemBean: MaterialDataItemBean
) {
    suspend operator fun invoke() {
        fragment.viewModel.getGraffitiBitmaps(materialDataItemBean) {
            // Clearing first replaces the old patterns rather than adding to them.
            fragment.graffitiLayer?.patterns?.clear()
            fragment.graffitiLayer?.patterns?.addAll(it)

            /*设置图层对应的主功能模式*/
            fragment.graffitiLayer?.mode = 11

            /*刷新图片*/
            fragment.editorView?.refresh()
        }
    }
}
