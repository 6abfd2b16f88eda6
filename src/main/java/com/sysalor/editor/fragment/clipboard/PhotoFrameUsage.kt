/*
 * Fetches a photo-frame material's path and frame info from the view model and passes both,
 * possibly null, to updateFrame.
 */
package com.sysalor.editor.fragment.clipboard

import com.sysalor.editor.bean.MaterialDataItemBean

internal suspend fun ClipboardFragment.usePhotoFrame(photoFrameMaterialDataItemBean: MaterialDataItemBean) {
    val data = viewModel.getFrameInfoBean(photoFrameMaterialDataItemBean)
    val path = data?.first
    val frameInfoBeans = data?.second
    updateFrame(path, frameInfoBeans)
}
