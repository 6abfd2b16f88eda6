/*
 * Builds filesDir/project from the editor library context and passes it to FileUtil for deletion.
 */
package com.sysalor.editor.activity

import com.sysalor.common.util.FileUtil
import com.sysalor.editor.EditorLib
import java.io.File

/**
 * 删除保存的工程文件
 */
fun EditorActivity.clearProjectFiles() {
    FileUtil.deleteFile("${EditorLib.context.filesDir.absolutePath}${File.separator}project")
}
