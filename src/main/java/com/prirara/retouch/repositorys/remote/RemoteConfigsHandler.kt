/*
 * Turns the A/B-test config reply into flat key/value beans and replaces the locally stored
 * configs with them. apply runs first in the request chain: it reads each object in the "keyInfo"
 * array and emits one RemoteBean per field. accept then wipes the store through configs.service,
 * inserts the new rows and saves the insert time in shared preferences.
 */
package com.prirara.retouch.repositorys.remote

import app.debug.RetouchRegistry
import app.remote.model.RemoteBean

import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.DateUtil
import com.sysalor.common.util.SPUtil
import com.google.gson.JsonObject
import com.prirara.retouch.App

import functional.Callback
import functional.Transform

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class RemoteConfigsHandler(val configs: AppRemoteConfigs) :
    Callback<List<RemoteBean>>, Transform<JsonObject, List<RemoteBean>> {

    override fun accept(t: List<RemoteBean>) {
        App.getApp().analysis("后台_请求成功")
        // Storage runs in a detached coroutine, so accept returns before the rows are written, and
        // any failure only prints a stack trace.
        GlobalScope.launch {
            try {
                // 清空历史数据
                configs.service.delete()

                val logger = RetouchRegistry.lock
                logger.tag("AppRemoteConfigs")
                logger.debug("插入数据")

                // The delete runs first, so if this insert throws, the store stays empty until a
                // later fetch succeeds.
                configs.service.insert(t)

                val ts = System.currentTimeMillis()
                logger.tag("AppRemoteConfigs")
                logger.debug("插入数据完成 时间%s", DateUtil.formatDate(ts, "yyyy-MM-dd HH:mm:ss"))

                // The timestamp is written only after both the delete and the insert have
                // succeeded.
                SPUtil.setSP("sp_insert_data_time", ts)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }

    override fun apply(t: JsonObject): List<RemoteBean> {
        val remoteJson = JSONObject(t.toString())

        // 返回所有维护的数据
        val results = ArrayList<RemoteBean>()
        // A reply without "keyInfo" gives an empty list, which accept still uses to clear the
        // store.
        if (remoteJson.has("keyInfo")) {
            val keyInfo = remoteJson.getJSONArray("keyInfo")


            for (i in 0 until keyInfo.length()) {
                val keyInfoChild = keyInfo.getJSONObject(i)
                val keysInfoChild = keyInfoChild.keys()
                while (keysInfoChild.hasNext()) {
                    val key = keysInfoChild.next()
                    // getString turns non-string values into text, so {"a":1} gives remoteValue
                    // "1"; a key that appears in two objects produces two beans.
                    val value = keyInfoChild.getString(key)
                    val remoteBean = RemoteBean()
                    remoteBean.remoteKey = key
                    remoteBean.remoteValue = value
                    results.add(remoteBean)
                }
            }
        }

        return results
    }

}
