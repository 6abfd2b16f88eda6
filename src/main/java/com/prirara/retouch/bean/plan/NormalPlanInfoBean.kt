package com.prirara.retouch.bean.plan

import java.io.Serializable

/**
 * @desc : 计划 info
 */
data class NormalPlanInfoBean(
    var currentTime: Long,
    var startTime: Long,
    var imgNumber: Int,
    var excitationNumber: Int,

    var vipStartTime: Long,
    var vipImgNumber: Int,
    var vipExcitationNumber: Int,

    var status: String,
    var is_new: Int
): Serializable
