/*
 * Passes type to position, first waiting 400 ms unless the intent is flagged as a function guide;
 * a null intent skips the wait.
 */
package com.prirara.retouch.ui.activity

import android.content.Intent
import kotlinx.coroutines.delay

internal suspend fun HomeActivity.handleNewIntent(intent: Intent?, type: String?) {
        if (intent?.getBooleanExtra("intent_is_function_guide", false) == false) {
            delay(400)
        }
        position(type)
    }
