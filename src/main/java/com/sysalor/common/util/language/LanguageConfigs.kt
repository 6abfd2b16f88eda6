package com.sysalor.common.util.language

import android.content.Context

/**
 * The language the user chose in the app, kept in its own preferences file. A code is a language
 * with an optional country, such as "en", "en-US" or "zh-TW".
 */
object LanguageConfigs {

    private const val SP_NAME = "language_configs"

    private const val KEY_LANGUAGE_CODE = "language_code"

    // The application's base context has no application context yet while it is attached.
    private fun preferences(context: Context) =
        (context.applicationContext ?: context).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /** The chosen code, or defaultCode when none was chosen. */
    @JvmStatic
    fun getLanguageCode(context: Context, defaultCode: String): String =
        preferences(context).getString(KEY_LANGUAGE_CODE, null) ?: defaultCode

    /** The chosen code, or null when none was chosen. */
    @JvmStatic
    fun getLanguageCode(context: Context): String? =
        preferences(context).getString(KEY_LANGUAGE_CODE, null)

    @JvmStatic
    fun setLanguageCode(context: Context, code: String) {
        preferences(context).edit().putString(KEY_LANGUAGE_CODE, code).apply()
    }
}
