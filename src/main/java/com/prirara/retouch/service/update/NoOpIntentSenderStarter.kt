package com.prirara.retouch.service.update

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import com.google.android.play.core.common.IntentSenderForResultStarter

/**
 * Implements the Play Core intent-sender starter with an empty method, so any request to launch an
 * intent sender for a result is silently dropped.
 */
class NoOpIntentSenderStarter: IntentSenderForResultStarter {

    override fun startIntentSenderForResult(
        intentSender: IntentSender,
        requestCode: Int,
        intent: Intent?,
        flagsMask: Int,
        flagsValues: Int,
        extraFlags: Int,
        options: Bundle?
    ) {
        // 啥也不做就行
    }
}
