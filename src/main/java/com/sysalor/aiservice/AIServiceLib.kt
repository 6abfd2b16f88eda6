/*
 * Holds the library-wide setup that the request helpers read: init stores the context, app id,
 * server URL, channel and signing key, registers the engine repository's state listener and starts
 * background loading of two cut-out models. Call init before anything reads context, because
 * context is lateinit and tempFolder and ServiceConfigs depend on it. The three service accessors
 * return shared singleton objects. getFreeCount builds the common request parameters and calls the
 * server on the IO dispatcher. It parses the JSON data into a map with whole numbers made Int,
 * then reports to its callback on the main thread.
 */
package com.sysalor.aiservice

import android.annotation.SuppressLint
import android.content.Context
import com.sysalor.aiservice.anal.IAnalytics
import com.sysalor.aiservice.api.ApiService
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.repository.volcano.EngineRepository
import com.sysalor.aiservice.service.EnergyService
import com.sysalor.aiservice.service.LocalAiService
import com.sysalor.aiservice.service.VolcanoService
import com.sysalor.aiservice.util.AiServiceUtil
import com.sysalor.aiservice.util.SPUtil
import com.sysalor.net.RetrofitFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.wysaid.myUtils.CutOutModel
import org.wysaid.myUtils.CutOutSkyMobile

/**
 * The Context is kept in a static field, and this suppression silences the lint check that flags
 * that.
 */
@SuppressLint("StaticFieldLeak")
object AIServiceLib {

    @JvmStatic
    lateinit var context: Context
        private set

    @JvmStatic
    var appId = ""
        private set

    var channelName = ""
        private set

    var analytics: IAnalytics? = null

    /**
     * ServiceConfigs.getServiceUUID uses this value as its preference key, so changing the URL
     * switches to whichever uuid is stored under the new one.
     */
    var baseUrl = "https://api.service.example/"

    var isVip: Boolean = false
        private set

    var isDebug: Boolean = false

    var isBucketEnable = true

    /**
     * The path is built again on each read, for example <filesDir>/temp, and reading it throws if
     * init has not yet set context.
     */
    internal val tempFolder get() = context.filesDir.absolutePath + File.separator + "temp"

    val energyService: EnergyService
        get() = EnergyService

    val localAiService: LocalAiService
        get() = LocalAiService

    val volcanoService: VolcanoService
        get() = VolcanoService

    /**
     * Writes 0 under the SP_PRE_GET_UUID_TIME key on a background coroutine that is not awaited,
     * so the flag changes before the write lands.
     */
    fun isVip(isVip: Boolean) {
        this.isVip = isVip
        GlobalScope.launch {
            SPUtil.putLong(ServiceConfigs.SP_PRE_GET_UUID_TIME, 0L)
        }
    }

    @JvmStatic
    fun init(
        context: Context,
        appId: String,
        baseUrl: String,
        publicKey: String,
        channelName: String,
        skyModel: String,//天空抠图模型路径
        bucketEnable: Boolean = true,
        listener: ((type: String, state: Int) -> Unit)? = null,
    ) {
        AIServiceLib.context = context
        AIServiceLib.appId = appId
        AIServiceLib.baseUrl = baseUrl
        AIServiceLib.channelName = channelName
        AIServiceLib.isBucketEnable = bucketEnable
        ServiceConfigs.RELEASE_API_PUBLIC_SIGN = publicKey
        // The listener is handed to the engine repository, which calls it with a type and a state
        // value.
        EngineRepository.instance.setStateChangeListener(listener)
        //init_gpuImageload
        GlobalScope.launch {
            try {
                val mCutObject = CutOutModel.getInstance(0)
                mCutObject.initialize(AIServiceLib.context)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        GlobalScope.launch {
            try {
                // Instance 1 is cast to the sky variant and given skyModel's path before
                // initialize runs.
                val mCutObject: CutOutSkyMobile =
                    CutOutModel.getInstance(1) as CutOutSkyMobile
                mCutObject.setModelPath(skyModel)
                    .initialize(AIServiceLib.context)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    suspend fun updateAiServiceUUID() {
        ServiceApis.updateServiceUUID()
    }

    /**
     * The id the AI server knows this user by: the uuid it handed out, or the device id before
     * one has been fetched.
     */
    fun login(context: Context): String =
        ServiceConfigs.getServiceUUID().ifEmpty { AiServiceUtil.getUserId() }

    /**
     * Asks the AI server for the free uses left of each service; callback gets the reply's code
     * and its data as a map (service code to a map holding "free_count"), or null on failure.
     */
    fun getFreeCount(serviceCode: String, id: String, callback: (code: Int, body: Map<String, Any?>?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // Any exception, including a network failure, turns into HTTP_ERROR with a null body,
            // so the callback runs in every case.
            val result = try {
                val params = ServiceConfigs.getPublicParams()
                params["serviceCode"] = serviceCode
                params["uId"] = id
                val bean = RetrofitFactory.instance.createService(ApiService::class.java)
                    .getFreeCount(ServiceApis.getUrl("v4/getFreeCount"), params)
                // A null or empty data string gives a null body instead of being parsed.
                val body = bean.data?.takeIf { it.isNotEmpty() }?.let {
                    wholeNumbersToInt(Gson().fromJson<Map<String, Any?>>(it, object : TypeToken<Map<String, Any?>>() {}.type))
                }
                Pair(bean.code, body)
            } catch (e: Throwable) {
                e.printStackTrace()
                Pair(ErrorCode.HTTP_ERROR, null)
            }
            // The callback always runs on the main thread, whether the call succeeded or failed.
            withContext(Dispatchers.Main) {
                callback(result.first, result.second)
            }
        }
    }

    /**
     * Gson reads every JSON number as Double; counts are whole numbers, so they become Int.
     */
    @Suppress("UNCHECKED_CAST")
    private fun wholeNumbersToInt(map: Map<String, Any?>): Map<String, Any?> = map.mapValues { (_, v) ->
        when (v) {
            is Double -> if (v % 1.0 == 0.0) v.toInt() else v
            is Map<*, *> -> wholeNumbersToInt(v as Map<String, Any?>)
            else -> v
        }
    }
}
