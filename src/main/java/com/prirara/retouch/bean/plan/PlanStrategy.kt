package com.prirara.retouch.bean.plan

import java.io.Serializable

/**
 * @desc : 计划 策略
 */
data class PlanStrategy(
    val free_count: Int,
    var is_week: Boolean,
    var isReady: Boolean = true
): Serializable
