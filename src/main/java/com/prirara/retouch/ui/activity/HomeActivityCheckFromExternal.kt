/*
 * Stores the intent's data URI and jump type (default -1); with no URI, it broadcasts
 * external_back_home instead of calling externalJump.
 */
package com.prirara.retouch.ui.activity

import android.content.Intent

internal suspend fun HomeActivity.checkFromExternal() {
    externalUri = intent.data
    functionId = intent.getIntExtra("extra_jump_type", -1)
    if (externalUri == null) {
        sendBroadcast(Intent("external_back_home"))
        return
    }

    externalJump()
}
