package com.prirara.retouch.repositorys.plan.ai

import com.google.gson.Gson
import com.prirara.retouch.api.DeepLinkApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Adds the shared request fields and posts the JSON body; returns "" on any failure
suspend fun AiPlanServiceRepository.encryptApi(
    url: String,
    params: HashMap<String, String?>
): String = withContext(Dispatchers.IO) {
    var resResult = ""
    try {
        // Shared fields overwrite same-named caller entries, and the caller's map is changed in
        // place.
        params.putAll(AiPlanServiceRepository.buildBaseParams(this@encryptApi))

        val postDataResult = Gson().toJson(params)

        resResult = DeepLinkApi.postEncrypted(url, postDataResult) ?: ""
    }catch (e: Throwable){
        e.printStackTrace()
    }
    // Stays empty if any step throws, which callers read as failure.
    resResult
}
