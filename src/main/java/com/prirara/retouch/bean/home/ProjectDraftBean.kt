/*
 * Serializable list item for either a saved project draft or an add-photos entry, told apart by
 * itemType; select and isSelectMode default to false, and previewImage may be null.
 */
package com.prirara.retouch.bean.home

import com.sysalor.material.bean.MaterialLoadSealed

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class ProjectDraftBean(
    var path: String,
    var previewImage: MaterialLoadSealed?,
    var sourceImage: String,
    var select: Boolean = false,
    override val itemType: Int,
    var isSelectMode: Boolean = false,
    var lastModified: Long,
) : MultiItemEntity, Serializable {
    companion object {
        const val ITEM_ADD_PHOTOS = 1
        const val ITEM_PROJECT_DRAFT = 2
    }
}
