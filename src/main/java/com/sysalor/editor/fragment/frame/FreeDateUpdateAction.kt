/*
 * Suspend action, launched once a reward is granted, that updates the material's free date, then
 * replays the item click at its position.
 */
package com.sysalor.editor.fragment.frame

import com.sysalor.editor.bean.MaterialDataItemBean
import kotlinx.coroutines.CoroutineScope

internal class FreeDateUpdateAction(
    private val fragment: FrameFragment,
    private val bean: MaterialDataItemBean,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.viewModel.updateMaterialFreeDate(bean)
        fragment.onFrameItemClick(bean, position)
    }
}
