/*
 * Wraps QuickArtRepository for quick art screens. It offers a Flow of items, a suspend lookup that
 * passes type as the id, and two lookups of a sample image by quick art id that put the result in
 * a list.
 */
package com.sysalor.editor.viewmodel

import androidx.lifecycle.ViewModel
import com.sysalor.common.bean.GalleryImage
import com.sysalor.editor.bean.QuickArtItem
import com.sysalor.editor.repository.dynamicface.QuickArtRepository
import kotlinx.coroutines.flow.Flow

class QuickArtViewModel : ViewModel() {

    val quickArtItemsFlow: Flow<MutableList<QuickArtItem>>
        get() = QuickArtRepository.getInstance().getQuickArtItemsFlow()

    suspend fun getQuickArtItemByType(type: Int): QuickArtItem? {
        return QuickArtRepository.getInstance().getQuickArtItemById(type)
    }

    suspend fun getSimpleImageById(quickArtId: Int): ArrayList<GalleryImage> {
        val quickArtItems = ArrayList<GalleryImage>()
        // The list holds one image when the repository returns one, and is empty when it returns
        // null.
        QuickArtRepository.getInstance().getSimpleImageByQuickArtId(quickArtId)?.let {
            quickArtItems.add(it)
        }
        return quickArtItems
    }

    /**
     * Works like getSimpleImageById but calls the repository's non-suspending variant, so the
     * lookup runs on the caller's thread.
     */
    fun getSimpleImageById2(quickArtId: Int): ArrayList<GalleryImage> {
        val quickArtItems = ArrayList<GalleryImage>()
        QuickArtRepository.getInstance().getSimpleImageByQuickArtId2(quickArtId)?.let {
            quickArtItems.add(it)
        }
        return quickArtItems
    }
}
