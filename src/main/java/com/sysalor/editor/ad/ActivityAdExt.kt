/*
 * Always reports through showAd that no ad is shown; the intent is ignored.
 */
package com.sysalor.editor.ad

import android.content.Intent

//移除水印广告
fun showRemoveWatermarkAd(intent: Intent?, showAd: (Boolean) -> Unit) {
    showAd.invoke(false)
}
