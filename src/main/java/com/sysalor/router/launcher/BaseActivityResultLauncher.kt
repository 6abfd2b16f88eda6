/*
 * Wraps one activity-result registration so that each launch can carry its own callback. The
 * constructor registers with the caller once. The first launch overload stores the callback, and
 * the registered callback passes the result to it and then clears it.
 */
package com.sysalor.router.launcher

import android.annotation.SuppressLint
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class BaseActivityResultLauncher<I, O> constructor(caller: ActivityResultCaller,
            contract: ActivityResultContract<I, O>) {

        val launcher: ActivityResultLauncher<I>

        /**
         * Cleared after each result, so launch(input) without a callback delivers nothing unless
         * one is still pending.
         */
        var callback: ActivityResultCallback<O>? = null

        /**
         * Registration runs in the constructor, so AndroidX requires this object to be created
         * before the caller reaches STARTED.
         */
        init {
            // The callback passed to launch() is used for a single result only
            this.launcher = caller.registerForActivityResult(contract, ActivityResultCallback {
                callback?.onActivityResult(it)
                callback = null
            })
        }

        open fun launch(@SuppressLint("UnknownNullness") input: I, callback: ActivityResultCallback<O>) {
            this.callback = callback
            this.launcher.launch(input)
        }

        fun launch(@SuppressLint("UnknownNullness") input: I) {
            this.launcher.launch(input)
        }
    }
