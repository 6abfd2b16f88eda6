/*
 * Describes one gallery album by name, photo count, Uri, bucket id and paths, and is serializable
 * so it can be passed between components.
 */
package com.prirara.retouch.bean.gallery

import android.net.Uri
import com.google.gson.Gson
import java.io.Serializable

data class GalleryFolder(
    var name: String = "", //相册名称
    var count: Int = 0, //相册里的照片数量
    var uri: Uri? = null,
    var bucketId: String = "",
    var parentPath: String = "", // 父级目录
    var relativePath: String = "", // 相对路径
) : Serializable {

    /**
     * Builds a new Gson on each call and returns the object's fields as JSON.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
