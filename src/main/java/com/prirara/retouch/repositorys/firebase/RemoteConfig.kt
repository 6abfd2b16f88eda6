/*
 * Wraps Firebase Remote Config behind a lazily built singleton. fetchConfig installs in-app
 * defaults, then fetches and activates remote values, and hands success and failure to listeners
 * that receive the fetchTime count. getVipStrategy reads the per-country payment JSON and parses
 * it into a VipStrategyBean, falling back to an empty bean when the value is empty or cannot be
 * parsed.
 */
package com.prirara.retouch.repositorys.firebase

import android.text.TextUtils
import android.util.ArrayMap
import com.sysalor.editor.activity.CallbackDispatcher
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.prirara.retouch.bean.vip.VipStrategyBean
import com.prirara.retouch.util.Logger as AppLogger
import kotlin.LazyThreadSafetyMode
import app.debug.LogHolder

class RemoteConfig private constructor() {

    companion object {
        val instance: RemoteConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val remoteConfig = RemoteConfig()
            HashMap<String, Any>()
            remoteConfig
        }

        //获取VipStrategy
        fun getVipStrategy(): VipStrategyBean {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val value = remoteConfig.getString("Configure_payment_ID_by_country")
            val logger: AppLogger = LogHolder.logger
            logger.tag("VipStrategyConfig")
            logger.debug(" : $value")
            var bean = VipStrategyBean()
            // The registered default for this key is an empty string, so a default bean is
            // returned unless a fetched value is active.
            if (!TextUtils.isEmpty(value)) {
                bean = try {
                    Gson().fromJson(value, VipStrategyBean::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    VipStrategyBean()
                }
            }
            return bean
        }
    }

    fun fetchConfig(fetchTime: Int) {
        // A count of zero or less skips both the defaults and the fetch.
        if (fetchTime <= 0) {
            return
        }
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Set default Remote Config parameter values. An app uses the in-app default values, and
        // when you need to adjust those defaults, you set an updated value for only the values you
        // want to change in the Firebase console.


        remoteConfig.setDefaultsAsync(ArrayMap<String, Any>().apply {
            // Several values, such as ai_free_time and vip_plan, are strings that hold numbers or
            // JSON, so they are stored and returned as strings rather than as typed values.
            put("Configure_payment_ID_by_country",          "")
            put("free_plan",                                "")
            put("feedback_test",                            true)
            put("ADSystemSwitch",                           true)
            put("one_time_payment",                         true)
            put("ump_switch",                               true)
            put("ai_free_time",                             "2")
            put("ai_free_time_test",                        "2")
            put("ai_remove_vip_switch",                     true)
            put("vip_plan",                "{\"is_week\":false,\"free_count\":3}")
        })


        // fetchAndActivate fetches and applies the remote values in one step, and its Boolean
        // result goes to the success listener.
        val task: Task<Boolean> = remoteConfig.fetchAndActivate()
        task.addOnSuccessListener(FirebaseSuccessListener(fetchTime))
        task.addOnFailureListener(CallbackDispatcher(fetchTime, this, 14))
    }
}
