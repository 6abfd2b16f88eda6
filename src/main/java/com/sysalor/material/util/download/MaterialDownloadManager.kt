/*
 * Picks a storage folder and a download strategy for each material package, and runs each download
 * as one shared progress stream stored by theme id. A caller gets a Builder from newBuilder, sets
 * a MaterialPackageBean (and optionally a Config or custom entity), then calls startDownload. That
 * call picks an entity through getDownloadEntity, runs its download on the io scheduler and
 * publishes it, so one upstream run feeds every subscriber. The stream is kept in downloadTasks so
 * other code can reattach through getTaskByThemeId. On completion, the Builder's companion reports
 * statistics, saves the package in a coroutine, drops the task and posts an insert change for the
 * package's category.
 */
package com.sysalor.material.util.download

import android.os.Environment
import androidx.work.d0_2
import com.prirara.retouch.App
import com.bumptech.glide.MediaHelpers
import com.bumptech.glide.PanelUtil
import com.sysalor.editor.api.RetouchApi
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.service.MaterialCenterLocalDataRepository
import com.sysalor.material.util.EnvironmentUtil
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.MaterialChangeStatus
import com.sysalor.material.util.ResultData
import com.sysalor.material.util.is3DBackground
import com.sysalor.material.util.log
import com.prirara.retouch.anal.AnalysisImpl
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observables.ConnectableObservable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object MaterialDownloadManager {
    const val PHOTO_FRAME = "photoFrame"
    const val TEMPLATE_FRAME = "templateFrame"
    const val TEMPLATE_TEXT = "templateText"
    const val TEMPLATE_SKY = "templateSky"
    const val IMAGE_FOLDER_NAME = "materialImage"
    const val VIDEO_FOLDER_NAME = "video"
    const val FONT_FOLDER_NAME = "font"
    const val FORMAL_WEAR = "formalWear"
    const val OTHER_FOLDER_NAME = "other"

    /**
     * 任务存储
     */
    private var downloadTasks = ConcurrentHashMap<String, ConnectableObservable<Int>>()

    /**
     * 添加下载任务
     */
    fun addTasks(themeId: String, downloadObservable: ConnectableObservable<Int>) {
        com.sysalor.material.util.log("素材 下载 addTasks: themeId:$themeId")
        // Keys are theme ids, so a second download for the same themeId replaces the stored stream
        // and only the latest is kept.
        downloadTasks[themeId] = downloadObservable
    }

    /**
     * 根据专题ID获取下载任务
     */
    fun getTaskByThemeId(themeId: String) : Observable<Int>? {
        com.sysalor.material.util.log("素材 下载 removeTasks: themeId:$themeId")
        // The ConnectableObservable is handed out as a plain Observable, so callers can watch
        // progress but cannot connect it again; null when no stream is stored for the theme.
        return downloadTasks[themeId]
    }

    /**
     * 删除下载任务
     */
    fun removeTasks(themeId: String) {
        com.sysalor.material.util.log("素材 下载 removeTasks: themeId:$themeId")
        downloadTasks.remove(themeId)
    }

    /**
     * 清除下载任务
     */
    fun clearTasks() {
        downloadTasks.clear()
    }

    fun newBuilder(): Builder {
        return Builder()
    }

    /**
     * 获取文件根目录
     */
    fun getDestFolderFile(environmentType: String, folderName: String): File? {
        // The two parts are joined into one relative path, e.g. DIRECTORY_DOWNLOADS with "font"
        // gives "Download/font" on Android; the result is whatever EnvironmentUtil resolves for it
        // and may be null.
        return EnvironmentUtil.getInternalStorageDirectory(
            App.instance,
            environmentType + File.separator + folderName
        )
    }

    /**
     * Where a downloaded image from [url] is kept: the image folder plus the URL's file name
     * ("https://x/a/icon.png" gives ".../Pictures/materialImage/icon.png"); null when the folder
     * cannot be resolved.
     */
    fun getDestFile(url: String): File? {
        val folder = getDestFolderFile(Environment.DIRECTORY_PICTURES, IMAGE_FOLDER_NAME) ?: return null
        val name = url.substringBefore('?').substringAfterLast('/')
        return File(folder, name.ifEmpty { url.hashCode().toString() })
    }

    /**
     * 根据分类ID获取下载根目录
     */
    fun getDestFolderFileByCategoryId(categoryId: Int): File? {
        // Image-like categories share the pictures folder, and each other known category gets its
        // own downloads subfolder; any id not listed falls through to the "other" folder, so a
        // null result comes only from getDestFolderFile.
        return when (categoryId) {
            MaterialCategory.Sticker.categoryid,// 贴纸分类下载的素材，保存图片（背景、滤镜、以及其他分类的素材）的文件目录
            MaterialCategory.Background.categoryid,
            MaterialCategory.SMALL_BACKGROUND.categoryid,
            MaterialCategory.BIG_BACKGROUND.categoryid,
            MaterialCategory.COLORFUL_FRAME.categoryid,
            MaterialCategory.Filter.categoryid -> {
                getDestFolderFile(Environment.DIRECTORY_PICTURES, IMAGE_FOLDER_NAME)
            }
            MaterialCategory.INDIVIDUALITY_TEXT_TEMPLATE.categoryid,
            MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid -> {
                getDestFolderFile(Environment.DIRECTORY_DOWNLOADS, TEMPLATE_TEXT)
            }
            MaterialCategory.Font.categoryid -> {
                getDestFolderFile(Environment.DIRECTORY_DOWNLOADS, FONT_FOLDER_NAME)
            }
            MaterialCategory.Frame.categoryid -> {// 照片边框下载的素材，保存图片边框的文件目录
                getDestFolderFile(Environment.DIRECTORY_DOWNLOADS, PHOTO_FRAME)
            }
            MaterialCategory.TEMPLATE_FRAME.categoryid -> {
                getDestFolderFile(Environment.DIRECTORY_DOWNLOADS, TEMPLATE_FRAME)
            }
            MaterialCategory.SKY_TEMPLATE_MATERIAL.categoryid -> {
                getDestFolderFile(Environment.DIRECTORY_DOWNLOADS, TEMPLATE_SKY)
            }
            MaterialCategory.FORMAL_WEAR.categoryid -> {
                getDestFolderFile(Environment.DIRECTORY_DOWNLOADS, FORMAL_WEAR)
            }
            MaterialCategory.Tutorial_Video.categoryid -> {
                getDestFolderFile(Environment.DIRECTORY_DOWNLOADS, VIDEO_FOLDER_NAME)
            }
            else -> {// 其他分类的素材，暂存在此
                getDestFolderFile(Environment.DIRECTORY_DOWNLOADS, OTHER_FOLDER_NAME)
            }
         }
    }

    /**
     * 获取图片缓存
     */
    fun getImageDestFolderDir(): File? {
        return getDestFolderFile(Environment.DIRECTORY_PICTURES, IMAGE_FOLDER_NAME)
    }

    /**
     * 获取素材下载实例
     */
    fun getDownloadEntity(materialPackageBean: MaterialPackageBean): MaterialDownloadEntity? {
        // Branches are tried in order, so the 3D background check wins before any category id is
        // compared.
        return when {
            //3D背景
            materialPackageBean.is3DBackground() -> {
                ThreeDBgDownloadEntity()
            }
            //3D照片滤镜
            materialPackageBean.categoryId == MaterialCategory.ART_FILTER.categoryid -> {
                ArtFilterDownloadEntity()
            }
            //3D相机 - 涂鸦
            materialPackageBean.categoryId == MaterialCategory.Graffiti.categoryid -> {
                PhotoFrameDownLoad()
            }
            materialPackageBean.categoryId == MaterialCategory.Frame.categoryid -> {
                PhotoFrameDownLoad()
            }
            materialPackageBean.categoryId == MaterialCategory.TEMPLATE_FRAME.categoryid -> {
                PhotoFrameDownLoad()
            }
            materialPackageBean.categoryId == MaterialCategory.SKY_TEMPLATE_MATERIAL.categoryid -> {
                PhotoFrameDownLoad()
            }
            materialPackageBean.categoryId == MaterialCategory.CHANGE_FACE.categoryid -> {
                PhotoFrameDownLoad()
            }
            materialPackageBean.categoryId == MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid ||
                    materialPackageBean.categoryId == MaterialCategory.INDIVIDUALITY_TEXT_TEMPLATE.categoryid -> {
                TemplateTextDownloadEntity()
            }
            else -> {
                val materials = materialPackageBean.materialBeans
                // Exactly one material selects SingleDownload; a null list, an empty list or two
                // or more materials all select MultipleDownLoad.
                if (materials != null && materials.size == 1) {
                    SingleDownload()
                } else {
                    MultipleDownLoad()
                }
            }
        }
    }

    /**
     * Holds one download request; startDownload must come after setMaterialPackageBean, or nothing
     * is downloaded.
     */
    class Builder {
        private var config = Config()

        private var materialPackageBean: MaterialPackageBean? = null
        private var downloadEntity: MaterialDownloadEntity? = null

        fun setMaterialPackageBean(materialPackageBean: MaterialPackageBean): Builder {
            this.materialPackageBean = materialPackageBean
            return this
        }

        fun setConfig(config: Config = Config()): Builder {
            this.config = config
            return this
        }

        fun setCustomDownloadEntity(downloadEntity: MaterialDownloadEntity) {
            this.downloadEntity = downloadEntity
        }

        fun startDownload(): Observable<Int> {
            // Without a package it returns an empty stream at once, and no task is stored.
            materialPackageBean ?: return Observable.empty<Int>()
            log("素材下载:themePackageDescription: " + materialPackageBean?.themePackageDescription)
            log("素材下载:themePackageMainPic: " + materialPackageBean?.themePackageMainPic)
            // An entity given through setCustomDownloadEntity is kept; only when none was set is
            // one chosen from the package.
            if (downloadEntity == null) {
                downloadEntity = getDownloadEntity(materialPackageBean!!)
            }
            // publish makes the stream hot, and connect starts it now, so the upstream is
            // subscribed once: the io download runs once and onDownloadSubscribed and
            // onDownloadSuccess fire once per download, however many observers attach later.
            val downloadObservable = downloadEntity?.download(materialPackageBean!!, config)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe {
                    onDownloadSubscribed(this, it)
                }
                ?.doOnComplete {
                    onDownloadSuccess(this)
                }
                ?.publish()
                .also {
                    it?.connect()
                }

            // This internal subscriber gives the shared stream an error handler, so a failed
            // download is printed here and is not rethrown as an unhandled Rx error.
            downloadObservable?.subscribe(::acceptProgress, ::onDownloadError)
            // Stored after connect, so getTaskByThemeId finds a stream that is already running;
            // removal happens in onDownloadSuccess.
            addTasks(materialPackageBean!!.themeId, downloadObservable!!)

            return downloadObservable
        }

        companion object {
            internal fun acceptProgress(integer: Int?) {

            }

            internal fun onDownloadError(e: Throwable) {
                e.printStackTrace()
            }

            internal fun onDownloadSubscribed(builder: Builder, disposable: Disposable) {
                // reckonMaterial is reported only when d0_2.reportHook is non-null.
                if (d0_2.reportHook != null) {
                    RetouchApi.reckonMaterial(
                        builder.materialPackageBean!!.themeId,
                        2
                    )
                }
                MediaHelpers.reportEvent(App.instance,builder.config.analPrefix,"素材下载")
                // The first ten characters of the theme id serve as the package type, e.g.
                // "abcdefghijkl" gives "abcdefghij"; a null bean or theme id gives an empty
                // string.
                val packageTypeSelect=builder.materialPackageBean?.themeId?.substring(0,10)?:""
                val bean=builder.materialPackageBean
                bean?.materialBeans?.let {
                    // Only the first material's category and title are reported, and a null
                    // category is counted as 0.
                    it.get(0)?.let {
                        MediaHelpers.countDownloadStart(it.categoryId?:0,packageTypeSelect)     //素材下载统计
                        if (d0_2.reportHook != null) {
                            AnalysisImpl.logEventWithParams(
                                    App.instance, "素材数据_开始下载", mutableMapOf<String, String>(
                                    "素材类型" to it.categoryId.toString()
                                    , "专题名称" to it.themeTitle.toString()
                                    , "专题Id" to (builder.materialPackageBean?.themeId?:"")
                                    , "专题Id及分类" to "${packageTypeSelect}_${it.categoryId}"
                            ))

                        }
                    }
                }
            }

            internal fun onDownloadSuccess(builder: Builder) {
                if (d0_2.reportHook != null) {
                    RetouchApi.reckonMaterial(
                        builder.materialPackageBean!!.themeId,
                        3
                    )
                }
                val packageTypeSelect=builder.materialPackageBean?.themeId?.substring(0,10)?:""
                val bean=builder.materialPackageBean
                bean?.materialBeans?.let {
                    it.get(0)?.let {
                        MediaHelpers.countDownloadSuccess(it.categoryId?:0,packageTypeSelect)     //素材下载统计
                        if (d0_2.reportHook != null) {
                            AnalysisImpl.logEventWithParams(
                                    App.instance, "素材数据_下载成功", mutableMapOf<String, String>(
                                    "素材类型" to it.categoryId.toString()
                                    , "专题名称" to it.themeTitle.toString()
                                    , "专题Id" to (builder.materialPackageBean?.themeId ?: "")
                                    , "专题Id及分类" to "${packageTypeSelect}_${it.categoryId}"
                            ))
                        }
                    }
                }
                log("素材下载完成：" + builder.materialPackageBean?.themePackageDescription)
                log("插入数据库")
                // The database save and notifications run in a coroutine, so the completion
                // callback on the main thread does not wait for them.
                GlobalScope.launch {
                    builder.materialPackageBean?.let {
                        PanelUtil.getMaterialRepository()
                            .savePackages(
                                listOf(
                                    it), false)
                    }
                    // The task is removed only after savePackages returns, so while the save is in
                    // progress getTaskByThemeId still finds the finished stream.
                    builder.materialPackageBean?.themeId?.let {
                        removeTasks(it)
                    }
                    //插入专题包通知类别分类刷新
                    ResultData.addResultData(2, builder.materialPackageBean)
                    // Posted last, after the save, so listeners that react to the insert can read
                    // the saved package; a null category is posted as 0.
                    MaterialCenterLocalDataRepository.getInstance().postMaterialChange(
                        MaterialChangeStatus.InsertStatus(builder.materialPackageBean?.categoryId ?: 0)
                    )
                }

                // Runs right after the coroutine is launched, so this event may be reported before
                // the save finishes.
                MediaHelpers.reportEvent(App.instance,builder.config.analPrefix,"下载成功")
            }
        }
    }
}
