/*
 * Gathers device, locale, package, process and network facts from Android system services, and
 * also copies text to the clipboard, launches another app by package name and applies WebView
 * defaults. The locale helpers come in two groups: some read the resources configuration of the
 * given context, and others start from LanguageUtil.getLocale and fall back to that configuration
 * country when the region is empty. The IMSI helpers (getMCC, getMNC, getMSIN) each call getIMSI
 * and cut fixed character ranges from it. The object holds no fields, so calls can come in any
 * order. getUserId and isRtl read BaseContext.context with !!, so it must be set before either is
 * called.
 */
package com.sysalor.common.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.wifi.WifiManager
import android.os.Build
import android.os.LocaleList
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import com.sysalor.common.BaseContext
import com.sysalor.common.util.language.LanguageUtil
import java.io.IOException
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

object AppUtil {
    /**
     * 获取手机的语言
     */
    @JvmStatic
    fun getLanguage(context: Context): String {
        // On API 24 and above the first entry of the configuration's locale list is used; older
        // versions fall back to the single locale field. The result is the lowercase language
        // code, for example "zh" for zh-CN.
        val locale: Locale
        locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
        return locale.language
    }

    /**
     * 获取手机的区域
     */
    @JvmStatic
    fun getCountry(context: Context): String {
        // Resolves the locale in the same way as getLanguage. The country is the region code, such
        // as "CN", and is an empty string when the locale has no region.
        val locale: Locale
        locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
        return locale.country
    }

    /**
     * Joins the configuration language and country with an underscore, so zh-CN gives "zh_CN" and
     * a region-less "en" gives "en_".
     */
    @JvmStatic
    fun getLanguageCountry(context: Context): String {
        return getLanguage(context) + "_" + getCountry(context)
    }

    /**
     * Same as getLanguageCountry but joined with a hyphen, so zh-CN gives "zh-CN".
     */
    @JvmStatic
    fun getLanguageCountry0(context: Context): String {
        return getLanguage(context) + '-' + getCountry(context)
    }

    /**
     * Reads the locale chosen through LanguageUtil rather than the resources configuration, so it
     * can differ from getLanguage.
     */
    fun getSetLanguageCode(context: Context): String {
        return LanguageUtil.getLocale(context).language
    }

    @JvmStatic
    fun getSetCountryCode(context: Context): String {
        // If the LanguageUtil locale has no region, the configuration country fills in. For
        // example, a chosen "ar" on a device set to ar-EG gives "EG". The elvis at the end turns a
        // null into an empty string.
        val currentLocale = LanguageUtil.getLocale(context)
        var countryCode = currentLocale.country

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getCountry(context)
        }

