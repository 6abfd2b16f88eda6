/*
 * Serializable sticker grid entry whose itemType takes one of the companion constants (gallery,
 * URI image, title or URL image); materialLoadSealed may be null.
 */
package com.sysalor.editor.bean.sticker

import com.sysalor.material.bean.MaterialLoadSealed
import java.io.Serializable

data class StickerImageItemBean(
    var itemType: Int,
    var title: String = "",
    var themeId: String = "",
    var materialLoadSealed: MaterialLoadSealed?,
) : Serializable {
    companion object {
        const val ITEM_TYPE_GALLERY = 0
        const val ITEM_TYPE_URI_IMAGE = 1
        const val ITEM_TYPE_TITLE = 2
        const val ITEM_TYPE_URL_IMAGE = 3
    }
}
