package com.sysalor.editor.bean.`fun`

import java.io.Serializable

/**
 * desc   : 新功能教程
 */
data class NewFunGuideBean(
    val media: String = "",
    val mediaType: Int = 0,
    var icon: String = "",
    val title: String = "",
    val uri: String = "0",
) : Serializable
