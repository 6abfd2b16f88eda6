/*
 * Callback that reloads the frame list from page one when materials change: it clears the view
 * model's frame map, refills the adapter with normal items, requests page one, then resets the
 * change state in MaterialLocalData.
 */
package com.sysalor.editor.fragment.frame

import com.sysalor.material.data.local.MaterialLocalData
import app.debug.RetouchRegistry

internal class MaterialChangeReloadCallback(
    private val fragment: FrameFragment
) : () -> Unit {
    override fun invoke() {
        val logger = RetouchRegistry.logger
        logger.tag("更新")
        logger.debug("更新liveData监听。。。。进行重新加载")
        fragment.page = 1
        fragment.viewModel.clearFrameMap()
        fragment.frameAdapter?.setNewInstance(fragment.viewModel.normalFrameItems().toMutableList())
        fragment.loadFrameList(fragment.page)
        MaterialLocalData.getInstance().resetMaterialChange()
    }
}
