/*
 * Sticker effect settings: display start and end times plus repeat and editable flags,
 * Java-serializable.
 */
package com.obsavel.libenjoyvideoeditor.aeengine

import java.io.Serializable

data class StickerEffectConfig(

    // 起始显示时间
    var startTime: Int,
    // 结束显示时间
    var endTime: Int,
    // 是否需要重复
    val repeat: Boolean = false,
    // 是否可编辑
    val editable: Boolean

) : EffectConfig(), Serializable
