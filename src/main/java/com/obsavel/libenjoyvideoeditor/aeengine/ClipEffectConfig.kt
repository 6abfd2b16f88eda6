/*
 * Holds a list of resource paths, such as transitions, plus an apply mode string naming ordered or
 * random use.
 */
package com.obsavel.libenjoyvideoeditor.aeengine

import java.io.Serializable

/**
 * 多个资源效果  如转场
 */
data class ClipEffectConfig(
    //资源应用模式
    // order--顺序  random----随机
    val applyMode: String,
    //资源路径集合
    val paths: ArrayList<String> = arrayListOf(),
) : Serializable {
    companion object {
        const val MODE_ORDER = "order"
        const val MODE_RANDOM = "random"
    }
}
