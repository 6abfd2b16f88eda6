package com.prirara.retouch.db.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A downloaded tutorial video: its name, the file it was saved to and the version it came from.
 */
@Entity(tableName = "VideoDataBean")
class VideoDataBean {
    @ColumnInfo(name = "version_code")
    var versionCode: Int = 0

    @PrimaryKey
    @ColumnInfo(name = "video_name")
    var videoName: String = ""

    @ColumnInfo(name = "local_path")
    var localPath: String = ""
}
