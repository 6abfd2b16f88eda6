/*
 * Lists online search images as BgBeans and caches a chosen one in local storage so it can be
 * decoded later. getData maps pages from AppImageServiceWrap into beans. download saves the first
 * material's pic URL under the OnlineSearch folder, named by material id, and then points the
 * bean's materialLoadSealed at that file. getBitmap reads that file path, so it succeeds only
 * after a download has completed.
 */
package com.sysalor.editor.repository.bg

import io.reactivex.Observable
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.sysalor.common.BaseContext
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.EditorLib
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.router.service.appimage.AppImageServiceWrap
import io.reactivex.schedulers.Schedulers
import helper.WindowHelper
import java.io.File
import java.io.IOException
import java.net.URL

class ReplaceBgOnlineImageRepository : ReplaceBgDataInterface {
    override fun getData(api: String, page: Int, pageSize: Int): Observable<List<BgBean>> {
        // When the service wrapper returns null, the caller gets an empty Observable that
        // completes without items.
        return AppImageServiceWrap.getOnlineImages(api, page, pageSize)
            ?.map<List<BgBean>> {
                it.toBeans()
            } ?: Observable.empty()
    }

    fun download(bgBean: BgBean): Observable<Int> {
        val materialId = bgBean.materialPackageBean?.materialBeans?.get(0)?.id
        val url = bgBean.materialPackageBean?.materialBeans?.get(0)?.pic
        // Without both a material id and a URL nothing is downloaded and an empty Observable is
        // returned.
        if (materialId != null && url != null) {
            val file = File(ONLINE_RESOUCE_CACHE_DIR)
            file.mkdirs()
            if (!file.exists()) {
                file.mkdir()
            }
            val downloadFile = File(file, materialId)

            // An existing file under the final name counts as a finished download, which holds
            // because writes go to a temporary file first.
            val observable = if (downloadFile.exists()) {
                // 文件存在则不下载进行返回消息即可
                Observable.create<Int> { emitter ->
                    bgBean.materialLoadSealed = MaterialLoadSealed.FileMaterial(downloadFile.absolutePath)
                    emitter.onNext(100)
                    emitter.onComplete()
                }
            } else {
                val dirPath = file.absolutePath
                Observable.create<Int> { emitter ->
                    val tmpFile = File(dirPath, "$materialId.tmp")
                    try {
                        URL(url).openStream().use { input ->
                            tmpFile.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                        // The rename happens only after the full copy, so an interrupted transfer
                        // never leaves a partial file under the name checked above; on failure the
                        // temporary file is deleted and the error reaches the subscriber through
                        // onError.
                        if (!tmpFile.renameTo(File(dirPath, materialId))) {
                            throw IOException("Could not move downloaded file into place")
                        }
                    } catch (e: Throwable) {
                        tmpFile.delete()
                        throw e
                    }
                    // Progress is reported only as a single 100 once the file is in place, with no
                    // intermediate values.
                    emitter.onNext(100)
                    emitter.onComplete()
                }.doOnComplete {
                    bgBean.materialLoadSealed = MaterialLoadSealed.FileMaterial(downloadFile.absolutePath)
                }
            }
            // 在 IO 线程执行,结果切回主线程
            return WindowHelper.observeOnMainThread(
                observable.subscribeOn(Schedulers.io()),
                "observable.subscribeOn(S\u2026dSchedulers.mainThread())"
            )
        }

        return Observable.empty()
    }

    internal val ONLINE_RESOUCE_CACHE_DIR by lazy {
        EditorLib.getContext().filesDir.absolutePath + File.separator + "OnlineSearch"
    }

    override suspend fun getBitmap(bean: BgBean): Pair<Bitmap?, Bitmap?>? {
        return try {
            // The cast throws when download has not set a FileMaterial; that, and Glide's blocking
            // get failing, for example when called on the main thread, both come back as null.
            val filePath = (bean.materialLoadSealed as MaterialLoadSealed.FileMaterial).filePath
            val bitmap = Glide.with(BaseContext.context)
                .asBitmap()
                .load(filePath)
                .submit()
                .get()

            if (BitmapUtil.isUseful(bitmap)) {
                Pair(bitmap, null)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val lazyInstance = lazy { ReplaceBgOnlineImageRepository() }
        @JvmStatic fun getInstance() = instance
        @get:JvmName("instance") val instance: ReplaceBgOnlineImageRepository
            get() = lazyInstance.value
    }
}
