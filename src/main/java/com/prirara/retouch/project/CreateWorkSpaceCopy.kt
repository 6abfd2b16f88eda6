/*
 * Copies an image URI into a new timestamped folder under the project workspace as preview.png,
 * returning whatever the copy helper returns.
 */
package com.prirara.retouch.project

import android.content.Context
import android.net.Uri
import com.sysalor.common.util.copyImageUriToInternalDirectory
import java.io.File

/**
 * 复制预览图到工作区
 */
fun copyPreviewImage(context: Context, imageUri: Uri): String? {
    val workSpacePath = "${ProjectWorkspace.workSpacePath}${File.separator}${System.currentTimeMillis()}"
    val file = File(workSpacePath)
    if (!file.exists()) {
        file.mkdirs()
    }
    return copyImageUriToInternalDirectory(context, imageUri, workSpacePath, "preview.png")
}
