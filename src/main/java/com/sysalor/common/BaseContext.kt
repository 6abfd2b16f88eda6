/*
 * Holds app-wide state in one object: the application Context, the base URL, a vip flag, channel,
 * user id, app type and default parameters. init must run before context or baseUrl is read,
 * because both are lateinit and throw until set.
 */
package com.sysalor.common

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object BaseContext{
    @JvmStatic
    @get:JvmName("context")
    lateinit var context: Context
        private set

    @JvmStatic
    fun getContext(): Context = context

    @JvmStatic
    fun init(context: Context, baseUrl: String, function: BaseContext.() -> Unit) {
        this.context = context
        this.baseUrl = baseUrl
        // The block runs after both fields are set, so it can already read context and baseUrl.
        function.invoke(this)
    }

    @JvmStatic
    fun getString(resId: Int): String {
        return context.getString(resId)
    }

    var isGlobal = false
    //是否为vip
    private var vip = false

    var channel: String = ""

    var userId: String = ""

    @JvmStatic
    lateinit var baseUrl: String
        private set

    var appType: Int = 15

    @JvmStatic
    fun isVip(): Boolean = vip

    @JvmStatic
    fun isVip(isVip: Boolean) {
        this.vip = isVip
    }

    var defaultParamsMap = hashMapOf<String, String>()
}
