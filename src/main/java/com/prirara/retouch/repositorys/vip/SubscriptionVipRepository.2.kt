package com.prirara.retouch.repositorys.vip

import com.prirara.retouch.App
import com.prirara.retouch.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionVipRepository {

    companion object {
        /**
         * Shared instance, created on first access. By default, lazy initialization is
         * synchronized, so only one instance is built.
         */
        val instance: SubscriptionVipRepository by lazy {
            SubscriptionVipRepository()
        }

        /**
         * Maps a period length in days to its label. Any value other than 1, 7, 30, 180 or 365
         * (including 0 or negative) falls back to the month label.
         */
        fun getPeriodLabel(period: Int): String {
            return when (period) {
                // 按天
                1 -> {
                    App.getApp().getString(R.string.day)
                }
                // 按周
                7 -> {
                    App.getApp().getString(R.string.week)
                }
                // 按月
                30 -> {
                    App.getApp().getString(R.string.month)
                }
                // 按半年
                180 -> {
                    App.getApp().getString(R.string.six_month)
                }

                // 按年
                365 -> {
                    App.getApp().getString(R.string.year)
                }

                else -> {
                    App.getApp().getString(R.string.month)
                }
            }
        }

    }

    /**
     * 拿vip商品
     */
    suspend fun getMainSubscriptionVipProducts(): List<AppVipGoodsBean?>? {
        return withContext(Dispatchers.IO) {
            emptyList()
        }
    }
}
