/*
 * Keeps remote configs as key/value rows in a local store and reads them back as strings,
 * booleans, ints or Gson-parsed beans, and also fetches fresh A/B-test configs from the network.
 * In loadAbTestConfigs, RemoteConfigsHandler.apply flattens the reply into RemoteBean rows, then
 * accept replaces the stored rows with them. The getters read those rows by key through service.
 * Each getter returns its default, or null for getBean, on an empty value or a caught exception,
 * so callers never see a read failure.
 */
package com.prirara.retouch.repositorys.remote

import android.text.TextUtils

import com.sysalor.common.analytics.analysis
import com.sysalor.editor.api.ApiService
import com.sysalor.editor.api.RetouchApi
import com.sysalor.net.RetrofitFactory
import com.google.gson.Gson
import com.prirara.retouch.App
import com.prirara.retouch.db.AppDatabase

import app.data.Pool
import app.debug.RetouchRegistry
import app.remote.model.RemoteBean

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppRemoteConfigs {

    /**
     * Shared with RemoteConfigsHandler, which clears and refills it; if it is still unset,
     * getString catches the access exception and returns the default.
     */
    lateinit var service: Pool

    /**
     * Builds the A/B-test config request from the shared public params; the handler turns the
     * reply into beans and replaces the stored configs with them.
     */
    fun loadAbTestConfigs(): Single<List<RemoteBean>> {
        App.getApp().analysis("后台_策略请求")
        val logger = RetouchRegistry.lock
        logger.tag("AppRemoteConfigs")
        logger.info("从服务器更新新的配置文件")
        val params = HashMap<String, String>()
        params.putAll(RetouchApi.defaultPublicParams())
        val handler = RemoteConfigsHandler(this)
        // map and doOnSuccess come before observeOn, so the list is parsed and its storage is
        // started before the main thread receives it.
        return RetrofitFactory.lazyInstance.value.createService(ApiService::class.java)
            .abTestConfig(params)
            .map(handler::apply)
            .doOnSuccess(handler::accept)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun getString(key: String, defaultValue: String): String {
        return withContext(Dispatchers.IO) {
            try {
                val string: String = service.db(key)
                // An empty stored string counts as missing, so a stored "" with default "x"
                // returns "x".
                if (string.isNotEmpty()) {
                    string
                } else {
                    defaultValue
                }
            } catch (e: Exception) {
                defaultValue
            }
        }
    }

    suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // toBoolean is true only for "true" in any letter case; any other stored text,
                // such as "1", gives false rather than the default.
                getString(key, defaultValue.toString()).toBoolean()
            } catch (e: Exception) {
                defaultValue
            }
        }
    }

    suspend fun getInt(key: String, defaultValue: Int): Int {
        return withContext(Dispatchers.IO) {
            try {
                // Non-numeric text such as "abc" makes toInt throw NumberFormatException, which
                // the catch turns into defaultValue.
                getString(key, defaultValue.toString()).toInt()
            } catch (e: Exception) {
                defaultValue
            }
        }
    }

    suspend fun <T> getBean(key: String, clazz: Class<T>): T? {
        return withContext(Dispatchers.IO) {
            try {
                // The empty default makes a missing key skip parsing and return null.
                val json = getString(key, "")
                if (!TextUtils.isEmpty(json)) {
                    val exist = Gson().fromJson(json, clazz)
                    exist
                } else {
                    val exist: T? = null
                    exist
                }
            } catch (th: Throwable) {
                // Malformed JSON or a type mismatch from Gson is reported as null rather than
                // thrown.
                null
            }
        }
    }

    companion object {
        /**
         * lazy is synchronized by default, so service is set once before any caller can get the
         * instance.
         */
        val instance: AppRemoteConfigs by lazy {
            AppRemoteConfigs().apply {
                service = AppDatabase.getDatabase(App.getApp()).imgUploadDao()
            }
        }
    }

}
