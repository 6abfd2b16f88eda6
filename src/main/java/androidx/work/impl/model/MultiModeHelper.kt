package androidx.work.impl.model

import android.content.Context
import androidx.work.d0_2
import com.prirara.retouch.init.AppInitializer
import com.sysalor.common.analytics.AnalysisManager
import com.sysalor.router.service.language.wrap.LanguageServiceWrap
import options.CacheKeyUpdater
import java.security.MessageDigest

/**
 * Small shared parts picked by mode: 21 is the cache-key updater of options that add nothing to the
 * key, 23 the start-up step that hands the material center its reporting and language hooks, 20
 * the instance kept in [instance].
 */
class MultiModeHelper(private val mode: Int) : AppInitializer, CacheKeyUpdater {

    override fun initialize(context: Context) {
        if (mode == 23) {
            d0_2.reportHook = AnalysisManager.analyst
            d0_2.languageHook = LanguageServiceWrap
        }
    }

    /** Options with this updater do not change the cache key. */
    override fun update(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
    }

    companion object {
        @JvmField
        var instance: MultiModeHelper? = null
    }
}
