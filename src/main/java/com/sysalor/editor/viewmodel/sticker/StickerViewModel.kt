/*
 * Serves gallery stickers, paged by index and pageSize from one fixed materials folder, and the
 * fun item list from the sticker repository.
 */
package com.sysalor.editor.viewmodel.sticker

import io.reactivex.Observable
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sysalor.editor.bean.sticker.StickerFunBean
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import com.sysalor.editor.repository.sticker.StickerGalleryRepository
import com.sysalor.editor.repository.sticker.StickerRepository

class StickerViewModel(application: Application) : AndroidViewModel(application) {

    fun getGalleryStickers(
        index: Int,
        pageSize: Int
    ): Observable<MutableList<StickerImageItemBean>> {
        // Only the single relative folder in this array is searched, and the result is cast to a
        // mutable list stream.
        return StickerGalleryRepository.getInstance().getAppMaterialsImage(
            arrayOf("DCIM/ImageX/Materials/"),
            index,
            pageSize
        ) as Observable<MutableList<StickerImageItemBean>>
    }

    /**
     * Each read fetches the list from the repository again.
     */
    val funList: List<StickerFunBean>
        get() = StickerRepository.getInstance().getFunList()
}
