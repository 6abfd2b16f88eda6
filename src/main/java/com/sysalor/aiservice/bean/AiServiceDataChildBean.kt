/*
 * Gson fills downloadPath from the JSON key downloadUrl; both fields are nullable.
 */
package com.sysalor.aiservice.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AiServiceDataChildBean(
    @SerializedName("downloadUrl")
    var downloadPath: String?,
    val info: String?
) : Serializable
