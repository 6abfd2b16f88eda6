/*
 * Passes sticker emoji requests through to repository singletons. Bundled asset emojis and paged
 * server emojis come straight from the emoji repository, and recent stickers are exposed as
 * LiveData. Adding a recent sticker and fetching a web sticker image run on the IO dispatcher.
 */
package com.sysalor.editor.viewmodel.sticker

import io.reactivex.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import com.sysalor.editor.repository.sticker.StickerDbRepository
import com.sysalor.editor.repository.sticker.StickerEmojiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StickerEmojiViewModel : ViewModel() {
    //region 获取本地内置的素材贴纸数据、服务器的素材贴纸数据
    suspend fun getLocalAssetsEmojis(): List<StickerImageItemBean> {
        return StickerEmojiRepository.getInstance().getAssetsEmojis()
    }

    fun getServiceEmojiStickers(index: Int, pageSize: Int): Observable<List<StickerImageItemBean>> {
        return StickerEmojiRepository.getInstance().getServiveEmojiSticker(index, pageSize)
    }
    //endregion

    val emojiList: LiveData<List<StickerImageItemBean>>
        get() = StickerEmojiRepository.getInstance().getRecentEmojiStickers() as LiveData<List<StickerImageItemBean>>

    suspend fun addRecentSticker(filePath: String) {
        // The caller suspends until the database insert finishes on the IO dispatcher.
        withContext(Dispatchers.IO) {
            StickerDbRepository.getInstance().addSticker(filePath)
        }
    }

    suspend fun getWebStickerImage(url: String): String? {
        // A null result from the repository is passed back to the caller unchanged.
        return withContext(Dispatchers.IO) {
            StickerEmojiRepository.getInstance().getWebStickerImage(url)
        }
    }
}
