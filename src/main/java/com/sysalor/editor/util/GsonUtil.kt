/*
 * Decodes JSON with Gson and returns null or an empty list instead of throwing.
 */
package com.sysalor.editor.util

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.util.ArrayList

object GsonUtil {
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? {
        return try {
            Gson().fromJson<T>(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun <T> fromJsonToList(json: String?, cls: Class<T>): List<T> {
        return try {
            val gson = Gson()
            val arrayList = ArrayList<T>()
            // Input that isn't a JSON array fails here and yields an empty list. One bad element
            // also discards the whole list.
            val array = JsonParser().parse(json).asJsonArray
            for (elem in array) {
                arrayList.add(gson.fromJson(elem, cls))
            }
            arrayList
        } catch (e: Exception) {
            emptyList()
        }
    }
}
