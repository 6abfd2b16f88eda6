package com.sysalor.editor.viewmodel.textcolor

import io.reactivex.Observable
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.editor.bean.textcolor.TextStickBgBean
import com.sysalor.editor.repository.textcolor.TextBgRepository
import com.sysalor.material.bean.MaterialLoadSealed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextBgViewModel : ViewModel(), LifecycleObserver {
    /** 无缝纹理背景 */
    fun getBgMaterialList(categoryId: Int): Observable<MutableList<BaseMaterial>> =
        TextBgRepository.getInstance().getTextSeamlessBgList(categoryId)


    fun normalSeamlessBgItem(): MutableList<BaseMaterial> = TextBgRepository.getInstance().normalSeamlessBgItem()

    /**
     * The given page of seamless backgrounds, as getBgMaterialList gives it; waits for the load
     * off the main thread. An empty page gives an empty list, a failed load throws.
     */
    suspend fun getSeamlessBackgrounds(page: Int): List<BaseMaterial> = withContext(Dispatchers.IO) {
        getBgMaterialList(page).blockingFirst(mutableListOf())
    }

    /**
     * The given page of sticker backgrounds, as getStickerBgMaterialList gives it.
     */
    suspend fun getStickerBackgrounds(page: Int): List<BaseMaterial> = withContext(Dispatchers.IO) {
        getStickerBgMaterialList(page).blockingFirst(mutableListOf())
    }


    /** 贴纸背景 */
    fun getStickerBgMaterialList(categoryId: Int): Observable<MutableList<BaseMaterial>> =
        TextBgRepository.getInstance().getStickerBgMaterialList(categoryId)

    /**
     * The default sticker backgrounds come from the repository's assets and need no category id.
     */
    fun normalStickerBgItem(): MutableList<BaseMaterial> = TextBgRepository.getInstance().getAssetsStickerBg()

    /**
     * Nullable result: callers must handle an item for which no name and configuration pair is
     * returned.
     */
    fun getStickerBgConfigure(item: MaterialLoadSealed): Pair<String, TextStickBgBean>? =
        TextBgRepository.getInstance().getStickerBgConfigure(item)
}
