/*
 * Uploads an analytics key made of the given segments joined by underscores. The AnalysisService
 * is loaded lazily on first use, and nothing is sent when none is found.
 */
package com.sysalor.router.service.analysis

import com.sysalor.router.service.AutoServiceUtil

object AnalysisWrap {
    private val service by lazy { AutoServiceUtil.load(AnalysisService::class.java) }

    suspend fun uploadAnalysis(vararg methodPath: String) {
        val sb = StringBuilder()
        // Only the last segment gets no trailing underscore, so ("home", "save") becomes
        // "home_save".
        methodPath.indices.forEach { index ->
            if (index != methodPath.size - 1) {
                sb.append(methodPath[index]).append("_")
            } else {
                sb.append(methodPath[index])
            }
        }
        service?.uploadAnalysis(sb.toString())
    }
}
