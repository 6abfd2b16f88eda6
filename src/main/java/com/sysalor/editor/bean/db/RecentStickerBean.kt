/*
 * Tracks a sticker file path, its add time and use count.
 */
package com.sysalor.editor.bean.db

import java.io.Serializable

class RecentStickerBean : Serializable {
    var addTime: Long = 0
    var useCount = 0
    var filePath = ""
}
