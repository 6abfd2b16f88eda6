/*
 * Gives the UI sticker tabs from the EditorStickerRepository singleton. The local list comes from
 * a suspend call run on the IO dispatcher, and server tabs come page by page as an RxJava
 * Observable.
 */
package com.sysalor.editor.viewmodel

import io.reactivex.Observable
import androidx.lifecycle.ViewModel
import com.sysalor.editor.bean.sticker.StickerTabBean
import com.sysalor.editor.repository.sticker.EditorStickerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditorStickerViewModel : ViewModel() {
    suspend fun localStickerTabs(): List<StickerTabBean>? = withContext(Dispatchers.IO) {
        EditorStickerRepository.instance.localStickerTabs()
    }

    /**
     * The repository's Observable is returned as is, with no scheduler added here.
     */
    fun serviceStickerTabs(page: Int, pageSize: Int): Observable<List<StickerTabBean>> {
        return EditorStickerRepository.instance.getServiceStickerTabs(page, pageSize)
    }
}
