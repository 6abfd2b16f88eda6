/*
 * Checks on the IO dispatcher whether a template-text package is present, pairing the package's
 * theme id with the picture of a separately passed material record.
 */
package com.sysalor.material.adapter.provider

import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.MaterialCenterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun templateTextIsDownload(item: MaterialPackageBean, materialDbBean: MaterialDbBean): Boolean = withContext(
    Dispatchers.IO) {
    MaterialCenterRepository.dateString
    // A null pic is passed on as an empty path, never as null.
    MaterialCenterRepository.hasMaterialPic(item.themeId, materialDbBean.pic?:"")
}
