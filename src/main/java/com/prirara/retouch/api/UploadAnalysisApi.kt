/*
 * Reports a usage event type to an analytics upload endpoint through a Retrofit ApiService, which
 * is created once when the object is first used. The URL is read on each call, so a change to the
 * system property takes effect on the next upload. Failures inside the upload are logged rather
 * than thrown.
 */
package com.prirara.retouch.api

import app.debug.RetouchRegistry
import app.util.AppHelpers
import com.sysalor.common.util.AppUtil
import com.sysalor.editor.api.ApiService
import com.sysalor.net.RetrofitFactory

object UploadAnalysisApi {

    // The setting "retouch.analytics.baseUrl" points the uploads at another server.
    private val uploadUrl get() = (System.getProperty("retouch.analytics.baseUrl") ?: "https://upload.example/") + "ptp/upMobileData"

    private val apiService: ApiService = RetrofitFactory.instance.createService(ApiService::class.java)

    suspend fun uploadAnalysis(type: String) {
        runCatching {
            val localizedPackageName = AppUtil.getPackageName(AppHelpers.getApp())
            val log = RetouchRegistry.LOG
            log.tag("自家埋点上报")
            log.log("type:$type")
            // The running app's package name is sent with fixed identifiers and the given type;
            // the response is only logged, never returned.
            val apiResponse = apiService.uploadAnalysis(uploadUrl, "energypicremove", localizedPackageName,"picremove", type)
            val resultLog = RetouchRegistry.LOG
            resultLog.tag("自家埋点上报")
            resultLog.log("result:$apiResponse")
        }.onFailure {
            val log = RetouchRegistry.LOG
            log.tag("自家埋点上报")
            // printStackTrace() returns Unit, so the logged text ends with "kotlin.Unit"
            log.log("t:${it.printStackTrace()}")
        }
    }
}
