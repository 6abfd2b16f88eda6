/*
 * Implements the IAnalysis analytics interface by writing each event to the RetouchRegistry log
 * and forwarding it to Firebase Analytics. The plain-event overload sends an empty Bundle from a
 * GlobalScope coroutine. The overload with a map goes through logEventWithParams, which copies
 * every entry into a Bundle of strings and logs each pair before calling logEvent on the caller's
 * thread. Material, app-start and page callbacks are accepted but do nothing.
 */
package com.prirara.retouch.anal

import android.content.Context
import android.os.Bundle
import app.debug.RetouchRegistry
import com.sysalor.common.analytics.IAnalysis
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AnalysisImpl : IAnalysis {
    override fun analysis(context: Context, event: String) {
        val log = RetouchRegistry.LOG
        log.tag("埋点统计")
        log.log(event)
        GlobalScope.launch {
            FirebaseAnalytics.getInstance(context).logEvent(event, Bundle())
        }
    }
    override fun analysis(context: Context, event: String, label: String, map: Map<String, String>) {
        // The label argument is not passed on; only the event name and the map reach Firebase.
        logEventWithParams(context,event,map)
    }

    override fun analysisMaterial(themeId: String, index: Int) {

    }

    override fun onAppStart(context: Context) {

    }

    override fun onPageStart(context: Context, pageName: String) {

    }

    override fun onPageEnd(context: Context, pageName: String) {

    }

    companion object {
        /**
         * The tag is set again before every log call, so the separator, the event name, the header
         * and each pair all appear under the same tag.
         */
        fun logEventWithParams(context: Context, event: String, params: Map<String, String>) {
            val log = RetouchRegistry.LOG
            log.tag("埋点统计")
            log.log("-------------->")
            log.tag("埋点统计")
            log.log(event)
            log.tag("埋点统计")
            log.log("属性:")
            val bundle = Bundle()
            // Each key is looked up in turn; for example {"a":"1"} becomes a Bundle with a=1 and
            // the log line "a : 1".
            for (key in params.keys) {
                bundle.putString(key, params[key])
                val paramLog = RetouchRegistry.LOG
                paramLog.tag("埋点统计")
                paramLog.log("$key : ${params[key]}")
            }
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
        }

        private fun logEvent2(context: Context, event: String) {
            val log = RetouchRegistry.LOG
            log.tag("埋点统计")
            log.log(event)
            FirebaseAnalytics.getInstance(context).logEvent(event, Bundle())
        }
    }
}
