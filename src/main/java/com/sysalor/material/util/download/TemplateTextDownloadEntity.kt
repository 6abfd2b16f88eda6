/*
 * Downloads a template-text package through SingleDownload, then unzips the saved archive on the
 * main thread after SingleDownload's own completion step. It then points the first material's
 * picBgImage at the first entry of the extracted folder.
 */
package com.sysalor.material.util.download

import io.reactivex.Observable
import android.annotation.SuppressLint
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.common.util.FileUtil
import java.io.File

class TemplateTextDownloadEntity : MaterialDownloadEntity {

    @SuppressLint("CheckResult")
    override fun download(
        materialPackageBean: MaterialPackageBean,
        config: Config
    ): Observable<Int> {
        val destPath =
            MaterialDownloadManager.getDestFolderFileByCategoryId(materialPackageBean.categoryId ?: 0)?.absolutePath + File.separator
        // These are the same destPath and fileName that SingleDownload computes, so fileDir names
        // the archive it wrote.
        val fileName = FileUtil.getFileName(materialPackageBean.materialBeans?.get(0)?.pic)

        return SingleDownload().download(materialPackageBean,config)
            .doOnComplete {

                val fileDir = destPath + fileName
                FileUtil.unZip(fileDir)
                val unzipFolderPath = fileDir.replace(".zip", "")
                val list = File(unzipFolderPath).list()
                if (list != null && list.isNotEmpty()) {
                    // File.list has no guaranteed order. For example, /t/tpl.zip with one entry a
                    // gives /t/tpl/a. A missing or empty folder leaves picBgImage unchanged.
                    val unzipFolderName = list[0]
                    materialPackageBean.materialBeans?.get(0)?.picBgImage =
                        unzipFolderPath + File.separator + unzipFolderName
                }
            }
    }
}
