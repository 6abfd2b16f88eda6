/*
 * Builds sticker item lists for the emoji picker from bundled asset folders, the recent-sticker
 * LiveData, a paged server query and a single web image. Lists mix header rows (itemType 2, with a
 * title) and image rows (itemType 1, with a load source). A lazy singleton in the companion object
 * gives the shared instance.
 */
package com.sysalor.editor.repository.sticker

import androidx.lifecycle.map
import com.bumptech.glide.Glide
import com.sysalor.common.BaseContext
import com.sysalor.common.util.FileUtil
import com.sysalor.common.util.ResourceUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.editor.repository.bg.BgPipelineStep
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.data.service.MaterialServiceData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.download.MaterialDownloadManager
import app.debug.RetouchRegistry
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

class StickerEmojiRepository {

    /**
     * Runs on the IO dispatcher; items follow folder order, then file order inside each folder.
     */
    suspend fun getAssetsEmojis(): List<StickerImageItemBean> {
        return withContext(Dispatchers.IO) {
            val stickerDatas = mutableListOf<StickerImageItemBean>()

            val assets = BaseContext.context.assets
            val list = assets.list("emoji")
            val paths = mutableListOf<String>()
            list?.forEach {
                paths.add("emoji/$it")
            }
            // Only the first folder gets a header row; images of later folders follow it without
            // their own header.
            paths.forEachIndexed { index, s ->
                if (index == 0) {
                    var title = s.replace("emoji/", "")
                    // The title is looked up as a string resource, e.g. folder Smileys gives
                    // e_smileys; if none exists (id 0 or less) the folder name stays.
                    val languageType = ResourceUtil
                        .getStringId(BaseContext.context, "e_${title.lowercase(Locale.getDefault())}")
                    if (languageType > 0) {
                        title = BaseContext.getString(languageType)
                    }
                    stickerDatas.add(
                        StickerImageItemBean(
                            itemType = 2,
                            title = title,
                            materialLoadSealed = null
                        )
                    )
                }
                val list = assets.list(s)
                list?.forEach {
                    stickerDatas.add(
                        StickerImageItemBean(
                            itemType = 1,
                            materialLoadSealed = MaterialLoadSealed.AssetsMaterial(fileName = s + "/" + it)
                        )
                    )
                }
            }
            stickerDatas
        }
    }

    /**
     * Maps the recent-sticker LiveData; an empty recent list yields an empty result with no
     * header, otherwise a header titled by e_e8 precedes one row per recent sticker in stored
     * order.
     */
    fun getRecentEmojiStickers() = StickerDbRepository.instance.recentStickers.map {
        val stickers = mutableListOf<StickerImageItemBean>()
        if (it.isNotEmpty()) {
            stickers.add(
                StickerImageItemBean(
                    2,
                    BaseContext.context.getString(R.string.e_e8),
                    materialLoadSealed = null
                )
            )
            it.forEach { recentStickerBean ->
                stickers.add(
                    StickerImageItemBean(
                        itemType = 1,
                        materialLoadSealed = if (FileUtil.isAssetsFile(recentStickerBean.filePath)) {
                            MaterialLoadSealed.AssetsMaterial(
                                fileName = FileUtil.getAssetsFileName(recentStickerBean.filePath)
                            )
                        } else {
                            MaterialLoadSealed.FileMaterial(filePath = recentStickerBean.filePath)
                        }
                    )
                )
            }
        }
        stickers
    }

    /**
     * The flatMap splits the parsed package list into single packages, each becomes an item list,
     * and toList gathers them so step 23 can merge them into one emitted list.
     */
    fun getServiveEmojiSticker(page: Int, pageSize: Int): Observable<List<StickerImageItemBean>> =
        MaterialServiceData.instance.getMaterialPackageBeanList(
            "QuickArt_emoji",
            page,
            pageSize
        )
            .map(BgPipelineStep<String, List<MaterialPackageBean>>(20))
            .flatMap(BgPipelineStep<List<MaterialPackageBean>, io.reactivex.Observable<MaterialPackageBean>>(21))
            .map(BgPipelineStep<MaterialPackageBean, List<StickerImageItemBean>>(22))
            .toList()
            .map(BgPipelineStep<List<List<StickerImageItemBean>>, List<StickerImageItemBean>>(23))
            .toObservable()

    suspend fun getWebStickerImage(stickerUrl: String) = try {
        // submit().get() blocks the calling thread until Glide has the image as a file.
        val file = Glide.with(BaseContext.context).asFile().load(stickerUrl).dontTransform().submit().get()

        val sb = StringBuilder()
        // The target path is the sticker category download folder plus the file name
        // FileUtil.getName gives for the URL.
        val filePath = sb.append(MaterialDownloadManager.getDestFolderFileByCategoryId(MaterialCategory.Sticker.categoryid)?.absolutePath)
            .append(File.separator)
            .append(FileUtil.getName(stickerUrl))
            .toString()

        RetouchRegistry.logger.log("Glide下载贴纸保存路径：$filePath")
        // Returns the saved path only when the copy succeeds, null otherwise; any exception during
        // load or copy also gives null after logging.
        if (FileUtil.copyFile(file?.absolutePath, filePath)) {
            filePath
        } else {
            null
        }
    } catch (e: Exception) {
        RetouchRegistry.logger.log("本地不存在该emoji")
        RetouchRegistry.logger.logError(e)
        null
    }

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: StickerEmojiRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StickerEmojiRepository() }
    }
}
