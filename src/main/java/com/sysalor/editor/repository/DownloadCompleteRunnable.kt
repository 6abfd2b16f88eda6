/*
 * An RxJava Action that, when run, marks a material item as no longer downloading and its package
 * as downloaded. The script value given at construction picks the variant, and only
 * SCRIPT_SERVICE_FINISH_IMAGE also reports an analytics event for the finished download.
 */
package com.sysalor.editor.repository

import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.resToString
import com.sysalor.editor.R
import com.sysalor.editor.bean.MaterialDataItemBean
import com.brarazo.gles.GLLib
import io.reactivex.functions.Action

internal class DownloadCompleteRunnable(
    private val materialDataItem: MaterialDataItemBean,
    private val script: Int // 脚本
) : Action {

    companion object {
        /**
         * 更改为已下载状态
         */
        const val SCRIPT_SERVICE_START_IMAGE = 0

        /**
         * 更改下载完成的状态并上报下载事件
         */
        const val SCRIPT_SERVICE_FINISH_IMAGE = 1
    }

    /**
     * Every branch clears isDownloading and sets isDownload; the first two branches skip the
     * package update when materialPackageBean is null, while the else branch requires it to be
     * non-null.
     */
    override fun run() {
        when (script) {
            SCRIPT_SERVICE_START_IMAGE -> {
                materialDataItem.isDownloading = false
                materialDataItem.materialPackageBean?.isDownload = true
            }
            SCRIPT_SERVICE_FINISH_IMAGE -> {
                materialDataItem.isDownloading = false // 更新正在下载的状态
                materialDataItem.materialPackageBean?.isDownload = true
                // The event is sent only when themeId is non-null, and a null categoryId is sent
                // as an empty string.
                materialDataItem.materialPackageBean?.themeId?.let {
                    GLLib.context.enjoyEventReport(
                        resToString(R.string.anal_material_download),
                        it,
                        "${materialDataItem.materialPackageBean?.categoryId ?: ""}"
                    )
                }
            }
            else -> {
                materialDataItem.isDownloading = false // 更新正在下载的状态
                materialDataItem.materialPackageBean!!.isDownload =
                    true
            }
        }
    }
}
