/*
 * Shows the account-hold notification and tips once per purchase token by keeping a stored count,
 * and clears all stored counts when no status is passed.
 */
package com.prirara.retouch.ui.activity

import app.vip.VipServiceHolder
import com.sysalor.googlepay.data.SubscriptionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeActivity.registerAccountHold(
    subscriptionStatus: SubscriptionStatus?,
) {
    subscriptionStatus.let {
        // 检查是否存在订阅异常状态
        if (null == it) {
            // Preference reads and writes run on the IO dispatcher, while the notifier calls stay
            // on the caller's context.
            withContext(Dispatchers.IO) {
                // 若无异常订阅清空历史记录
                clearSubscription()
            }
            return
        }

        var count = withContext(Dispatchers.IO) {
            readSubscriptionCount(it)
        }

        // 判断是否为第一次提示
        if (count == 0) {
            // 第一次弹框
            val notifier = VipServiceHolder.accountHoldNotifier
            notifier?.showAccountHoldNotification(this, it)
            notifier?.showAccountHoldTips(this, supportFragmentManager, it)
            // 发第一次时，需要做 计数 & 保存计数
            withContext(Dispatchers.IO) {
                // Saving count 0 stores 1, so a later call with the same token shows nothing.
                saveSubscriptionCount(it, count)
            }
        }
    }
}
