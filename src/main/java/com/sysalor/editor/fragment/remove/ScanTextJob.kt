package com.sysalor.editor.fragment.remove

import android.view.View
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R

suspend fun MelnoTroFragment2.runScanText() {
    val bitmap = autoRemoveLayer?.bitmap ?: return

    binding?.clScanLoading?.visibility = View.VISIBLE

    val textBean = viewModel.scanText(bitmap)
    // Jumps when at least one polygon was found. A null list counts as zero, so it
    // shows the toast.
    if (textBean != null && (textBean.polygons?.size ?: 0) > 0) {
        jumpToRemoveText(textBean)
    } else {
        ToastUtil.shortBottom(R.string.p470)
    }
    binding?.clScanLoading?.visibility = View.GONE
}
