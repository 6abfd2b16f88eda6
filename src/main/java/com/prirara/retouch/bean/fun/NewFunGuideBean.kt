/*
 * Serializable guide entry holding media, its type code, icon, title and a uri string.
 */
package com.prirara.retouch.bean.`fun`

import java.io.Serializable

data class NewFunGuideBean(
    val media: String = "",
    val mediaType: Int = 0,
    var icon: String = "",
    val title: String = "",
    val uri: String = "0",
) : Serializable
