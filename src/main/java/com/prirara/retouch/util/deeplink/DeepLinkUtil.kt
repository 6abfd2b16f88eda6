package com.prirara.retouch.util.deeplink

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.GotoUtil
import com.sysalor.editor.util.UrlUtil
import com.sysalor.material.api.MaterialApi2
import com.sysalor.common.util.AppUtil
import com.google.gson.Gson
import com.prirara.retouch.App
import com.prirara.retouch.api.DeepLinkApi
import app.debug.RetouchRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DeepLinkUtil {

    @JvmStatic
    var deepLinkIntent: Intent? = null

    /**
     * 深度链接跳转
     */
    suspend fun deepLink(multipleContext: Context): String {
        try {
            val router = deepLinkIntent
            val uri = router?.data
            val scheme = uri?.scheme
            val host = uri?.host
            val path = uri?.path
            val query = uri?.query
            val deepAct = uri?.getQueryParameter("deepAct")
            val deepActType = uri?.getQueryParameter("type")
            val h5Url = uri?.getQueryParameter("h5Url")
            // 读取剪切板第一条内容，读取失败时为空字符串
            val appContext = App.getContext()
            val copyText = try {
                val clipboardManager =
                    appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val primaryClip = clipboardManager.primaryClip
                if (primaryClip != null && primaryClip.itemCount > 0) {
                    primaryClip.getItemAt(0)?.coerceToText(appContext)?.toString()
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            } ?: ""

            RetouchRegistry.L.tag("深度")
            RetouchRegistry.L.log("剪切板内容${copyText}")
            withContext(Dispatchers.IO) {
                getDeepLinkData(copyText)
            }

            // 清空剪切板
            val manager = App.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            try {
                val primaryClip = manager.primaryClip!!
                manager.setPrimaryClip(primaryClip)
                manager.text = null
            } catch (e: Exception) {
            }

            if (!TextUtils.isEmpty(path)) {
                RetouchRegistry.L.tag("DeepLink")
                RetouchRegistry.L.log("应用已经安装")
                router?.putExtra("deepAct", deepAct)
                router?.putExtra("type", deepActType)
                router?.putExtra("h5Url", h5Url)
            } else {
                if (copyText.startsWith("clipboard")) {
                    TextUtils.isEmpty(copyText)
                }
            }

            RetouchRegistry.L.tag("DeepLink")
            RetouchRegistry.L.log("scheme = $scheme \n host = $host \n path = $path \n query = $query \n deepAct  =$deepAct \n type = $deepActType")
            RetouchRegistry.L.tag("DeepLink")
            RetouchRegistry.L.log("deepLinkIntent = $router")
            val deepLinkAct: String? = deepLinkIntent?.getStringExtra("deepAct")
            val deepLinkType: String? =
                deepLinkIntent?.getStringExtra("type")
            val deepLinkH5Url: String? =
                deepLinkIntent?.getStringExtra("h5Url")
            var functionId = deepLinkAct?.split("_")
            var pageMark = "0"
            if ((functionId?.size ?: 0) == 2) {
                pageMark = functionId?.get(1) ?: "0"
            }
            RetouchRegistry.L.tag("DeepLink")
            RetouchRegistry.L.log("在前台")
            when (deepLinkType) {
                "1" -> {
                    analysis(App.getContext(), "深度链接_打开")
                }
                "2" -> {
                    GotoUtil.openBrowser(
                        multipleContext,
                        UrlUtil.urlDecode(deepLinkH5Url)
                    )
                    pageMark = "0"
                }
                "3" -> {
                    val urlDecode = UrlUtil.urlDecode(deepLinkH5Url)
                    // An address that an outside link carries opens in the browser; only one that
                    // the verify server answered opens in the app's own web page.
                    if (!TextUtils.isEmpty(path)) GotoUtil.openBrowser(multipleContext, urlDecode)
                    else MaterialApi2.startWeb(
                        multipleContext, urlDecode, ""
                    )
                    pageMark = "0"
                }
                else -> {
                    pageMark = "0"
                }
            }
            return pageMark;

        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return "0"
    }

    /**
     * 深度链接 校验授权
     */
    suspend fun getDeepLinkData(clipboard: String): DeepLinkData? = withContext(Dispatchers.IO) {
        runCatching {
            val baseMap = hashMapOf<String, String>("clipboard" to clipboard)
            baseMap.putAll(
                hashMapOf(
                    "osType" to "1",
                    "pkgName" to AppUtil.getPackageName(App.getApp())
                )
            )
            val url =
                (System.getProperty("retouch.deeplink.baseUrl") ?: "https://service.example/") + "1.0.1/deep/verifyUserInfo.html"
            val encryptResult: String? = DeepLinkApi.encryptApi(url, baseMap)
            if (encryptResult != null && encryptResult.isNotEmpty()) {
                analysis(App.getApp(), "深度链接_校验_成功")
                DeepLinkExtension.handleDeepLinkData(
                    Gson().fromJson(
                        encryptResult,
                        DeepLinkData::class.java
                    )
                )
            } else {
                analysis(App.getApp(), "深度链接_校验_失败")
            }
        }
        null
    }

}
