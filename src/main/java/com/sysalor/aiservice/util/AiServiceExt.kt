/*
 * Shared helpers: a builder extension that appends multipart parts in list order, a logger that
 * runs only when AIServiceLib.isDebug is true, a forwarder of event names to the optional
 * analytics handler, and a builder of Gson objects from key/value pairs.
 */
package com.sysalor.aiservice.util

import com.sysalor.aiservice.AIServiceLib
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.prirara.retouch.util.Logger
import app.debug.LogHolder
import okhttp3.MultipartBody

fun MultipartBody.Builder.addParts(parts: List<MultipartBody.Part>) {
    parts.forEach {
        addPart(it)
    }
}

fun log(tag: String, message: String) {
    if (AIServiceLib.isDebug) {
        val logger: Logger = LogHolder.logger
        logger.tag(tag)
        logger.debug(message)
    }
}

/**
 * Does nothing when no analytics handler is set or the event name is null.
 */
fun analysis(events: String?) {
    events ?: return
    AIServiceLib.analytics?.analysis(AIServiceLib.context, events)
}

fun jsonObjectValueOf(vararg pairs: Pair<String, Any>): JsonObject {
    val jsonObject = JsonObject()
    for (pair in pairs) {
        val k = pair.first
        val value = pair.second
        // Values of any other type are skipped. A repeated key keeps the last value: ("a" to 1,
        // "a" to 2) gives {"a":2}.
        when(value) {
            is JsonElement -> jsonObject.add(k, value)
            is String -> jsonObject.addProperty(k, value)
            is Number -> jsonObject.addProperty(k, value)
            is Char -> jsonObject.addProperty(k, value)
            is Boolean -> jsonObject.addProperty(k, value)
        }
    }
    return jsonObject
}
