/*
 * Splits a URL into its base and a map of query parameters, takes its last path segment, and
 * percent-decodes text.
 */
package com.sysalor.editor.util

import android.text.TextUtils
import java.net.URLDecoder
import java.nio.charset.Charset

object UrlUtil {
    class UrlEntity {
        var baseUrl: String? = null
        var params: HashMap<String, String> = HashMap()
    }

    fun getUrlFileName(url: String): String? {
        return if (TextUtils.isEmpty(url)) ""
        else url.split("/").toTypedArray().let {
            // Returns the text after the last "/". A trailing slash gives an empty string.
            it[it.size - 1]
        }
    }

    fun parse(url: String?): UrlEntity {
        val urlEntity = UrlEntity()
        if (url == null) {
            return urlEntity
        }
        val trimUrl = url.trim { it <= ' ' }
        if (trimUrl == "") {
            return urlEntity
        }
        val urlRegex = ("\\?").toRegex()
        // Only the text between the first and second "?" is read as the query.
        val urls = trimUrl.split(urlRegex).toTypedArray()
        urlEntity.baseUrl = urls[0]
        if (urls.size == 1) {
            return urlEntity
        }

        val params = urls[1]
        val paramsStrings =
            params.split(("&").toRegex()).toTypedArray()
        urlEntity.params = HashMap<String, String>()
        for (param in paramsStrings) {
            val paramStrings =
                param.split(("=").toRegex()).toTypedArray()
            // A key without "=" maps to "", a value is cut at its next "=", a repeated key keeps
            // its last value, and nothing is decoded. For example, " page?a=1&b " gives base
            // "page" with a→"1" and b→"".
            urlEntity.params[paramStrings[0]] = paramStrings.getOrElse(1) { "" }
        }
        return urlEntity
    }

    /**
     * url解码
     */
    fun urlDecode(url: String?): String {
        if (url == null || url == "") {
            return ""
        }
        return try {
            val str = String(url.toByteArray(), Charset.forName("UTF-8"))
            // Turns %XX escapes into characters and '+' into a space. A malformed escape throws,
            // and the method returns "".
            URLDecoder.decode(str, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
