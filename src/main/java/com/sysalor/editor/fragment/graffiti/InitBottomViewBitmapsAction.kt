/*
 * Fetches an item's graffiti bitmaps through the view model, then replaces the graffiti layer's
 * patterns with them and redraws.
 */
package com.sysalor.editor.fragment.graffiti

import com.sysalor.editor.bean.MaterialDataItemBean

internal class InitBottomViewBitmapsAction(
    private val fragment: GraffitiFragment,
    private val item: MaterialDataItemBean,
) {
    suspend operator fun invoke() {
        fragment.viewModel.getGraffitiBitmaps(item) {
            // With a null layer, these steps are skipped, but the refresh still runs.
            fragment.graffitiLayer?.patterns?.clear()
            fragment.graffitiLayer?.patterns?.addAll(it)

            /*设置图层对应的主功能模式*/
            fragment.graffitiLayer?.mode = 11

            /* 刷新图片*/
            fragment.editorView?.refresh()
        }
    }
}
