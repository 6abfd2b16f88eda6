/*
 * Downloads the first material of a package as one file and emits the values ResponseBodyWriter
 * produces while writing it. When the stream completes, applyDownloadedPath points that material's
 * pic at the saved file and gives a VIP material a free-use date from the Config.
 */
package com.sysalor.material.util.download

import io.reactivex.Observable
import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.sysalor.material.api.MaterialApi2
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.common.util.FileUtil
import com.sysalor.material.util.isVipMaterial
import com.sysalor.material.util.log
import java.io.File
import okhttp3.ResponseBody

class SingleDownload: MaterialDownloadEntity {
    init {
        log(msg = "下载：SingleDownload")
    }

    @SuppressLint("RxLeakedSubscription")
    override fun download(
        materialPackageBean: MaterialPackageBean,
        config: Config
    ): Observable<Int> {
        val destPath =
            MaterialDownloadManager.getDestFolderFileByCategoryId(materialPackageBean.categoryId ?: 0)?.absolutePath + File.separator
        // Only the first material is used. get(0) throws if materialBeans is an empty list, while
        // a null list gives a null URL that is sent as an empty string.
        val urlPath = materialPackageBean.materialBeans?.get(0)?.pic
        val fileName = FileUtil.getFileName(urlPath)

        // The doOnComplete comes after observeOn, so the bean is updated on the main thread, and
        // only after the whole body has been written.
        return MaterialApi2.getApiService().downLoadFile(urlPath ?: "")
            .flatMap { writeResponseToFile(destPath, fileName, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { applyDownloadedPath(materialPackageBean, destPath, fileName, config) }
    }

    companion object{
        fun applyDownloadedPath(materialPackageBean: MaterialPackageBean,destPath: String,fileName:String,config: Config){
            // pic changes from the remote URL to the local file path, destPath plus the name taken
            // from that URL.
            materialPackageBean.materialBeans?.get(0)?.let { data->
                data.pic = destPath + fileName
                // vip素材给免费使用期
                if (data.isVipMaterial()) {
                    data.freePeriodDate = if (config.isGiveFreeUseDate) {
                        MaterialCenterRepository.dateString
                    } else {
                        "1"
                    }
                }
            }
        }

        fun writeResponseToFile(destPath: String, fileName: String, body: ResponseBody): Observable<Int> {
            return Observable.create(ResponseBodyWriter(destPath, fileName, body))
        }
    }
}
