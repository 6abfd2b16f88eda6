package com.sysalor.material.util.download

import io.reactivex.Observable
import android.annotation.SuppressLint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.sysalor.editor.api.RetouchApiCallbacks
import com.sysalor.material.api.MaterialApi2
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.common.util.FileUtil
import com.sysalor.material.util.isVipMaterial
import com.sysalor.material.util.log
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * Downloads every material of a package in parallel and reports progress as a percentage.
 */
class MultipleDownLoad: MaterialDownloadEntity {
    init {
        log(msg = "下载：MultipleDownLoad")
    }

    @SuppressLint("RxLeakedSubscription")
    override fun download(
        materialPackageBean: MaterialPackageBean,
        config: Config
    ): Observable<Int> {
        var size = 1
        materialPackageBean.materialBeans?.let {
            size = it.size
        }
        val destPath =
            MaterialDownloadManager.getDestFolderFileByCategoryId(materialPackageBean.categoryId ?: 0)?.absolutePath + File.separator

        // Each material becomes its own stream. Progress is finished / size * 100, so with 3
        // materials the first to finish gives 33 and the last to finish gives 100.
        val completed = AtomicInteger(0)
        val list: List<Observable<Int>>? = materialPackageBean.materialBeans?.mapIndexed { index, data ->
            val fileName = FileUtil.getFileName(data.pic)
            val urlPath = data.pic ?: ""
            val saveFileName = "${destPath}$fileName"
            log(msg = "素材下载：$urlPath")
            MaterialApi2.getApiService().downLoadFile(urlPath).flatMap {
                // Writes the body to saveFileName and emits that path.
                @Suppress("UNCHECKED_CAST")
                RetouchApiCallbacks(saveFileName, 4).apply(it) as Observable<String>
            }.map {
                // pic is overwritten in place with the value emitted after saving, so the caller's
                // bean no longer holds the remote URL.
                data.pic = it
                // vip素材给免费使用期
                if (data.isVipMaterial()) {
                    data.freePeriodDate = if (config.isGiveFreeUseDate) {
                        MaterialCenterRepository.dateString
                    } else {
                        "1"
                    }
                }
                (completed.incrementAndGet().toDouble() / size * 100).toInt()
            }
        }

        // merge subscribes to all downloads at once, so results arrive in completion order; the
        // percentage counts finished downloads and only increases.
        return Observable.merge(list).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
