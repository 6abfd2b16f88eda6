/*
 * Holds one quick-art entry's sort order, id, name and image and video URLs, with each field
 * defaulting to zero or empty.
 */
package com.sysalor.editor.bean.db

import java.io.Serializable

class QuickArtFunDbBean : Serializable {
    // 排序
    var sortId = 0

    var quickArtId = 0

    // name
    var quickArtName = ""

    // list url
    var listImageUrl = ""

    // video url
    var videoUrl = ""

    // simpleImageUrl
    var simpleImageUrl = ""

    override fun toString(): String {
        // Debug text with Chinese labels, split over several lines.
        return "排序:$sortId, quickArtId:$quickArtId, 名称:$quickArtName,\n 列表图:$listImageUrl" +
            " \n 视频:$videoUrl" +
            " \n 样本图:$simpleImageUrl"
    }
}
