package com.obsavel.libenjoyvideoeditor.aeengine

import java.io.Serializable

/**
 * The music of a template: its type, file (relative to the template folder) or id (a file named
 * after it), how it plays, and its trim in milliseconds (0..0 untrimmed).
 */
data class MusicConfig(
    val musicType: Int,
    val musicPath: String,
    val playMode: Int,
    val id: String = "",
    val trimStartTime: Int = 0,
    val trimEndTime: Int = 0,
) : Serializable {
    val path: String
        get() = musicPath
}
