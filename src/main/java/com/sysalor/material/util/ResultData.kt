/*
 * Holds the packages picked during one material session as process-wide state. addResultData keeps
 * at most one package per themeId, and statusList maps each themeId to the category it was added
 * under. resultData reads data.last() and the status helpers; clearResultData empties both
 * collections.
 */
package com.sysalor.material.util

import androidx.work.d0_2
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.service.MaterialCenterLocalDataRepository

object ResultData {

    var data: MutableList<MaterialPackageBean> = mutableListOf()
    var statusList: HashMap<String, Int> = hashMapOf()

    /**
     * 添加结果数据，相同 themeId 的旧数据会被替换
     */
    fun addResultData(categoryId: Int, materialPackage: MaterialPackageBean?) {
        materialPackage?.let {
            // A package with the same themeId is removed and added again at the end, so the list
            // stays in selection order. Adding A (theme 1), B (theme 2), then A2 (theme 1) leaves
            // [B, A2] and two statusList entries.
            val iterator = data.firstOrNull { p -> p.themeId == it.themeId }
            iterator?.let { p ->
                data.remove(p)
                statusList.remove(p.themeId)
            }

            data.add(materialPackage)
            statusList[materialPackage.themeId] = categoryId
        }
        // Runs even when materialPackage is null, logging the unchanged list.
        data.forEach {
            log("ResultData", "${it.themeId} ${it.themePackageDescription}")
        }
    }

    fun clearResultData() {
        data.clear()
        statusList.clear()
    }

    fun getMaterialRequestData(): MaterialResult {
        // Uses the first, earliest kept package, unlike resultData, which uses the last; first()
        // throws NoSuchElementException when the list is empty.
        return data.first().let {
            MaterialResult(
                categoryId = it.categoryId ?: 0,
                themeId = it.themeId,
                themePackageId = it.themePackageId,
                materialDbBeanId = it.materialBeans?.get(0)?.id ?: "",
                pic = it.materialBeans?.get(0)?.pic ?: ""
            )
        }
    }
    fun needChangeStatusToUpdate(): Boolean {
        // True once packages with more than one distinct themeId are held.
        return statusList.size > 1
    }

    fun updateMaterialChangeStatusToUpdate() {
        // The category is the first id in d0_2.materialOptions, or 0 when any part is missing. A
        // normal status is posted first, then the update status for that category.
        val categoryId = d0_2.materialOptions?.categoryIds?.firstOrNull() ?: 0
        MaterialCenterLocalDataRepository.getInstance()
            .postMaterialChange(MaterialChangeStatus.NormalStatus())
        MaterialCenterLocalDataRepository.getInstance()
            .postMaterialChange(MaterialChangeStatus.UpdateStatus(categoryId))
    }
}
