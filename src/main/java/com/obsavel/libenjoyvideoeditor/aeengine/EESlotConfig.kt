package com.obsavel.libenjoyvideoeditor.aeengine

import java.io.Serializable

/**
 * One media slot of an effect template, as its configuration gives it: time range (ms), number,
 * aspect ratio, type ("user", "buildIn", "solid" or "text"), layout, size and alpha options, the
 * time its layer enters, and for built-in slots the media file (relative to the template folder).
 */
data class EESlotConfig(
    val startTime: Int,
    val endTime: Int,
    val slotNum: Int,
    val ratio: Float,
    val type: String,
    val layoutmode: String = "",
    val keepResolution: Boolean = false,
    val premultied: Boolean = false,
    val layerIn: Int = 0,
    var mediaSource: String? = null,
    var softDecode: Boolean = false,
    var swDecThreads: Int = 0,
) : Serializable
