package com.obsavel.libenjoyvideoeditor.aeengine

import java.io.Serializable

/**
 * An effect template's configuration: its type, effect file (relative to localFolder), supported
 * size, effect kind, duration (ms), composition size and music, the frame's scale and aspect, its
 * media slots and how many of them the user fills.
 */
data class EEFxConfig(
    val effectType: Int,
    val path: String,
    val supportedSize: Int,
    val fxType: Int,
    val duration: Int,
    val compositeWidth: Int,
    val compositeHeight: Int,
    val music: MusicConfig? = null,
) : Serializable {
    var localFolder: String = ""
    var frameScale: Float = 1.0f
    var frameAspect: Float = 0f
    val slotList: ArrayList<EESlotConfig> = ArrayList()
    var userClipsNum: Int = 0
}
