/*
 * Closes the activity it was built with when a broadcast with the action external_back_home
 * arrives. register creates the receiver and registers it on that activity with
 * RECEIVER_NOT_EXPORTED, so broadcasts from other apps are not delivered to it.
 */
package com.sysalor.common.receiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat as ReceiverCompat

class ExternalReceiver(private val activity: Activity?) : BroadcastReceiver() {

    companion object {
        const val INTENT_ACTION_EXTERNAL = "external_back_home"

        fun register(activity: Activity): ExternalReceiver {
            return ExternalReceiver(activity).also {
                ReceiverCompat.registerReceiver(
                    activity,
                    it,
                    IntentFilter("external_back_home"),
                    Context.RECEIVER_NOT_EXPORTED
                )
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // A null intent or any other action is ignored, and a null activity makes a match do
        // nothing.
        if (action == INTENT_ACTION_EXTERNAL) {
            activity?.finish()   // 关闭页面
        }
    }
}
