/*
 * Holds one audio track of an edit: its source paths, volume, looping and type flags, with
 * timeline start and end times inherited from BaseEntity. setRecordPathToVoice takes a recorded
 * file and derives the track's duration and end time from it.
 */
package com.obsavel.libenjoyvideoeditor.database.entity

import android.net.Uri
import hl.productor.pelrenor.MediaSourceInfo

class SoundEntity(
    var uuid: Int = 1,
    @JvmField var index: Int = -1,
    @JvmField var soundId: Int = 0,//操作顺序

    @JvmField var name: String? = "",
    @JvmField var path: String? = null,//冗余路径
    @JvmField var local_path: String? = null,//添加本地路径
    @JvmField var duration: Long = 0L,
    @JvmField var isVoice: Boolean = false,
    @JvmField var frequency: Double = 1.0,
    @JvmField var isLoop: Boolean = true,

    @JvmField var volume: Int = 100,
    @JvmField var volume_tmp: Int = volume,
    @JvmField var isCamera: Boolean = false,
    @JvmField var isTheme: Boolean = false,
    @JvmField var deletable: Boolean = false,

    @JvmField var musicTimeStamp: String? = null,
    @JvmField var isFromVideo: Boolean = false,
    @JvmField var music_type: Int = 0,
    //使用id进行区分
    @JvmField var itemId: String = ""
) : BaseEntity() {
    /**
     * Exposed through getOriginalPath; in this class only setRecordPathToVoice assigns it.
     */
    internal var originalPath: String = ""

    fun getOriginalPath(): String {
        return originalPath
    }

    /**
     * Sets both path and originalPath to the recording and reads its length through
     * MediaSourceInfo. The end time then becomes start plus that length: start 2000 ms with a 5300
     * ms file gives end 7300. The info object is released once it has been read.
     */
    fun setRecordPathToVoice(path: String) {
        this.path = path
        originalPath = path;
        if (Uri.parse(path) != null) {
            val mediaSourceInfo = MediaSourceInfo(path)
            duration = mediaSourceInfo.durationMs.toInt().toLong()
            gVideoEndTime = gVideoStartTime + duration
            mediaSourceInfo.release()
        } else {
            duration = gVideoEndTime - gVideoStartTime
        }
    }

    override fun toString(): String {
        return "SoundEntity(index=$index, soundId=$soundId, name=$name, path=$path, local_path=$local_path, duration=$duration, isVoice=$isVoice, isLoop=$isLoop, volume=$volume, volume_tmp=$volume_tmp, isCamera=$isCamera, isTheme=$isTheme, deletable=$deletable, musicTimeStamp=$musicTimeStamp, isFromVideo=$isFromVideo, music_type=$music_type) ${super.toString()}"
    }
}
