package com.prirara.retouch.service.push

import android.app.Activity
import android.content.Intent
import com.sysalor.common.util.GotoUtil
import com.sysalor.editor.util.UrlUtil
import com.sysalor.material.api.MaterialApi2
import com.prirara.retouch.ui.activity.HomeActivity
import com.prirara.retouch.ui.activity.SplashActivity
import com.prirara.retouch.util.ActivityStack

/**
 * Routes a tapped push as a deep link is routed: clickType "2" opens h5Url in the browser, "3" in
 * the app's web page, anything else opens the tool whose position clickValue holds.
 */
object PushClickHandler {

    @JvmStatic
    fun handleClick(activity: Activity, clickType: String, clickValue: String, h5Url: String) {
        when (clickType) {
            "2" -> GotoUtil.openBrowser(activity, UrlUtil.urlDecode(h5Url))
            "3" -> MaterialApi2.startWeb(activity, UrlUtil.urlDecode(h5Url), "")
            else -> when {
                activity is HomeActivity -> activity.position(clickValue)
                // A running home screen takes the jump through onNewIntent.
                ActivityStack.activities.any { it is HomeActivity } -> activity.startActivity(
                    Intent(activity, HomeActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra("intent_function_id", clickValue)
                    }
                )
                // Otherwise the app starts as from the launcher and the splash hands the push on.
                else -> activity.startActivity(
                    Intent(activity, SplashActivity::class.java).apply {
                        putExtra("clickType", clickType)
                        putExtra("clickValue", clickValue)
                        putExtra("h5Url", h5Url)
                    }
                )
            }
        }
    }
}
