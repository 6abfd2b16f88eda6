package com.sysalor.aiservice

import android.annotation.SuppressLint
import android.content.Context
import com.sysalor.aiservice.anal.IAnalytics
import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.aiservice.repository.volcano.EngineRepository
import com.sysalor.aiservice.service.EnergyService
import com.sysalor.aiservice.service.LocalAiService
import com.sysalor.aiservice.service.VolcanoService
import com.sysalor.aiservice.util.SPUtil
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.wysaid.myUtils.CutOutModel
import org.wysaid.myUtils.CutOutSkyMobile

/**
 * This object keeps the application Context in a static field, which the lint suppression allows.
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

    var baseUrl = "https://api.service.example/"

    var isVip: Boolean = false
        private set

    var isDebug: Boolean = false

    var isBucketEnable = true

    /**
     * The folder sits under the app's internal files directory and needs init to have set context.
     */
    internal val tempFolder get() = context.filesDir.absolutePath + File.separator + "temp"

    val energyService: EnergyService
        get() = EnergyService

    val localAiService: LocalAiService
        get() = LocalAiService

    val volcanoService: VolcanoService
        get() = VolcanoService

    fun isVip(isVip: Boolean) {
        this.isVip = isVip
        GlobalScope.launch {
            // The VIP flag changes at once, but zero is written under SP_PRE_GET_UUID_TIME later,
            // on a background coroutine.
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
        // init must run before anything reads context, otherwise the lateinit property throws
        // UninitializedPropertyAccessException.
        AIServiceLib.context = context
        AIServiceLib.appId = appId
        AIServiceLib.baseUrl = baseUrl
        AIServiceLib.channelName = channelName
        AIServiceLib.isBucketEnable = bucketEnable
        ServiceConfigs.RELEASE_API_PUBLIC_SIGN = publicKey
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
}
