/*
 * Gathers the sources for the sky replacement screen: paged sky packages, AI sky cutting, package
 * downloads, an entry for the user's own picture and the config of a chosen item. serviceMaterial
 * and download work on the io scheduler and deliver on the main thread. getSkyConfig runs on
 * whichever thread subscribes. download changes the bean it is given in place, so any list holding
 * that bean sees the new state.
 */
package com.sysalor.editor.replacesky.repository

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.ContextCompat
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean
import com.sysalor.editor.replacesky.bean.ReplaceSkyConfig
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.download.MaterialDownloadManager
import com.sysalor.router.service.cutout.wrap.AIServiceWrap
import dispatch.CallbackDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ReplaceSkyRepository {
    companion object {
        /**
         * One shared instance is built on first access. lazy is synchronized by default, so
         * concurrent first calls get the same object.
         */
        val INSTANCE: ReplaceSkyRepository by lazy {
            ReplaceSkyRepository()
        }
    }

    /**
     * Fetches one page of ten "SkyMaterial2022" themes: a title row for each and a sky row for
     * each of its pictures. Loading runs on the io scheduler, and results arrive on the main
     * thread.
     */
    fun serviceMaterial(page: Int): Observable<List<ReplaceSkyBean>> {
        // Both casts are unchecked, so element types are not verified here.
        @Suppress("UNCHECKED_CAST")
        return (MaterialCenterRepository.getInstance().getThemePkg104List(page, 10, "SkyMaterial2022") as Observable<List<MaterialPackageBean>>)
            .map { CallbackDispatcher(this, 5).apply(it) as List<ReplaceSkyBean> }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun cutSky(bitmap: Bitmap): Observable<Bitmap> {
        // Rx never emits null, so the non-null element type holds.
        @Suppress("UNCHECKED_CAST")
        return AIServiceWrap.cutSky(bitmap) as Observable<Bitmap>
    }

    /**
     * Coroutine form of cutSky. A null result is passed on as is.
     */
    suspend fun cutSkyKt(bitmap: Bitmap): Bitmap? {
        return AIServiceWrap.cutSkyKt(bitmap)
    }

    fun download(bean: ReplaceSkyBean): Observable<Int> {
        // materialPackageBean must be set, or the !! throws. The download manager's Int values are
        // emitted on the main thread, so doOnComplete also runs there.
        return MaterialDownloadManager
            .newBuilder()
            .setMaterialPackageBean(bean.materialPackageBean!!)
            .startDownload()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                bean.isDownloading = false
                bean.isExists = true
                bean.percent = 0
                bean.select = false
                bean.newAdd = false
                // The config reader takes the sky from the downloaded file, as the list does for
                // a stored package.
                val material = bean.materialPackageBean?.materialBeans?.get(0)
                bean.picMaterialLoadSealed = MaterialLoadSealed.FileMaterial(
                    (if (bean.categoryId == MaterialCategory.SKY_TEMPLATE_MATERIAL.categoryid) material?.picBgImage else material?.pic) ?: ""
                )
            }
    }

    fun getOriginItem(imageUri: Uri): MutableList<ReplaceSkyBean> {
        val list = mutableListOf<ReplaceSkyBean>()
        val bean = ReplaceSkyBean()
        // Returns this item followed by a LineItem. The item is type 3 with all corners rounded,
        // starts selected and marked present, and loads both icon and picture from imageUri.
        bean.type = 3
        bean.cornerType = CornerType.ALL
        bean.titleBgColor = ContextCompat.getColor(EditorLib.context, R.color.e_sky_text_bg_default_color)
        bean.iconMaterialLoadSealed = MaterialLoadSealed.UriMaterial(imageUri)
        bean.picMaterialLoadSealed = MaterialLoadSealed.UriMaterial(imageUri)
        bean.themeDescriptionName = EditorLib.context.getString(R.string.e_f8)
        bean.themePackageDescriptionName = EditorLib.context.getString(R.string.e_f8)
        bean.isExists = true
        bean.select = true
        list.add(bean)
        list.add(ReplaceSkyBean.LineItem())
        return list
    }

    fun getSkyConfig(replaceSkyBean: ReplaceSkyBean): Observable<ReplaceSkyConfig> {
        // No subscribeOn is applied, so the dispatcher's work runs on the subscribing thread and
        // the caller picks the scheduler.
        @Suppress("UNCHECKED_CAST")
        return Observable.create(CallbackDispatcher(replaceSkyBean, 6)) as Observable<ReplaceSkyConfig>
    }
}
