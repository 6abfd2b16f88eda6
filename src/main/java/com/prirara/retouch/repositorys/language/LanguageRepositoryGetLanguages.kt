/*
 * Reads the bundled language config from assets and turns each entry into a LanguageBean, flagging
 * the one that matches the device language. Returns an empty list if the asset is missing or any
 * parse step throws.
 */
package com.prirara.retouch.repositorys.language

import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.AssetsUtil
import com.sysalor.common.util.language.LanguageConfigs
import com.google.gson.Gson
import com.prirara.retouch.App
import com.prirara.retouch.bean.language.LanguageBean
import org.json.JSONObject

fun LanguageRepository.getLanguagesFromAssets(): List<LanguageBean> {
    val config: String =
        AssetsUtil.getAssetsFile(
            App.getApp(),
            "language/languageConfig.json",
        ) ?: return emptyList()
    return try {
        val obj = JSONObject(config)
        val array = obj.getJSONArray("language")
        val languageList = mutableListOf<LanguageBean>()
        var languageConfig = LanguageConfigs.getLanguageCode(
            App.getApp(),
            AppUtil.getLanguageCountry0(App.getApp())
        )
        // Normalizes a code such as "en_US" to "en-US", so the split below yields ["en", "US"]
        // with the base language first.
        if (languageConfig.contains("_")) {
            languageConfig = languageConfig.replace("_", "-")
        }
        val languageConfigStr = languageConfig.split("-")
        for (i in 0 until array.length()) {
            val bean = Gson().fromJson(array[i].toString(), LanguageBean::class.java)
            // Chinese entries match on a prefix of the full code, so regional variants stay
            // distinct. Other languages match on the base language alone.
            if (languageConfigStr[0] == "zh") {
                bean.select = bean.code.startsWith(languageConfig)
            } else {
                bean.select = bean.language == languageConfigStr[0]
            }
            languageList.add(bean)
        }
        languageList
    } catch (e: Exception) {
        emptyList<LanguageBean>()
    }
}
