/*
 * Checks on the IO dispatcher whether a font package is present, passing the repository its theme
 * id and its first material's picture path.
 */
package com.sysalor.material.adapter.provider

import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.MaterialCenterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fontMaterialIsDownload(item: MaterialPackageBean): Boolean = withContext(Dispatchers.IO) {
    MaterialCenterRepository.dateString
    // A null list, an empty list or a null first pic all become an empty path.
    val picPath = item.materialBeans?.getOrNull(0)?.pic ?: ""
    MaterialCenterRepository.hasMaterialPic(item.themeId, picPath)
}
