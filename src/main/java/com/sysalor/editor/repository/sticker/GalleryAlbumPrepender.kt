/*
 * Works as an RxJava map step over a sticker list: when showAlbum is 0 it inserts an album entry
 * (item type 0, drawable resource) at index 0, then returns the same list it mutated.
 */
package com.sysalor.editor.repository.sticker

import com.sysalor.editor.R
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import com.sysalor.material.bean.MaterialLoadSealed
import io.reactivex.functions.Function

class GalleryAlbumPrepender(private val showAlbum: Int) :
    Function<MutableList<StickerImageItemBean>, List<StickerImageItemBean>> {

    override fun apply(datas: MutableList<StickerImageItemBean>): List<StickerImageItemBean> {
        // 显示相册内容
        if (showAlbum == 0) {
            datas.add(0, StickerImageItemBean(
                0,
                materialLoadSealed = MaterialLoadSealed.ResMaterial(R.drawable.e_editor_sticker_photo_album)
            ))
        }
        return datas
    }
}
