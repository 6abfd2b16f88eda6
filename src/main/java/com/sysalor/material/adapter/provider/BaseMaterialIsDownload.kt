/*
 * Asks the material repository, on the IO dispatcher, whether a base package's pictures are
 * present, keyed by its theme id and an empty path.
 */
package com.sysalor.material.adapter.provider

import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.MaterialCenterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun baseMaterialIsDownload(bean: MaterialPackageBean): Boolean = withContext(Dispatchers.IO) {
    MaterialCenterRepository.dateString
    MaterialCenterRepository.hasMaterialPic(bean.themeId, "")
}
