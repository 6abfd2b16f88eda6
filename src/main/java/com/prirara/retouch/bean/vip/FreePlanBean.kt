/*
 * Serializable free-plan state; isReady defaults to false unless passed in.
 */
package com.prirara.retouch.bean.vip

import java.io.Serializable

data class FreePlanBean (
    val free_count: Int,
    var is_week: Boolean,
    var isReady: Boolean = false,
) : Serializable
