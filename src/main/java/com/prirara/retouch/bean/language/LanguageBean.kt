package com.prirara.retouch.bean.language

import android.text.TextUtils
import java.io.Serializable

/**
 * @desc : 多语言
 */
data class LanguageBean(
    var select: Boolean = false,
    var displayName: String,
    var language: String,
    var country: String = "",
) : Serializable {
    /**
     * Bare language when country is empty ("en"), otherwise joins them ("zh-CN").
     */
    val code: String get() = if (TextUtils.isEmpty(country)) language else "$language-$country"
}
