/*
 * Downloads a package's photo-frame materials and reports progress as an Observable<Int>. download
 * builds one stream per material and merges them. With several materials, each archive is saved,
 * then unzipped and stamped by computeProgress. A lone material is written by ResponseBodyWriter
 * and unzipped by unzipMaterial once that write completes. Both paths set picBgImage to the
 * archive path without ".zip" and give VIP materials a free-use date taken from the Config.
 */
package com.sysalor.material.util.download

import io.reactivex.Observable
import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.sysalor.editor.api.RetouchApiCallbacks
import com.sysalor.material.api.MaterialApi2
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.common.util.FileUtil
import com.sysalor.material.util.isVipMaterial
import com.sysalor.material.util.log
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.ResponseBody

class PhotoFrameDownLoad: MaterialDownloadEntity {
    init {
        log(msg = "下载：PhotoFrameDownLoad")
    }

    @SuppressLint("RxLeakedSubscription", "RxLeakedSubscription")
    override fun download(
        materialPackageBean: MaterialPackageBean,
        config: Config
    ): Observable<Int> {
        val destPath =
            MaterialDownloadManager.getDestFolderFileByCategoryId(materialPackageBean.categoryId ?: 0)?.absolutePath + File.separator
        // Falls back to 1 only when materialBeans is null. It is the divisor for the percentage,
        // so the last of the merged streams to finish reports 100.
        val size = materialPackageBean.materialBeans?.size ?: 1
        // Counts the items whose archives have been saved and unzipped.
        val done = AtomicInteger(0)

        val list: List<Observable<Int>>? = materialPackageBean.materialBeans?.mapIndexed { index, data ->
            val fileName = FileUtil.getFileName(data.pic)
            // The branch depends on the package size, not the index. Every item of a multi-item
            // package takes the first path, and a single-item package takes the second.
            return@mapIndexed if ((materialPackageBean.materialBeans?.size ?: 0) > 1) {
                // 不止一个素材
                val urlPath = data.pic ?: ""
                val saveFileName = "${destPath}$fileName"
                log(msg = "素材下载：$urlPath")
                MaterialApi2.getApiService().downLoadFile(urlPath).flatMap {
                    // Writes the body to saveFileName and emits that path.
                    @Suppress("UNCHECKED_CAST")
                    RetouchApiCallbacks(saveFileName, 4).apply(it) as Observable<String>
                }.map {
                    // Unzips and marks the item. The percentage emitted next comes from the shared
                    // counter, so with 4 frames the second to finish gives 2 / 4 * 100 = 50,
                    // whatever its index.
                    computeProgress(data, config, index, size, it)
                    (done.incrementAndGet().toDouble() / size * 100).toInt()
                }
            } else {
                // Here the progress values are whatever ResponseBodyWriter emits. The unzip waits
                // for the writer's completion, and because it sits upstream of observeOn it
                // finishes before the main thread sees completion.
                MaterialApi2.getApiService().downLoadFile(data.pic ?: "")
                    .flatMap { writeResponseToFile(destPath, fileName, it) }
                    .doOnComplete { unzipMaterial(destPath, fileName, data, config) }
            }
        }

        return Observable.merge(list).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object{
        fun unzipMaterial(destPath: String,fileName:String,data: MaterialDbBean,config: Config){
            val fileDir = destPath + fileName
            FileUtil.unZip(fileDir)
            // replace drops every ".zip" in the path, so /frames/gold.zip becomes /frames/gold.
            data.picBgImage = fileDir.replace(".zip", "")
            // vip素材给免费使用期
            if (data.isVipMaterial()) {
                data.freePeriodDate = if (config.isGiveFreeUseDate) {
                    MaterialCenterRepository.dateString
                } else {
                    "1"
                }
            }
        }

        fun writeResponseToFile(destPath: String, fileName: String, body: ResponseBody): Observable<Int> {
            return Observable.create(ResponseBodyWriter(destPath, fileName, body))
        }

        fun computeProgress(data: MaterialDbBean,config: Config,index:Int,size:Int,fileName: String):Int{
            FileUtil.unZip(fileName)
            data.picBgImage = fileName.replace(".zip", "")
            // vip素材给免费使用期
            if (data.isVipMaterial()) {
                data.freePeriodDate = if (config.isGiveFreeUseDate) {
                    MaterialCenterRepository.dateString
                } else {
                    "1"
                }
            }
            // Index-based: index 2 with size 4 gives (2 + 1) / 4 * 100 = 75.
            return (((index) + 1).toDouble() / size * 100).toInt()
        }
    }
}
