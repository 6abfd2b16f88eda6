/*
 * Passes the segmentation result of processSkyPicture to the sky view and closes any open exit
 * dialog; a null result shows the no-network dialog instead.
 */
package com.sysalor.editor.replacesky.activity

import android.graphics.Bitmap
import androidx.fragment.app.DialogFragment

internal suspend fun ReplaceSkyActivity.applySkyBitmap(bitmap: Bitmap) {
    val segBitmap = processSkyPicture(bitmap)
    if (segBitmap != null) {
        skyView?.setSegBitmap(segBitmap)
        // 关闭退出弹窗
        val existFragment =
            supportFragmentManager.findFragmentByTag("ExitDialog")
        if (existFragment is DialogFragment) {
            // This call still dismisses after the activity state is saved.
            existFragment.dismissAllowingStateLoss()
        }
    } else {
        // ai处理失败
        // 弹出网络失败弹窗
        showNoNetworkDialog()
    }
}
