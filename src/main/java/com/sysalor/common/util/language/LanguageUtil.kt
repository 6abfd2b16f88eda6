package com.sysalor.common.util.language

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

/**
 * Applies the language chosen in the app (see [LanguageConfigs]) to contexts and resources. With no
 * choice made, the system language stays.
 */
object LanguageUtil {

    /** The locale for a code such as "en", "en-US" or "pt_BR". */
    private fun toLocale(code: String): Locale {
        val parts = code.split('-', '_').filter { it.isNotEmpty() }
        return when (parts.size) {
            0 -> Locale.getDefault()
            1 -> Locale(parts[0])
            else -> Locale(parts[0], parts[1])
        }
    }

    private fun systemLocale(context: Context): Locale {
        val configuration = context.resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            configuration.locale
        }
    }

    /** The chosen locale, or the system one when no language was chosen. */
    @JvmStatic
    fun getLocale(context: Context): Locale {
        val code = LanguageConfigs.getLanguageCode(context)
        return if (code.isNullOrEmpty()) systemLocale(context) else toLocale(code)
    }

    /** A context whose resources use the language of the code. */
    @JvmStatic
    fun updateConfiguration(context: Context, code: String): Context {
        val locale = toLocale(code)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(LocaleList(locale))
        } else {
            @Suppress("DEPRECATION")
            configuration.locale = locale
        }
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }

    /** The base context for an activity or the application, in the chosen language. */
    @JvmStatic
    fun attachBaseContext(context: Context): Context {
        val code = LanguageConfigs.getLanguageCode(context)
        return if (code.isNullOrEmpty()) context else updateConfiguration(context, code)
    }

    /** Sets the chosen language on the context's own resources. */
    @JvmStatic
    fun changeLanguage(context: Context) {
        val code = LanguageConfigs.getLanguageCode(context)
        if (code.isNullOrEmpty()) {
            return
        }
        val locale = toLocale(code)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(LocaleList(locale))
        } else {
            @Suppress("DEPRECATION")
            configuration.locale = locale
        }
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
