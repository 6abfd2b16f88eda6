package com.prirara.retouch.util.deeplink

import android.content.Intent

object DeepLinkExtension {

    /**
     * Puts the verified link's fields on DeepLinkUtil.deepLinkIntent, where deepLink() reads them.
     */
    fun handleDeepLinkData(data: DeepLinkData?) {
        if (data == null) {
            return
        }
        val intent = DeepLinkUtil.deepLinkIntent ?: Intent().also { DeepLinkUtil.deepLinkIntent = it }
        intent.putExtra("deepAct", data.deepAct)
        intent.putExtra("type", data.type)
        intent.putExtra("h5Url", data.h5Url)
    }
}
