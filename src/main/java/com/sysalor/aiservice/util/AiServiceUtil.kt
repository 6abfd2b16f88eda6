package com.sysalor.aiservice.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.sysalor.aiservice.AIServiceLib
import android.media.ExifInterface
import java.util.Locale

object AiServiceUtil {

    /**
     * Reads AIServiceLib.appId again on every access, with no caching.
     */
    @JvmStatic
    val appId: String
        get() = AIServiceLib.appId

    /**
     * 获取版本号
     */
    @JvmStatic
    fun getAppVersionCode(context: Context): Long {
        // This stays 0 when the package manager or package name is missing or the lookup throws.
        var appVersionCode: Long = 0
        try {
            val packageManager = context.packageManager
            if (packageManager != null && context.packageName != null) {
                val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                // longVersionCode exists from API 28. Older releases only have the int
                // versionCode, which is widened here to Long.
                appVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return appVersionCode
    }

    /**
     * 获取版本名称
     */
    @JvmStatic
    fun getAppVersionName(context: Context): String {
        var appVersionName = "1.0.0.0"
        try {
            val packageManager = context.packageManager
            if (packageManager != null && context.packageName != null) {
                val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                // A package with no versionName keeps the default instead of returning null.
                appVersionName = packageInfo.versionName ?: appVersionName
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return appVersionName
    }

    /**
     * 获取国家
     */
    @JvmStatic
    fun getCountry(context: Context): String {
        // From API 24 the configuration holds a locale list. Its first entry is the primary
        // locale, the same one older releases expose as a single locale.
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.resources.configuration.locales[0]
        else
            @Suppress("DEPRECATION") context.resources.configuration.locale
        return locale.country
    }


    /**
     * 获取旋转角度
     */
    @JvmStatic
    fun getDegree(imagePath: String): Int {
        var degree = 0
        try {
            val exifReader = ExifInterface(imagePath)
            // Any value other than 6, 3 or 8, including a missing tag read as 0, leaves the degree
            // at 0.
            val orientation = exifReader.getAttributeInt("Orientation", 0)
            // EXIF 方向值：6 = 90°，3 = 180°，8 = 270°
            if (orientation == 6) {
                degree = 90
            } else if (orientation == 3) {
                degree = 180
            } else if (orientation == 8) {
                degree = 270
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * 获取指定URI图像文件的旋转值
     */
    @JvmStatic
    fun getDegree(context: Context, uri: Uri): Int {
        var degree = 0
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            // use closes the stream as soon as ExifInterface has parsed it. The orientation is
            // then read from the parsed object.
            val exifReader = inputStream!!.use { ExifInterface(it) }
            val orientation = exifReader.getAttributeInt("Orientation", 0)
            if (orientation == 6) {
                degree = 90
            } else if (orientation == 3) {
                degree = 180
            } else if (orientation == 8) {
                degree = 270
            }
            inputStream.close()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return degree
    }

    /**
     * 获取Density
     */
    @JvmStatic
    fun getDensity(): Float {
        return AIServiceLib.context.resources.displayMetrics.density
    }


    /**
     * 从Url中获取文件名
     */
    @JvmStatic
    fun getFileNameFromUrl(url: String): String {
        return if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            val strs = url.split("/").toTypedArray()
            strs[strs.size - 1]
        } else {
            ""
        }
    }


    /**
     * 获取手机屏幕的高(像素)
     * @param context the context
     * @return the height in px
     */
    @JvmStatic
    fun getHeightInPx(context: Context): Float {
        val metric = context.resources.displayMetrics
        return metric.heightPixels.toFloat()
    }



    /**
     * 获取语言
     */
    @JvmStatic
    fun getLanguage(context: Context): String {
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.resources.configuration.locales[0]
        else
            @Suppress("DEPRECATION") context.resources.configuration.locale
        return locale.language
    }

    /**
     * 获取语言国家
     */
    @JvmStatic
    fun getLanguageCountry(context: Context) = "${getLanguage(context)}-${getCountry(context)}"


    /**
     * 获取包名
     */
    @JvmStatic
    fun getPackageName(context: Context): String {
        var packageName: String
        try {
            val packageManager = context.packageManager
            // The lookup uses the app's own package name, so a successful call returns that same
            // name. Only a failed lookup gives the empty string.
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            packageName = packageInfo.packageName
        } catch (e: Throwable) {
            e.printStackTrace()
            packageName = ""
        }
        return packageName
    }

    @JvmStatic
    fun getRamMemory(context: Context): Float {
        val actManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        actManager.getMemoryInfo(memInfo)
        // totalMem is in bytes, and dividing by 1024 twice gives megabytes: 4294967296 bytes
        // becomes 4096.0.
        val totalMemory = memInfo.totalMem / 1024f / 1024f
        return totalMemory
    }

    /**
     * 获取屏幕高度
     * @return 屏幕高度
     */
    @JvmStatic
    fun getScreenHeight(): Int {
        return AIServiceLib.context.resources.displayMetrics.heightPixels
    }

    /**
     * 获取屏幕宽度
     * @return 屏幕宽度
     */
    @JvmStatic
    fun getScreenWidth(): Int {
        return AIServiceLib.context.resources.displayMetrics.widthPixels
    }

    /**
     * 获取手机的唯一标识
     */
    @JvmStatic
    fun getUserId(): String {
        val androidId: String = Settings.System.getString(AIServiceLib.context.contentResolver, Settings.Secure.ANDROID_ID)
        // The result is the ANDROID_ID setting with a fixed prefix in front.
        return "jrxc_$androidId"
    }

    /**
     * 获取手机屏幕的宽(像素)
     *
     * @param context the context
     * @return the width in px
     */
    @JvmStatic
    fun getWidthInPx(context: Context): Float {
        val metric = context.resources.displayMetrics
        return metric.widthPixels.toFloat() // 屏幕宽度（像素）
    }

    /**
     * 判断网络连接是否可用
     */
    @Suppress("DEPRECATION")
    @get:SuppressLint("MissingPermission")
    val isNetWorkAvailable: Boolean
        get() {
            // Each step is null-safe. A missing service, no active network or no capabilities all
            // make the result false.
            val connect = AIServiceLib.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val activeNetw = connect?.activeNetwork
            val nCap = connect?.getNetworkCapabilities(activeNetw)
            // This only checks that the network declares the internet capability. It does not
            // check that the internet can actually be reached.
            return nCap?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        }
}
