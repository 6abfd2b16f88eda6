/*
 * Ends a material-picking activity. The public resultData takes the last package from ResultData
 * and posts change statuses when needed. It then returns the package to the caller as a
 * MaterialResult with RESULT_OK, or only finishes when nothing was selected.
 */
@file:JvmName("MaterialResultDataKt")

package com.sysalor.material.util

import android.app.Activity
import android.content.Intent
import com.sysalor.material.bean.MaterialResult
import com.sysalor.material.bean.db.MaterialPackageBean

/**
 * Only the package's first material bean supplies the bean id and picture; missing beans give
 * empty strings, and a null category becomes 0. With no package, the activity finishes without
 * calling setResult.
 */
private fun Activity.resultData(materialPackage: MaterialPackageBean?, isOnline: Boolean = false) {
    if (materialPackage != null) {
        resultData(
            this,
            MaterialResult(
                categoryId = materialPackage.categoryId ?: 0,
                themeId = materialPackage.themeId,
                themePackageId = materialPackage.themePackageId,
                materialDbBeanId = materialPackage.materialBeans?.get(0)?.id ?: "",
                pic = materialPackage.materialBeans?.get(0)?.pic ?: ""
            )
        )
    } else {
        this.finish()
    }
}

fun Activity.resultData(isOnline: Boolean = false) {
    // Change statuses are posted before the activity finishes, and only when more than one theme
    // was selected.
    if (ResultData.needChangeStatusToUpdate()) {
        ResultData.updateMaterialChangeStatusToUpdate()
    }
    if (ResultData.data.isNotEmpty()) {
        // Only the package selected last (the one pressed) is returned, as the result for the caller.
        resultData(ResultData.data.last(), isOnline)
    } else {
        resultData(null, false)
    }
}

/**
 * The result travels under the extra "material_result_data"; setResult must come before finish for
 * the caller to receive it.
 */
fun Activity.resultData(activity: Activity, materialResult: MaterialResult) {
    val resultIntent = Intent().apply {
        putExtra("material_result_data", materialResult)
    }
    setResult(Activity.RESULT_OK, resultIntent)
    finish()
}
