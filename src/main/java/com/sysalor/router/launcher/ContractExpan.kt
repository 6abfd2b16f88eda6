/*
 * Builds an Intent from key/value pairs, choosing the putExtra overload by each value's runtime
 * type.
 */
package com.sysalor.router.launcher

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import java.util.ArrayList

fun contractInputValues(
        vararg pairs: Pair<String, Any?>) = Intent().apply {
    for ((key, value) in pairs) {
        // Branch order matters: an ArrayList (also Serializable) or an Intent (also Parcelable)
        // takes its earlier branch. An Intent value merges its extras and ignores the key. Null or
        // unsupported values throw IllegalArgumentException.
        when (value) {
            is String -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is ByteArray -> putExtra(key, value)
            is Byte -> putExtra(key, value)
            is Short -> putExtra(key, value)

            is ArrayList<*> -> putExtra(key, value)

            is Intent -> putExtras(value)
            is Parcelable -> putExtra(key, value)

            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("Illegal value type ${value?.javaClass?.canonicalName} for key \"$key\"")
        }
    }
}

/**
 * Returns a new Intent with no extras.
 */
fun emptyIntent() = Intent()
