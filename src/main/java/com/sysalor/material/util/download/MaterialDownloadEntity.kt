package com.sysalor.material.util.download

import com.sysalor.material.bean.db.MaterialPackageBean
import io.reactivex.Observable

/**
 * One way of downloading a material package; emits the download progress.
 */
interface MaterialDownloadEntity {

    fun download(materialPackageBean: MaterialPackageBean, config: Config): Observable<Int>
}
