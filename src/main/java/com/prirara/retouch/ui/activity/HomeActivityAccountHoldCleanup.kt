/*
 * Clears the "subscription" preferences that hold the per-token prompt counts.
 */
package com.prirara.retouch.ui.activity

import com.sysalor.common.util.SPUtil

internal fun clearSubscription() {
    // 清空计数
    SPUtil.clear("subscription")
}
