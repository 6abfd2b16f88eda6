/*
 * Fetches pages of quick-art materials from the network and downloads a material's picture file to
 * a local folder. getMaterials builds the query from its arguments plus the shared AppConfig cache
 * values, converts the response into IMaterialBean items and applies the common schedulers.
 * download records analytics, then returns a file-download Observable that flags the bean as
 * downloading on subscribe and runs MaterialDownloadTask on completion, or an empty Observable
 * when there is nothing to fetch.
 */
package com.sysalor.editor.repository

import io.reactivex.Observable
import app.config.AppConfig
import com.sysalor.common.BaseContext
import com.sysalor.common.analytics.analysisMaterial
import com.sysalor.common.analytics.withAnalytics
import com.sysalor.editor.util.rx.RxSchedulers
import com.sysalor.editor.api.RetouchApi
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.editor.manager.QuickArtLocalDataManager
import com.sysalor.editor.manager.RetrofitManager
import com.sysalor.material.bean.MaterialLoadSealed
import java.io.File
import dispatch.CallbackDispatcher

class QuickArtMaterialsRepository {

    companion object{
        /**
         * Lazily created once on first access; the default lazy delegate is synchronized.
         */
        @JvmStatic
        val instance by lazy {
            QuickArtMaterialsRepository()
        }
    }

    fun getMaterials(api: String, currentPage: Int, showCount: Int): Observable<List<IMaterialBean>> {
        val map = hashMapOf<String,String>()
        map["type"] = api
        map["currentPage"] = currentPage.toString()
        map["showCount"] = showCount.toString()

        if (AppConfig.customUrlEnabled){

        }

        // Entries from cacheMap are added last, so a key such as "showCount" present there
        // replaces the value set above.
        map.putAll(AppConfig.cacheMap)

        return RetrofitManager.getService()
            .getThemePkg104(map)
            .map {
                // The response is passed through CallbackDispatcher and the result is cast
                // unchecked to the material list.
                @Suppress("UNCHECKED_CAST")
                return@map CallbackDispatcher(this, 9).apply(it) as List<IMaterialBean>
            }
            .compose(RxSchedulers.normalSchedulers())
    }

    fun download(quickArtMaterialBean: IMaterialBean) = download(quickArtMaterialBean, QuickArtLocalDataManager.imageFolderFile)

    fun download(quickArtMaterialBean: IMaterialBean, targetFile: File?): Observable<File> {
        analysisMaterial(quickArtMaterialBean.themeId, 2)
        // themeId must be at least 10 characters or substring throws; for "abcdefghij42" pkgId is
        // "abcdefghij".
        val pkgId = quickArtMaterialBean.themeId.substring(0, 10)
        com.bumptech.glide.MediaHelpers.countDownloadStart(quickArtMaterialBean.categoryId, pkgId)

        withAnalytics()
            .setEvent("素材数据_开始下载")
            .addParams("素材类型", quickArtMaterialBean.categoryId.toString())
            .addParams("专题名称", quickArtMaterialBean.themeTitle.toString())
            .addParams("专题Id", quickArtMaterialBean.themeId)
            .addParams("专题Id及分类", "${pkgId}_${quickArtMaterialBean.categoryId}")
            .apply(BaseContext.context)

        val picMaterialLoadSealed = quickArtMaterialBean.picMaterialLoadSealed
        if (picMaterialLoadSealed != null) {
            // Only a FileMaterial supplies a path; any other load type gives an empty URL.
            val url = (picMaterialLoadSealed as? MaterialLoadSealed.FileMaterial)?.filePath ?: ""
            val fileName = QuickArtLocalDataManager.getUrlName(url)
            // The download happens only with a target folder and a non-blank file name taken from
            // the URL.
            if (targetFile != null && !fileName.isNullOrBlank()) {
                return RetouchApi.downloadFile(url, targetFile.absolutePath, fileName)
                    .doOnSubscribe {
                        quickArtMaterialBean.isDownloading = true
                    }
                    .doOnComplete(MaterialDownloadTask(quickArtMaterialBean, url, targetFile, fileName!!))
            }
        }

        // Completes at once without emitting a File, so the caller sees no download.
        return Observable.empty()
    }
}
