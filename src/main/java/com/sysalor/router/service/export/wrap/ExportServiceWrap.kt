/*
 * Forwards image and dynamic-video export requests to an ExportService implementation loaded
 * through AutoServiceUtil, so callers need no compile-time link to the module that implements it.
 * Every method reaches the service through a safe call. If loading yields null, each request is
 * dropped without error: no export runs, and the calling activity never sees a result for its
 * requestCode.
 */
package com.sysalor.router.service.export.wrap

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import com.sysalor.common.bean.EditorAnalysisBean
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.export.ExportService

object ExportServiceWrap {

    /**
     * Loaded once, on first access to this object. It stays nullable, and each wrapper method
     * checks it before forwarding.
     */
    private val exportService =
        AutoServiceUtil.load(ExportService::class.java)

    fun exportImage(
        activity: Activity,
        requestCode: Int,
        bitmap: Bitmap,
        analysisBean: EditorAnalysisBean?
    ) {
        exportService?.exportImage(
            activity,
            requestCode,
            bitmap,
            analysisBean
        )
    }

    /**
     * Passes isTurbo through unchanged; what it changes is up to the loaded service.
     */
    fun exportImage(context: Activity, requestCode: Int, imageUri: Uri, isTurbo: Boolean) {
        exportService?.exportImage(
            context,
            requestCode,
            imageUri,
            isTurbo
        )
    }

    fun exportDynamicVideo(
        context: Activity,
        requestCode: Int,
        videoUri: Uri,
        templateId: String,
        isPicture: Boolean
    ) {
        exportService?.exportDynamicVideo(
            context,
            requestCode,
            videoUri,
            templateId,
            isPicture
        )
    }

    fun exportImage(activity: Activity, requestCode: Int, bitmap: Bitmap) {
        exportService?.exportImage(
            activity,
            requestCode,
            bitmap
        )
    }

    fun exportImage(activity: Activity, requestCode: Int, imageUri: Uri) {
        exportService?.exportImage(
            activity,
            requestCode,
            imageUri
        )
    }
}
