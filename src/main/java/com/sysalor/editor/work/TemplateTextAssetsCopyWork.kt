/*
 * Background WorkManager job that copies each entry under the bundled templatetext asset folder
 * for the current region into a templateText folder under the downloads directory, resolved
 * through MaterialDownloadManager, then reports success.
 */
package com.sysalor.editor.work

import android.content.Context
import android.os.Environment
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.sysalor.common.BaseContext
import com.sysalor.common.util.AssetsUtil
import com.sysalor.material.util.download.MaterialDownloadManager
import java.io.File

class TemplateTextAssetsCopyWork(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // BaseContext.isGlobal picks the "gp" subfolder; otherwise "cn" is used.
        val dir = if (BaseContext.isGlobal) "gp" else "cn"
        val array = applicationContext.assets.list("templatetext/$dir")
        array?.forEach {
            // Each entry keeps its own name at the destination, so templatetext/cn/abc is copied
            // to the destination folder path plus a separator and "abc".
            AssetsUtil.copyAssetsDirToPhone(
                applicationContext, "templatetext/${dir}/$it",
                MaterialDownloadManager.getDestFolderFile(
                    Environment.DIRECTORY_DOWNLOADS,
                    "templateText"
                )?.absolutePath + File.separator + it
            )
        }
        // A null asset list copies nothing, and this job never returns failure or retry.
        return Result.success()
    }
}
