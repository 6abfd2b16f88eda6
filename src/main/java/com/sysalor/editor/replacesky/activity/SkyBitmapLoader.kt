package com.sysalor.editor.replacesky.activity

import android.graphics.Bitmap
import com.sysalor.common.util.NetWorkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReplaceSkyActivity.loadSkyBitmap(bitmap: Bitmap) {
    showLoading()
    // The source is set before the network check, so the view holds the image even when loading
    // stops offline.
    skyView?.sourceBitmap = bitmap

    if (!NetWorkUtil.isNetWorkAvailable()) {
        // 关闭等待弹窗
        hideLoading()
        // 弹出网络失败弹窗
        showNoNetworkDialog()
        return
    }

    // applySkyBitmap updates views and dialogs, so it runs on the main thread.
    withContext(Dispatchers.Main) {
        applySkyBitmap(bitmap)
    }
    hideLoading()
}
