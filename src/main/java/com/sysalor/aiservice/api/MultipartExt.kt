/*
 * addParts appends each part to a multipart builder in list order, and jsonObjectValueOf builds a
 * Gson JsonObject from key-value pairs.
 */
package com.sysalor.aiservice.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MultipartBody

fun MultipartBody.Builder.addParts(parts: List<MultipartBody.Part>) {
    parts.forEach {
        addPart(it)
    }
}


/**
 * Values of any type not matched below are dropped silently, and a repeated key keeps its last
 * value.
 */
fun jsonObjectValueOf(vararg pairs: Pair<String, Any>): JsonObject {
    val jsonObject = JsonObject()
    pairs.forEach {
        val key = it.first
        when (it.second) {
            is JsonElement -> {
                jsonObject.add(key, it.second as JsonElement)
            }

            is String -> {
                jsonObject.addProperty(key, it.second as String)
            }

            is Number -> {
                jsonObject.addProperty(key, it.second as Number)
            }

            is Char -> {
                jsonObject.addProperty(key, it.second as Char)
            }

            is Boolean -> {
                jsonObject.addProperty(key, it.second as Boolean)
            }
        }
    }
    return jsonObject
}
