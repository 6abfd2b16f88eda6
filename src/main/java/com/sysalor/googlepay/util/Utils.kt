/*
 * Reads app and device facts from the Context and from Build: version code and name, locale
 * country and language, model, OS release and package name. Package lookups that fail return 0 or
 * an empty string instead of throwing.
 */
package com.sysalor.googlepay.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

object Utils {

    /**
     * 获取app的版本号VersionCode
     */
    fun getAppVersionCode(context: Context): Long {
        if (context.packageManager == null || context.packageName == null) {
            return 0
        }
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 (P) on, the long version code is read; older systems widen the int
            // versionCode, so both paths return a Long.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                info.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * 获取app的版本号VersionName
     */
    fun getAppVersionName(context: Context): String {
        if (context.packageManager == null || context.packageName == null) {
            return ""
        }
        try {
            // A null versionName and a failed package lookup both come back as an empty string.
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }

    }

    fun getCountry(context: Context): String {
        // From API 24 (N) on, the first entry of the locale list is used; older systems read the
        // single deprecated locale field.
        var locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
        return locale.country
    }

    fun getLanguage(context: Context): String {
        var locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
        return locale.language
    }

    /**
     * 获取手机的型号
     */
    val OSModel: String
        get() = Build.MODEL

    /**
     * 获取系统版本号
     */
    val OSVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * 获取App包名
     * @return package name
     */
    fun getPackageName(context: Context): String {
        // Any exception is caught here, not only NameNotFoundException, and leads to an empty
        // string.
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            return info.packageName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
