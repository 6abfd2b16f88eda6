package com.prirara.retouch.ui.activity

import com.sysalor.common.util.SPUtil

/**
 * 满意度评价框，设置5星
 */
internal fun setFiveStarsFlag() {
    // 记录5星
    SPUtil.setSP("five_stars", true)
}
