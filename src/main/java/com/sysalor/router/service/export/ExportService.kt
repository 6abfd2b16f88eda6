/*
 * Four exportImage overloads take a Bitmap or an image Uri, with an analysis bean, a turbo flag or
 * nothing extra; exportDynamicVideo takes a video Uri and a template id; every call carries an
 * Activity and a requestCode.
 */
package com.sysalor.router.service.export

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import com.sysalor.common.bean.EditorAnalysisBean

interface ExportService {

    fun exportImage(activity: Activity, requestCode: Int, bitmap: Bitmap, analysisBean: EditorAnalysisBean?)

    fun exportImage(activity: Activity, requestCode: Int, imageUri: Uri, isTurbo: Boolean)

    fun exportDynamicVideo(activity: Activity, requestCode: Int, videoUri: Uri, templateId: String, isPicture: Boolean)

    fun exportImage(activity: Activity, requestCode: Int, bitmap: Bitmap)

    fun exportImage(activity: Activity, requestCode: Int, imageUri: Uri)
}
