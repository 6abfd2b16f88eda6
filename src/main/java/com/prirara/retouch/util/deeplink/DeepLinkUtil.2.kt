package com.prirara.retouch.util.deeplink

import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.AppUtil
import com.google.gson.Gson
import com.prirara.retouch.App
import com.prirara.retouch.api.DeepLinkApi
import extensions.DeepLinkExtension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import views.ViewFinder

class DeepLinkUtil {

    /**
     * 深度链接 校验授权
     */
    suspend fun getDeepLinkData(clipboard: String): ViewFinder? = withContext(Dispatchers.IO) {
        runCatching {
            val baseMap = hashMapOf<String, Any>("clipboard" to clipboard)
            baseMap.putAll(
                hashMapOf(
                    "osType" to "1",
                    "pkgName" to AppUtil.getPackageName(App.getApp())
                )
            )
            val url =
                "https://service.example/" + "1.0.1/deep/verifyUserInfo.html"
            val encryptResult: String? = DeepLinkApi.encryptApi(url, baseMap)
            if (encryptResult != null && encryptResult.isNotEmpty()) {
                analysis(App.getApp(), "深度链接_校验_成功")
                DeepLinkExtension.handleDeepLinkData(
                    Gson().fromJson(
                        encryptResult,
                        ViewFinder::class.java
                    )
                )
            } else {
                analysis(App.getApp(), "深度链接_校验_失败")
            }
        }
        null
    }
}
