/*
 * Downloads a URL through Retrofit and saves it with RetouchApi.saveFile, returning the saved
 * path, or null when any argument is null or any step throws.
 */
package com.sysalor.editor.api

import com.sysalor.net.RetrofitFactory

suspend fun downloadFile(downloadUrl: String, fileDir: String?, fileName: String?): String? {
    return try {
        val service = RetrofitFactory.instance.createService(ApiServices::class.java)
        val body = service.downLoadFile(downloadUrl)
        RetouchApi.saveFile(body!!, fileDir!!, fileName!!)!!.absolutePath
    } catch (e: Throwable) {
        null
    }
}
