/*
 * Serializable status and message pair; both default to empty strings.
 */
package com.prirara.retouch.bean.plan

import java.io.Serializable

data class RewardPlanInfoBean(
    var status: String = "",
    var message: String = "",
): Serializable
