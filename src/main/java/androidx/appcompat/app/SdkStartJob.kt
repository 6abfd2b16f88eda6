package androidx.appcompat.app

import android.content.Context
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ServiceConfigs
import com.sysalor.common.BaseContext
import com.prirara.retouch.repositorys.AppDownloadResourceRepository

/**
 * The start-up job SdkInitializer(2) hands to the thread pool; type 3 starts the AI service
 * library, so AI jobs can reach their server.
 */
class SdkStartJob(private val context: Context, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            3 -> AIServiceLib.init(
                context.applicationContext,
                BaseContext.appType.toString(),
                // The setting "retouch.ai.baseUrl" points the AI service at another server.
                System.getProperty("retouch.ai.baseUrl") ?: AIServiceLib.baseUrl,
                ServiceConfigs.RELEASE_API_PUBLIC_SIGN,
                BaseContext.channel,
                AppDownloadResourceRepository.instance.getResourcePath("sky", "model"),
            )
        }
    }
}
