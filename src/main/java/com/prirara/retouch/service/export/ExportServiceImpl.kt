package com.prirara.retouch.service.export

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.sysalor.common.bean.EditorAnalysisBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.router.service.export.ExportService
import com.prirara.retouch.ui.activity.ExportActivity

/**
 * Every editing screen saves through here: the picture goes to BitmapCache.outputBitmap, where
 * ExportActivity reads it, and the request code is also the click position it reports under.
 */
class ExportServiceImpl : ExportService {

    override fun exportImage(activity: Activity, requestCode: Int, bitmap: Bitmap, analysisBean: EditorAnalysisBean?) {
        BitmapCache.outputBitmap = bitmap
        val intent = Intent(activity, ExportActivity::class.java)
        intent.putExtra("intent_click_position", requestCode)
        intent.putExtra("selectType", analysisBean)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun exportImage(activity: Activity, requestCode: Int, bitmap: Bitmap) {
        exportImage(activity, requestCode, bitmap, null)
    }

    /**
     * The picture already saved at imageUri opens in the export page; a Uri that cannot be read
     * opens nothing.
     */
    override fun exportImage(activity: Activity, requestCode: Int, imageUri: Uri, isTurbo: Boolean) {
        val bitmap = try {
            activity.contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return
        exportImage(activity, requestCode, bitmap, null)
    }

    override fun exportImage(activity: Activity, requestCode: Int, imageUri: Uri) {
        exportImage(activity, requestCode, imageUri, false)
    }

    /**
     * The animated result is already saved at videoUri, so it is handed to the system share sheet.
     */
    override fun exportDynamicVideo(activity: Activity, requestCode: Int, videoUri: Uri, templateId: String, isPicture: Boolean) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = if (isPicture) "image/*" else "video/*"
        intent.putExtra(Intent.EXTRA_STREAM, videoUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode)
    }
}
