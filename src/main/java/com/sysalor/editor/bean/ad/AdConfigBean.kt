/*
 * Pairs an ad list JsonObject with a country code and turns that list back into JSON text through
 * Gson.
 */
package com.sysalor.editor.bean.ad

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.io.Serializable

data class AdConfigBean(
    val adList: JsonObject,
    val country: String
) : Serializable {
    fun getAdListJson(): String = Gson().toJson(adList)
}
