/*
 * Lets a caller open activityClass with an Intent's extras. The result is the app's VIP state
 * after that screen returns.
 */
package com.prirara.retouch.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import com.sysalor.router.launcher.BaseActivityResultLauncher
import com.prirara.retouch.App

/**
 * Opens activityClass with the input's extras; the result says whether the user is VIP afterwards.
 */
class DefaultActivityResultLauncher(caller: ActivityResultCaller, activityClass: Class<out Activity>) :
    BaseActivityResultLauncher<Intent, Boolean>(caller, object : ActivityResultContract<Intent, Boolean>() {

        /**
         * Only input's extras are copied; its action, data and flags are dropped.
         */
        override fun createIntent(context: Context, input: Intent): Intent =
            Intent(context, activityClass).putExtras(input)

        /**
         * resultCode and intent are ignored, so even a cancelled screen reports the current VIP
         * status.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = App.instance.isVipUser()
    })
