/*
 * Serializable response envelope whose mutable other, process and dataObj default to null, -1 and
 * null.
 */
package com.sysalor.aiservice.bean

import java.io.Serializable

data class AIServiceBean(
    val code: Int,
    val currentTime: Long,
    val data: String?,
    val message: String?,
    val success: Boolean,
    var other: BucketInfo? = null,
    var process: Int = -1,
    var dataObj: AiServiceDataBean? = null
) : Serializable
