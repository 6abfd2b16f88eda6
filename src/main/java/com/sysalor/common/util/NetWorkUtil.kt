/*
 * Answers two connectivity questions. isNetWorkAvailable only asks the system whether the active
 * network declares internet capability. isURLReachable first needs a connected network, then makes
 * a real HTTP request and counts only status 200 as reachable. Neither throws; every failure path
 * ends in false.
 */
package com.sysalor.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.sysalor.common.BaseContext

import app.debug.LoggerHolder

import java.net.HttpURLConnection
import java.net.URL

object NetWorkUtil {

    @JvmStatic
    @SuppressLint("MissingPermission")
    fun isNetWorkAvailable():Boolean {
        // Any null along the manager, active network and capabilities chain ends in false rather
        // than an exception.
        val connectivityManager = BaseContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val network = connectivityManager?.activeNetwork
        val capabilities = connectivityManager?.getNetworkCapabilities(network)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    /**
     * @param url 网址
     * @return url是否可以访问
     */
    @JvmStatic
    fun isURLReachable(context: Context, url: String?): Boolean {
        val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetworkInfo
        // Without a connected network no request is attempted.
        if (network != null && network.isConnected) {
            var connection: HttpURLConnection? = null
            try {
                // A malformed or null url, a non-HTTP connection failing the cast, or a timeout
                // throws here or below, and the catch turns it into false.
                connection = URL(url).openConnection() as HttpURLConnection
                // Connecting and reading are each bounded, at 10 seconds.
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.connect()
                // Only exactly 200 counts; other success codes such as 204 return false.
                if (connection.responseCode == 200) {
                    val logger = LoggerHolder.logger
                    logger.info("链接")
                    logger.infoFormat("%s 连接成功", url)
                    return true
                } else {
                    return false
                }
            } catch (e: Throwable) {
                if (null != connection) {
                    try {
                        connection.disconnect()
                        connection.inputStream.close()
                        connection.outputStream.close()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                return false
            } finally {
                // This runs after both returns and after the catch, so the connection is released
                // on every path. Each cleanup sits in its own try, so a close failure is only
                // printed and never changes the result.
                if (null != connection) {
                    try {
                        connection.disconnect()
                        connection.inputStream.close()
                        connection.outputStream.close()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return false
    }
}
