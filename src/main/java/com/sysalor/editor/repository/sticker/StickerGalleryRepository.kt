/*
 * Loads a page of app images from the given folders, splits the result into single images through
 * step 24, maps each to a sticker item through step 25, gathers them into one list and passes the
 * page number to GalleryAlbumPrepender, so only page 0 gets the album entry first.
 */
package com.sysalor.editor.repository.sticker

import com.sysalor.editor.bean.sticker.StickerImageItemBean
import com.sysalor.editor.repository.bg.BgPipelineStep
import com.sysalor.router.service.appimage.AppImageServiceWrap
import com.sysalor.router.bean.AppImagesBean
import io.reactivex.Observable

class StickerGalleryRepository {

    fun getAppMaterialsImage(
        folderNames: Array<String>,
        page: Int,
        pageSize: Int
    ): Observable<List<StickerImageItemBean>> = AppImageServiceWrap.getAppImages(arrayOf<String?>(*folderNames), page, pageSize)
        .flatMap(BgPipelineStep<List<AppImagesBean>?, io.reactivex.Observable<AppImagesBean>>(24))
        .map(BgPipelineStep<AppImagesBean, StickerImageItemBean>(25))
        .toList()
        .map(GalleryAlbumPrepender(page))
        .toObservable()

    companion object {
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: StickerGalleryRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { StickerGalleryRepository() }
    }
}
