package com.sysalor.editor.replacesky.activity

import android.app.Activity
import android.content.Intent
import com.sysalor.common.bean.EditorAnalysisBean
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.router.service.export.wrap.ExportServiceWrap

class ExportSaveBlock(private val activity: ReplaceSkyActivity) {
    fun run() {
        // Nothing is saved or exported if the view is gone or save returns null.
        val skyView = activity.skyView ?: return
        val result = skyView.save() ?: return
        // From the editor, the bitmap goes back through BitmapCache with RESULT_OK and the tab
        // key. Otherwise it is written to imageUri's path and exported.
        if (ReplaceSkyActivity.fromEditor) {
            BitmapCache.outputBitmap = result
            activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("selectType", activity.lastTabKey) })
            activity.finish()
        } else {
            activity.imageUri?.let { BitmapUtil.saveBitmap(result, it.path) }
            ExportServiceWrap.exportImage(activity, ReplaceSkyActivity.clickPos, result,
                EditorAnalysisBean().apply {
                    eventMaterialId = activity.sourcePath
                    eventMaterialType = activity.lastMaterialKey
                })
        }
    }
}
