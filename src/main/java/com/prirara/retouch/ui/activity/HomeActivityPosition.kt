/*
 * Only suspends for 400 ms; it has no receiver and returns nothing.
 */
package com.prirara.retouch.ui.activity

import kotlinx.coroutines.delay

internal suspend fun position() {
        delay(400)
    }
