/*
 * Gives app-wide helpers for Firebase messaging: a locale string that keeps the region only for
 * Chinese and English, a number built from a dotted version name, and two calls that start token
 * registration and topic subscription in fire-and-forget global coroutines. The imports alias the
 * top-level task functions so that the same-named member functions call them rather than
 * themselves.
 */
package com.prirara.retouch.repositorys.firebase

import android.text.TextUtils
import com.sysalor.common.util.AppUtil
import com.prirara.retouch.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.prirara.retouch.repositorys.firebase.firebaseSubscribeToTopic as firebaseSubscribeToTopicTask
import com.prirara.retouch.repositorys.firebase.registerFirebaseToken as registerFirebaseTokenTask

class FirebaseMessageRepository {

    companion object {
        /**
         * 雙重校驗加鎖（DCL-DoubleCheckLock）實現單例模式
         */
        val instance: FirebaseMessageRepository by lazy(FirebaseMessageRepositoryInstance)
    }

    // Language code; the region part is kept only for Chinese and English
    fun getLanguage(): String {
        val countryCode = AppUtil.getCountryCode(App.getApp())
        var languageCode = AppUtil.getLanguageCode(App.getApp())
        // Chinese always gets a region: CN maps to zh_CN, and every other country, including none,
        // maps to zh_TW.
        if (languageCode == "zh") {
            languageCode = if (countryCode == "CN") "zh_CN" else "zh_TW"
        }
        if (!languageCode.contains("_") && !countryCode.isNullOrEmpty()) {
            languageCode = languageCode + "_" + countryCode
        }
        // For example, fr with FR becomes fr_FR and returns fr, en with US returns en_US, and en
        // with no country returns en.
        val parts = languageCode.split("_")
        return if (parts.isNotEmpty() && parts[0] != "zh" && parts[0] != "en") parts[0] else languageCode
    }

    // Turns a version name such as "1.2.3" into a zero-padded number
    fun getVersionCode(versionName: String): Int {
        var versionCode = 0
        try {
            if (!TextUtils.isEmpty(versionName)) {
                val result = StringBuffer("")
                val parts = Regex("\\.").split(versionName, 0).toTypedArray()
                val totalLength = if (parts.size > 3) 8 else 9
                val partLength = if (parts.size > 3) 2 else 3
                for (i in parts.indices) {
                    if (i > 3) break
                    val part = StringBuffer("")
                    // From the third part on, only the leading digits are kept, so 3-beta gives 3
                    // and beta gives an empty part that pads to zeros.
                    if (i > 1) {
                        val segment = parts[i]
                        for (j in 0 until segment.length) {
                            val ch = segment[j].toString()
                            if (TextUtils.isDigitsOnly(ch)) {
                                part.append(ch)
                            } else if (ch != ".") {
                                break
                            }
                        }
                    } else {
                        part.append(parts[i])
                    }
                    while (part.length < partLength) {
                        part.insert(0, 0)
                    }
                    result.append(part)
                }
                // Missing parts become trailing zeros, so 1.2 gives 001002000.
                while (result.length < totalLength) {
                    result.append(0)
                }
                versionCode = Integer.valueOf(result.toString())
            }
        } catch (e: Exception) {
            // A non-numeric first or second part, or a result beyond Int range, throws in the
            // parse and leaves the result at 0.
            e.printStackTrace()
        }
        return versionCode
    }

    fun registerFirebaseToken(strategy: String?) {
        // A null or empty strategy launches nothing.
        if (null != strategy && strategy.isNotEmpty()) {
            GlobalScope.launch { registerFirebaseTokenTask(strategy) }
        }
    }

    fun firebaseSubscribeToTopic() {
        GlobalScope.launch(Dispatchers.IO) { firebaseSubscribeToTopicTask() }
    }

}
