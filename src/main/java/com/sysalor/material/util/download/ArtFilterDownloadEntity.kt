package com.sysalor.material.util.download

import com.sysalor.common.util.FileUtil
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.util.log
import io.reactivex.Observable
import java.io.File

/**
 * Art-filter packages carry one file. It is downloaded like any single material; a ".zip"
 * archive is then unpacked beside itself and picBgImage names the unpacked folder
 * ("/d/style.zip" gives "/d/style"), while pic keeps the archive path.
 */
class ArtFilterDownloadEntity : MaterialDownloadEntity {
    init {
        log(msg = "下载：ArtFilterDownloadEntity")
    }

    override fun download(materialPackageBean: MaterialPackageBean, config: Config): Observable<Int> {
        return SingleDownload().download(materialPackageBean, config).doOnComplete {
            val data = materialPackageBean.materialBeans?.firstOrNull() ?: return@doOnComplete
            val path = data.pic ?: return@doOnComplete
            if (path.endsWith(".zip", ignoreCase = true) && File(path).isFile) {
                FileUtil.unZip(path)
                data.picBgImage = path.substring(0, path.length - ".zip".length)
            }
        }
    }
}
