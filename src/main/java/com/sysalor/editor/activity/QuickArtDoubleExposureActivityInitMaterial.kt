/*
 * Applies a picked material as the blend layer: decode it off the main thread, reject unusable
 * bitmaps, report analytics, then update the mask, stored bitmap and view.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import com.sysalor.common.analytics.addMaterialAnal
import com.sysalor.common.analytics.analysisMaterial
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.material.util.MaterialCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 应用素材
 */
suspend fun QuickArtDoubleExposureActivity.applyMaterial(bean: IMaterialBean) {
    val bitmap = withContext(Dispatchers.IO) { decodeMaterialBitmap(bean) }

    // A null or unusable bitmap returns early, so nothing is reported and the current blend stays.
    if (bitmap == null || !BitmapUtil.isUseful(bitmap)) {
        return
    }

    addMaterialAnal(MaterialCategory.DOUBLE_EXPOSURE.getName(), bean.categoryId, bean.themeId, true)

    analysisMaterial(bean.themeId, 4)

    // The ids are stored as strings and passed to the display report below.
    savedPath = "" + bean.themeId
    savedTitle = "" + bean.categoryId

    enjoyEventReport(
        R.string.anal_material_display.resToString(),
        savedPath,
        savedTitle
    )

    mode = bean.adLock

    updateIvMask(bitmap)
    blendBitmap = bitmap
    // doubleExposureView may be null, but blendBitmap has already changed.
    doubleExposureView?.updateMaterialBitmap(bitmap)
}