        return countryCode ?: ""
    }

    /**
     * 获取语言代号
     */
    @JvmStatic
    fun getLanguageCode(context: Context): String {
        // Gives the same value as getSetLanguageCode, with a null mapped to an empty string.
        return LanguageUtil.getLocale(context).language
                ?: ""
    }

    fun getCountryCode(context: Context): String {
        // Uses the same fallback as getSetCountryCode but has no elvis, so the platform value is
        // returned as is.
        val currentLocale = LanguageUtil.getLocale(context)
        var countryCode = currentLocale.country

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getCountry(context)
        }

        return countryCode
    }

    @JvmStatic
    fun getLanguageCountry1(context: Context): String {
        // Returns only the language code when both the LanguageUtil region and the configuration
        // region are empty. Otherwise it returns "language_COUNTRY". For example, a chosen "en"
        // with no region on an en-US device gives "en_US".
        var country: String = getSetCountryCode(context)
        if (TextUtils.isEmpty(country)) {
            country = getCountry(context)
        }
        return if (country.isEmpty()) {
            getLanguageCode(context)
        } else getLanguageCode(context) + "_" + getSetCountryCode(context)
    }

    @JvmStatic
    fun getLocale(context: Context): Locale {
        // Resolves the configuration locale the same way as getLanguage, but returns the whole
        // Locale.
        val locale: Locale
        locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
        return locale
    }

    /**
     * 获取系统默认的Locale
     */
    @JvmStatic
    fun getSystemLocal(context: Context): Locale {
        // Ignores the context. On API 24 and above it takes the first entry of the default locale
        // list; on older versions it takes the JVM default locale.
        val locale: Locale
        locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList.getDefault()[0]
        } else {
            Locale.getDefault()
        }
        return locale
    }

    /**
     * 根据包名判断手机上是否安装有某应用
     */
    fun checkApkExist(context: Context, packageName: String?): Boolean {
        // A null or empty package name returns false without any package-manager lookup.
        if (packageName == null || "" == packageName) {
            return false
        }
        // getApplicationInfo throws NameNotFoundException for an unknown package, and that becomes
        // false. The GET_UNINSTALLED_PACKAGES flag also matches packages that were uninstalled
        // with their data kept.
        return try {
            val info: ApplicationInfo?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                info =
                    context.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            } else {
                info =
                    context.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            }
            info != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    }

    /**
     * 复制到剪切板
     *
     * @param context context
     * @param content 要复制的内容
     */
    fun copyToClipboard(context: Context, content: String?) {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip is plain text under the fixed label "label". A null content is passed through
        // unchanged.
        val textCd = ClipData.newPlainText("label", content)
        clipboardManager.setPrimaryClip(textCd)
    }

    /**
     * 获取androidID
     */
    fun getAndroidId(context: Context): String? {
        // getUserId builds its value from this result. The result is null when no value is stored.
        return Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * 获取app的图标
     */
    fun getAppIcon(context: Context): Drawable? {
        // Returns null in three cases: no package manager, a null package name, or a failed
        // lookup. Otherwise the icon is loaded from this app's own ApplicationInfo, read with
        // flags 0.
        val packageManager = context.packageManager ?: return null

        val packageName = context.packageName
        if (packageName == null) {
            return null
        }
        try {
            val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
            return applicationInfo.loadIcon(packageManager)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 获取应用程序名称
     */
    fun getAppName(context: Context?): String? {
        if (context == null || context.packageManager == null) return null

        val packageManager = context.packageManager
        val packageInfo = context.applicationInfo
        packageInfo.loadLabel(packageManager)

        // loadLabel resolves the label through the package manager. When the manifest sets no
        // label, it falls back to the package name.
        return context.applicationInfo.loadLabel(packageManager).toString()
    }

    /**
     * 根据包名获取签名
     */
    fun getAppSignature(context: Context?): String? {
        // Returns null when the context, package manager or package name is missing, or when the
        // lookup fails.
        if (context == null || context.packageManager == null) {
            return null
        }
        val packageName = context.packageName
        if (packageName == null) {
            return null
        }
        try {
            val pkgInfo = context.packageManager.getPackageInfo(
                packageName,
                PackageManager.GET_SIGNATURES
            )
            var s: String? = null
            // Only the first signature entry is used. toCharsString encodes its bytes as hex text.
            val sigs = pkgInfo.signatures
            if (null != sigs) {
                s = if (null != sigs[0]) sigs[0].toCharsString() else null
            }
            return s
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * 获取应用程序VersionCode
     */
    fun getAppVersionCode(context: Context): Long {
        // 0 is returned as a sentinel when the package data is unavailable or the lookup fails.
        if (context.packageManager == null || context.packageName == null) {
            return 0
        }

        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // On API 28 and above, longVersionCode also carries the major version in its upper 32
            // bits. Older versions widen the int versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.longVersionCode
            }
            return packageInfo.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * 获取应用程序的VersionName
     */
    fun getAppVersionName(context: Context): String {
        // The fallback is "1.0" when the package data is missing or the lookup fails. A package
        // with a null versionName gives an empty string instead.
        if (context.packageManager == null || context.packageName == null) {
            return "1.0"
        }
        try {
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            return versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return "1.0"
    }

    /**
     * 获取获取当前进程名
     */
    fun getCurProcessName(context: Context?): String {
        if (context != null) {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Scans the running processes for the one whose pid equals this process's pid and
            // returns its name. A null context, or no match, gives the fixed process-name literal
            // below.
            val appProcessList = activityManager.runningAppProcesses

            for (appProcess in appProcessList) {
                val pid = android.os.Process.myPid()    //获取当前进程的ID
                if (appProcess.pid == pid) {
                    return appProcess.processName
                }
            }
        }

        return "com.prirara.retouch"
    }

    /**
     * 获取生产批次ID
     *
     * @param context 应用上下文对象context
     */
    fun getFactoryBatchId(context: Context): String? {
        var appMetaData: String?
        try {
            // Reads a string from the application meta-data under the fixed key. If the key is
            // absent, the result is null. Any exception, including a null meta-data bundle, gives
            // an empty string.
            val info = context.packageManager
                .getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            appMetaData = info.metaData.getString("JOY7_CHANNEL")
        } catch (e: Exception) {
            e.printStackTrace()
            appMetaData = ""
        }

        return appMetaData
    }

    /**
     * 获取手机设备（IMEI）号
     *
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMEI(context: Context): String? {
        // On API 26 and above the IMEI comes from tm.imei; older versions use deviceId. The lint
        // suppression does not grant the phone-state permission, and nothing here catches the
        // exception thrown without it.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var imei: String?
        imei =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tm.imei
            } else {
                tm.deviceId
            }
        return imei
    }

    /**
     * 获取设备的IMSI码
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getIMSI(context: Context): String? {
        // The subscriber ID is null when no SIM is readable. It needs the same phone-state
        // permission as getIMEI.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var imsi: String?
        imsi = tm.subscriberId
        return imsi
    }

    /**
     * 移动网络IP
     */
    fun getIpByGPRS(): String {
        try {
            // Walks every network interface in enumeration order and returns the first address
            // that is not loopback and is IPv4. This can be an address on any interface. No match,
            // or a SocketException, gives an empty string.
            val en = NetworkInterface
                .getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIpAddr = intf
                    .inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress) {
                        if (inetAddress is Inet4Address) {
                            return inetAddress.getHostAddress()
                        }
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }

        return ""
    }

    /**
     * WiFi下的IP
     */
    @SuppressLint("MissingPermission")
    fun getIpByWifi(context: Context?): String {
        // Returns an empty string when the context is null or the application context has no Wi-Fi
        // service.
        if (context == null || context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) == null) {
            return ""
        }

        val wifiManager =
            context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (wifiManager.getConnectionInfo() == null) {
            return ""
        }

        // The enable request does not wait for Wi-Fi to come up, so the address read right after
        // may still be 0.
        if (!wifiManager.isWifiEnabled) {
            wifiManager.setWifiEnabled(true)
        }

        val wifiInfo = wifiManager.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        val ip = (ipAddress and 0xFF).toString() + "." +
                (ipAddress shr 8 and 0xFF) + "." +
                (ipAddress shr 16 and 0xFF) + "." +
                (ipAddress shr 24 and 0xFF)
        return ip
    }

    /**
     * 获取设备的MCC
     */
    fun getMCC(context: Context): String? {
        var mcc: String? = null
        // getIMSI is queried twice. The MCC is taken as the first three characters, so
        // "123456789012345" gives "123".
        if (getIMSI(context) != null) {
            val IMSI = getIMSI(context)
            if (IMSI != null && IMSI.length != 0) {
                mcc = IMSI.substring(0, 3)
            }
        }
        return mcc
    }

    /**
     * 获取设备的MNC
     */
    fun getMNC(context: Context): String? {
        var mnc: String? = null
        // Takes characters 3 and 4 as a two-digit MNC, so "123456789012345" gives "45". The IMSI
        // must be at least 5 characters long, or substring throws.
        if (getIMSI(context) != null) {
            val IMSI = getIMSI(context)
            if (IMSI != null && IMSI.length != 0) {
                mnc = IMSI.substring(3, 5)
            }
        }
        return mnc
    }

    /**
     * 获取设备的MSIN
     */
    fun getMSIN(context: Context): String? {
        var msin: String? = null
        // Takes characters 5 to 14, so "123456789012345" gives "6789012345". The IMSI must be at
        // least 15 characters long, or substring throws.
        if (getIMSI(context) != null) {
            val IMSI = getIMSI(context)
            if (IMSI != null && IMSI.length != 0) {
                msin = IMSI.substring(5, 15)
            }
        }
        return msin
    }

    /**
     * 获取手机的mac
     */
    fun getMac(): String {
        val ret = ""
        try {
            // Runs cat in a child process to read the sysfs address file of wlan0, then keeps only
            // the first line of its output.
            val pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address")
            val input = InputStreamReader(pp.inputStream)
            val ins = LineNumberReader(input)
            val line = ins.readLine()
            if (line == null) {
                return ""
            }
            if (line.length > 0) {
                // Trims characters at or below a space from both ends with two pointers. While isc
                // is false, st moves forward over the leading ones; once a visible character is
                // found, end moves back over the trailing ones. For example, " ab " leaves st=1
                // and end=2, giving "ab".
                var st = 0
                var end = line.length - 1
                var isc = false
                while (st <= end) {
                    val index = if (isc == false) st else end
                    val ca = line[index]
                    if (isc == false) {
                        if (ca <= ' ') {
                            st++
                        } else {
                            isc = true
                        }
                    } else {
                        if (ca <= ' ') {
                            end--
                        } else {
                            break
                        }
                    }
                }
                // An all-whitespace line ends with st past end, so the result is an empty string.
                // A null line or an IOException also gives an empty string.
                return line.subSequence(st, end + 1).toString()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return ret
    }

    fun getMemoryData(): Map<String, String> {
        // Values are in kilobytes, truncated by integer division. UsedMemory is maxMemory minus
        // freeMemory, so a max of 262144 KB and a free amount of 4096 KB give "258048KB".
        val map = HashMap<String, String>()
        //最大分配内存
        val maxMemory = Runtime.getRuntime().maxMemory() / 1024
        //空闲内存
        val freeMemory = Runtime.getRuntime().freeMemory() / 1024

        map["MaxMemory"] = "${maxMemory}KB"
        map["UsedMemory"] = "${maxMemory - freeMemory}KB"
        map["FreeMemory"] = "${freeMemory}KB"

        return map
    }

    fun getOSBrand(): String = Build.BRAND

    fun getOSManufacturer(): String? {
        return Build.MANUFACTURER
    }

    fun getOSModel(): String {
        return Build.MODEL
    }

    fun getOSRelease(): String? {
        return Build.VERSION.RELEASE
    }

    fun getOSSdk(): String {
        // Converts the SDK level to text, such as "33".
        return Build.VERSION.SDK_INT.toString() + ""
    }

    fun getOSVersion(): String {
        // Returns the same release string as getOSRelease.
        return Build.VERSION.RELEASE
    }

    /**
     * 获取应用程序的包名
     */
    fun getPackageName(context: Context): String {
        try {
            // Gets this app's package name by way of its own PackageInfo. Any exception gives an
            // empty string.
            val packageName = context.packageManager.getPackageInfo(context.packageName, 0).packageName
            return packageName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 获取卡的序列号
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getSimSerialNumber(context: Context): String? {
        // The SIM serial number needs the same phone-state permission as getIMEI and is null when
        // it is not available.
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var simSerialNumber: String?
        simSerialNumber = tm.simSerialNumber
        return simSerialNumber
    }

    /**
     * 当前应用程序栈顶的Activity
     */
    fun getTopActivityName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Looks only at the most recent task. A null topActivity there makes the !! throw.
        val list = am.getRunningTasks(1)
        var topActivityClassName: String? = null
        if (list != null && list.isNotEmpty()) {
            topActivityClassName = list[0].topActivity!!.className
        }
        return topActivityClassName
    }

    /**
     * 获取设备的UUID
     */
    @SuppressLint("HardwareIds")
    fun getUuid(context: Context): String {
        return "jrxc_" + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    @JvmStatic
    fun getUserId(): String {
        return "jrxc_" + getAndroidId(BaseContext.context!!)
    }

    /**
     * 判断 上层应用是否在后台
     */
    fun isAppIsInBackground(context: Context): Boolean {
        // The result starts as true and becomes false when any foreground-importance process lists
        // this package. The loop keeps scanning after a match. Any exception, including a null
        // process list, also gives false, so that case counts as foreground.
        var isInBackground = true
        try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningProcesses = am.runningAppProcesses
            for (processInfo in runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in processInfo.pkgList) {
                        if ((activeProcess == context.packageName)) {
                            isInBackground = false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            isInBackground = false
        }

        return isInBackground
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    fun isCurAppTop(context: Context?): Boolean {
        if (context == null) return false
        val curPkgName = context.packageName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val list = am.getRunningTasks(1)
        // Returns true only when both the top activity and the base activity of the newest task
        // belong to this package.
        if (list == null || list.size <= 0)
            return false
        val info = list[0]
        val topName = info.topActivity!!.packageName
        val baseName = info.baseActivity!!.packageName
        return topName == curPkgName && baseName == curPkgName
    }

    /**
     * 检测当前是否在桌面
     */
    fun isHome(context: Context?): Boolean {
        var isHome = false
        // A null context makes the cast of null to ActivityManager throw, so context must be
        // non-null despite its type.
        val mActivityManager: ActivityManager =
            context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val taskInfo = mActivityManager.getRunningTasks(1)
        //判断桌面应用程序是否为空
        if (!ListUtil.isEmpty(getHomePackageNames(context)) && !ListUtil.isEmpty(taskInfo)) {
            val packageNames = getHomePackageNames(context)
            val cn = taskInfo[0].topActivity
            isHome = packageNames.contains(cn!!.packageName)
        }
        return isHome
    }

    /**
     * 获取Android系统桌面应用程序列表
     */
    @JvmStatic
    fun getHomePackageNames(context: Context?): ArrayList<String?> {
        val PackageNames = java.util.ArrayList<String?>()
        // Adds one entry for each activity that resolves ACTION_MAIN with CATEGORY_HOME and
        // MATCH_DEFAULT_ONLY, so a package can appear more than once. A null context throws at the
        // !!.
        val packageManager1 = context!!.getPackageManager()
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        val resolveInfo = packageManager1.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        for (ri in resolveInfo) {
            PackageNames.add(ri.activityInfo.packageName)
        }
        return PackageNames
    }

    /**
     * 判断应用是否在前台运行
     * @param context Context
     * @return Boolean 前台-true 后台-false
     */
    fun isRunningForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = am.runningAppProcesses
        // Compares each process name with this app's default process name. That name is the
        // package name unless the manifest overrides it, so only that process counts as
        // foreground.
        val packageName = context.applicationInfo.processName

        if (appProcesses == null) return false
        for (appProcess in appProcesses) {
            if ((appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) &&
                    (appProcess.processName == packageName)) {
                return true
            }
        }

        return false
    }

    /**
     * 是否为CN语言
     */
    @JvmStatic
    fun isCN(context: Context): Boolean {
        // Needs an exact "zh" match on the LanguageUtil language, whatever the region or script.
        return "zh" == getLanguageCode(context)
    }

    /**
     * 是否从右向左阅读方向
     */
    @JvmStatic
    fun isRtl(): Boolean {
        // The layout direction comes from the LanguageUtil locale, not the system locale. For
        // example, a chosen "ar" gives true.
        return TextUtils.getLayoutDirectionFromLocale(LanguageUtil.getLocale(BaseContext.context!!)) == View.LAYOUT_DIRECTION_RTL
    }

    fun setDefaultWebSettings(webView: WebView) {
        val websettings = webView.getSettings()

        websettings.setJavaScriptEnabled(true)
        // setUseWideViewPort is called twice, and the later false call is the one that stays in
        // effect.
        websettings.setUseWideViewPort(true)
        websettings.setLoadWithOverviewMode(false)
        websettings.setDisplayZoomControls(false)
        websettings.setUseWideViewPort(false)
        // File access is off, while JavaScript, automatic pop-up windows, image loading and DOM
        // storage are on. The default text encoding is UTF-8.
        websettings.setAllowFileAccess(false)
        websettings.setJavaScriptCanOpenWindowsAutomatically(true)
        websettings.setLoadsImagesAutomatically(true)
        websettings.setDefaultTextEncodingName("utf-8")
        websettings.setDomStorageEnabled(true)
    }

    fun judgeOperator(context: Context) {
        if (getIMSI(context) != null) {
            val IMSI = getIMSI(context)
            if (IMSI != null && IMSI.length != 0) {
                if (IMSI.contains("46000") ||
                        IMSI.contains("46002") ||
                        IMSI.contains("46001") ||
                        IMSI.contains("46003")) {

                }
            }
        }
    }

    fun belowAndroidN(): Boolean {
        // The test uses <=, so API 24 itself also returns true.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N
    }

    fun openApkByPackageName(context: Context?, packageName: String?) {
        // Does nothing when the context or package manager is missing, the package name is null or
        // empty, or the package has no launch intent.
        if (context != null && context.packageManager != null &&
                null != packageName && packageName.length > 0) {
            val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            if (intent != null) {
                context.startActivity(intent)
            }
        }
    }
}
