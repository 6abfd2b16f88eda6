package com.prirara.retouch.db.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One image use not yet uploaded to the plan server, with the time it was recorded.
 */
@Entity(tableName = "ImgUseUploadRecordingBean")
class ImgUseUploadRecordingBean {
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "recording_date")
    var recordingDate: Long = 0
}
