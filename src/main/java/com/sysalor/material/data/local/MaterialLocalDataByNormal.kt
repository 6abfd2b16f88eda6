/*
 * Gives synchronous access to material package rows, returning them as Gson JSON strings instead
 * of LiveData. Reads go straight to the repository or DAO and return on the calling thread. Writes
 * pass lists to the database repository's savePackages.
 */
package com.sysalor.material.data.local

import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.MaterialCenterRepository
import com.sysalor.material.repositorys.material.MaterialDbRepository
import com.google.gson.Gson

class MaterialLocalDataByNormal {
    companion object {
        val instance by lazy { MaterialLocalDataByNormal() }
    }

    /**
     * The elvis return makes a missing package give "" rather than Gson's "null".
     */
    fun getMaterialPackageBeanByThemeId(themeId: String, pic: String = ""): String? {
        MaterialCenterRepository.Companion
        return Gson().toJson(
            MaterialCenterRepository.getMaterialPackageBeanByThemeId(
                themeId,
                pic
            ) ?: return ""
        )
    }

    fun getMaterialPackageBeans(categoryIds: List<Int>): String {
        return Gson().toJson(
            MaterialDbRepository.instance.database.materialPackageDao()
                .getPackagesByCategories(categoryIds)
        )
    }

    /**
     * insertMaterial and updateMaterial differ only in the covered flag, which updateMaterial
     * always passes as false.
     */
    fun insertMaterial(materialPackageBean: List<MaterialPackageBean>, covered: Boolean = false) {
        return MaterialDbRepository.instance.savePackages(materialPackageBean, covered)
    }

    fun updateMaterial(materialPackageBean: List<MaterialPackageBean>) {
        MaterialDbRepository.instance.savePackages(materialPackageBean, false)
    }

    fun getMaterialPackageBeans(categoryId: Int): String {
        return getMaterialPackageBeans(listOf(categoryId))
    }

    /**
     * Converts the 1-based page into an offset, for example page 2 with pageSize 10 skips 10 rows.
     */
    fun getMaterialPackageBeans(
        categoryIds: List<Int>,
        adLocks: List<Int>,
        page: Int,
        pageSize: Int
    ): String {
        return Gson().toJson(
            MaterialDbRepository.instance
                .getPackagesByCategoryIds(categoryIds, adLocks, (page - 1) * pageSize, pageSize)
        )
    }
}
