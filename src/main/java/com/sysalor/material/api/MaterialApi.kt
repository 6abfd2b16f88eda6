/*
 * Sends a favor request for the given mid, built from cached config entries plus type and mid;
 * failures are only printed.
 */
package com.sysalor.material.api

import app.config.AppConfig

object MaterialApi {
    suspend fun favorMaterial(mid: String) {
        try {
            val parms = hashMapOf<String, String>()
            // Copied first so the type and mid keys set below override any cached entries with
            // those names.
            parms.putAll(AppConfig.cacheMap)
            parms["type"] = "1"
            parms["mid"] = mid
            MaterialApi2.getService().favor(parms)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
