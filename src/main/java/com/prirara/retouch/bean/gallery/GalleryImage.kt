/*
 * Describes one gallery entry by its Uri, date, type, name, size, dimensions and path, and uses
 * itemType to tell a multi-type list adapter which layout to use.
 */
package com.prirara.retouch.bean.gallery

import android.net.Uri
import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider
import java.io.Serializable

data class GalleryImage(
    var uri: Uri?,
    var date: Long = 0L,
    var type: String = "", //类型
    var name: String = "", //名称
    var width: Int = 0, //宽
    var height: Int = 0, //高
    var path: String = "", //路径
    var size: Long = 0, //大小
    var folder: String = "", //文件夹路径
    override var itemType: Int = ITEM_TYPE_IMAGE,
) : Serializable, ItemTypeProvider {
    /**
     * Item type codes are 1 for an image row and 2 for an album row, and new entries default to 1.
     */
    companion object {
        const val ITEM_TYPE_IMAGE = 1
        const val ITEM_TYPE_ALBUM = 2
    }
}
