/*
 * Supplies background-replacement materials from two sources: folders bundled in the app assets
 * and remote package lists fetched page by page. Asset folders are turned into one-item packages
 * wrapped in list beans, while remote lists arrive as strings and pass through a map stage and a
 * flatMap stage before reaching callers. Download and bitmap methods wrap a package bean in an
 * RxJava Observable and attach task handlers that run on subscribe or on completion. The bitmap
 * loaders subscribe on the IO scheduler and deliver on the Android main thread. One shared
 * instance is created lazily through the companion object.
 */
package com.sysalor.editor.repository.replacebg

import android.graphics.Bitmap
import android.os.Environment
import android.text.TextUtils
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.repository.DownloadCompleteRunnable
import com.sysalor.editor.repository.MaterialTaskHandler
import com.sysalor.editor.repository.bg.BgPipelineStep
import com.sysalor.editor.repository.bg.ReplaceBgTask
import com.sysalor.editor.repository.material.ServiceMaterialRepository
import com.sysalor.editor.util.getIndex
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.service.MaterialServiceData
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.download.MaterialDownloadManager
import app.dispatch.CallbackDispatcher
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class ReplaceBgMaterialRepository {
    companion object {
        @JvmStatic fun getInstance() = instance
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
         * repository.
         */
        @get:JvmName("instance") val instance by lazy {
            ReplaceBgMaterialRepository()
        }

        // Candidate file names of the background and foreground layers
        val BG_NAMES = "bg.webp,bg.png,bg.jpg".split(",").toTypedArray()
        val FG_NAMES = "fg0.webp,fg0.png,fg0.jpg".split(",").toTypedArray()

        /**
         * Returns the text after the last slash, for example "a/b/c.png" gives "c.png" and "c.png"
         * comes back unchanged; Kotlin's split keeps trailing empty parts, so "a/b/" gives an
         * empty string.
         */
        fun getLastPathSegment(url: String): String {
            if (TextUtils.isEmpty(url)) {
                return ""
            }
            val urls = url.split(Regex("/")).toTypedArray()
            return urls[urls.size - 1]
        }

        /**
         * Returns null when the download manager gives no folder; otherwise the folder and any
         * missing parents are created before it is returned.
         */
        fun getOtherDownloadFolder(): File? =
            MaterialDownloadManager.getDestFolderFile(Environment.DIRECTORY_DOWNLOADS, "other")?.apply {
                mkdirs()
            }
    }

    /**
     * Builds one package per subfolder of assets/replacebg, each holding a single item whose
     * preview is icon.jpg and whose picture is backdrop.jpg; if the asset listing returns null,
     * the result is empty.
     */
    fun getLocalMaterialBitmap(): List<MaterialDataItemBean> {
        val list = mutableListOf<MaterialDataItemBean>()
        val fileNames =
            BaseContext.context.assets.list("replacebg")
        val localPaths = mutableListOf<String>()
        fileNames?.forEach {
            localPaths.add("replacebg/$it")
        }
        localPaths.forEachIndexed { index, path ->
            val icon = path + "/icon.jpg"
            val backdrop = path + "/backdrop.jpg"

            val materialPackageBean = MaterialPackageBean().apply {
                themePackageDescription = ""
                themeId = "local"
                categoryId = MaterialCategory.Background.categoryid
                // Marked as downloaded because the files ship inside the app and need no fetch.
                isDownload = true
            }

            val materialDbBean = MaterialDbBean().apply {
                titleBgColor = "#ffffff"
                categoryId = MaterialCategory.Background.categoryid
                // Labels come from the 1-based position in the asset listing, so the first folder
                // is labelled from getIndex of 1 and the order follows the listing.
                themeDescription = "BG${(index + 1).getIndex()}"
                materialLoadSealed = MaterialLoadSealed.AssetsMaterial(icon)
                cornerType = CornerType.NONE
                // The icon path doubles as the id, which keeps ids distinct per folder.
                id = icon
                pic = backdrop
            }

            materialPackageBean.materialBeans = arrayListOf(materialDbBean)

            list.add(MaterialDataItemBean(2, materialPackageBean, false))
        }
        return list
    }

    /**
     * Only the localized description is set; every other field keeps its default.
     */
    fun getLocalPkgBean(): MaterialPackageBean {
        return MaterialPackageBean().apply {
            themePackageDescription = BaseContext.getString(R.string.local)
        }
    }

    /**
     * Same construction as the background list but over assets/bgsticker, with sticker.webp as the
     * picture and labels starting with "Sticker".
     */
    fun getLocalStickerMaterialBitmap(): List<MaterialDataItemBean> {
        val list = mutableListOf<MaterialDataItemBean>()
        val fileNames =
            BaseContext.context.assets.list("bgsticker")
        val localPaths = mutableListOf<String>()
        fileNames?.forEach {
            localPaths.add("bgsticker/$it")
        }
        localPaths.forEachIndexed { index, path ->
            val icon = path + "/icon.jpg"
            val backdrop = path + "/sticker.webp"

            val materialPackageBean = MaterialPackageBean().apply {
                themePackageDescription = ""
                themeId = "local"
                categoryId = MaterialCategory.Background.categoryid
                isDownload = true
            }

            val materialDbBean = MaterialDbBean().apply {
                titleBgColor = "#ffffff"
                categoryId = MaterialCategory.Background.categoryid
                themeDescription = "Sticker${(index + 1).getIndex()}"
                materialLoadSealed = MaterialLoadSealed.AssetsMaterial(icon)
                cornerType = CornerType.NONE
                id = icon
                pic = backdrop
            }

            materialPackageBean.materialBeans = arrayListOf(materialDbBean)

            list.add(MaterialDataItemBean(2, materialPackageBean, false))
        }
        return list
    }

    fun getMaterialItems(pkgList: List<MaterialPackageBean>) =
        ServiceMaterialRepository.instance.toMaterialDataItemBeanList(pkgList)

    /**
     * With no package bean this returns an empty Observable that completes at once and runs
     * neither handler.
     */
    fun download(materialDataItemBean: MaterialDataItemBean): Observable<Int> =
        materialDataItemBean.materialPackageBean?.run {
            MaterialDownloadManager.Builder()
                .setMaterialPackageBean(materialDataItemBean.materialPackageBean!!)
                .startDownload()
                .doOnSubscribe(MaterialTaskHandler(materialDataItemBean, 5))
                .doOnComplete(DownloadCompleteRunnable(materialDataItemBean, 2))
        } ?: Observable.empty<Int>()

    /**
     * Like download, but completion runs ReplaceBgTask with this repository passed in.
     */
    fun downloadSticker(materialDataItemBean: MaterialDataItemBean): Observable<Int> =
        materialDataItemBean.materialPackageBean?.run {
            MaterialDownloadManager.Builder()
                .setMaterialPackageBean(this)
                .startDownload()
                .doOnSubscribe(MaterialTaskHandler(materialDataItemBean, 4))
                .doOnComplete(
                    ReplaceBgTask(
                        materialDataItemBean,
                        this@ReplaceBgMaterialRepository,
                        1
                    )
                )
        } ?: Observable.empty<Int>()

    /**
     * The pair of bitmaps is produced by the dispatcher on an IO thread and handed to observers on
     * the main thread.
     */
    fun getStickerBitmap(
        materialDataItemBean: MaterialDataItemBean
    ): Observable<Pair<Bitmap, Bitmap>> = Observable.create<Pair<Bitmap, Bitmap>>(
        CallbackDispatcher(
            14,
            materialDataItemBean,
            this
        )
    )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * The task handler is the Observable's source, so its work starts only when someone
     * subscribes.
     */
    fun getMaterialBitmap(materialDataItemBean: MaterialDataItemBean): Observable<Bitmap> = Observable
        .create<Bitmap>(MaterialTaskHandler(materialDataItemBean, 3) as ObservableOnSubscribe<Bitmap>)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Requests one page of packages for the background key, converts the raw string response into
     * a package list, then flatMaps that list into the Observable returned to the caller.
     */
    fun getBgMaterialGroup(page: Int): Observable<List<MaterialPackageBean>> =
        MaterialServiceData.instance
            .getMaterialPackageBeanList(
                "ReplaceBackground_BackgroundMaterial",
                page,
                1
            )
            .map(BgPipelineStep<String, List<MaterialPackageBean>>(12))
            .flatMap(BgPipelineStep<List<MaterialPackageBean>, io.reactivex.Observable<List<MaterialPackageBean>>>(13))

    /**
     * Same chain as getBgMaterialGroup but for the 3D sticker key, with its own pair of pipeline
     * steps.
     */
    fun getBgStickerMaterialGroup(page: Int): Observable<List<MaterialPackageBean>> =
        MaterialServiceData.instance
            .getMaterialPackageBeanList(
                "ReplaceBackground_3DStickerMaterial",
                page,
                1
            )
            .map(BgPipelineStep<String, List<MaterialPackageBean>>(14))
            .flatMap(BgPipelineStep<List<MaterialPackageBean>, io.reactivex.Observable<List<MaterialPackageBean>>>(15))

}
