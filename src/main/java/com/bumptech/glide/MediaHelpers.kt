package com.bumptech.glide

import android.content.Context
import android.webkit.MimeTypeMap
import app.editor.export.EditorEngine
import com.prirara.retouch.App
import com.sysalor.common.analytics.analysis
import java.util.Locale

/**
 * Shared helpers of the material and video parts: the engine now exporting, analytics events,
 * material download statistics and the media kind of a path.
 */
object MediaHelpers {

    /** The editor engine of the export now running, if any. */
    @JvmField
    var exportingEngine: EditorEngine? = null

    /** Reports the string resources joined with "_" as one event. */
    @JvmStatic
    fun reportResEvent(context: Context, vararg stringResIds: Int) = context.analysis(*stringResIds)

    /** Reports the texts joined with "_" as one event. */
    @JvmStatic
    fun reportEvent(context: Context, vararg events: String) = context.analysis(*events)

    /** Counts a started material download, keyed "<package id>_<category>". */
    @JvmStatic
    fun countDownloadStart(categoryId: Int, packageId: String) =
        App.instance.analysis("素材下载统计", "开始", "${packageId}_$categoryId")

    /** Counts a finished material download, keyed "<package id>_<category>". */
    @JvmStatic
    fun countDownloadSuccess(categoryId: Int, packageId: String) =
        App.instance.analysis("素材下载统计", "成功", "${packageId}_$categoryId")

    private fun mimeType(path: String?): String {
        if (path.isNullOrEmpty()) {
            return ""
        }
        val extension = MimeTypeMap.getFileExtensionFromUrl(path).ifEmpty {
            path.substringAfterLast('.', "")
        }.lowercase(Locale.ROOT)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""
    }

    /** Whether the path names an image file. */
    @JvmStatic
    fun isImagePath(path: String?): Boolean = mimeType(path).startsWith("image/")

    /** Whether the path names a video file. */
    @JvmStatic
    fun isVideoPath(path: String?): Boolean = mimeType(path).startsWith("video/")
}
