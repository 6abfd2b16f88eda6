package com.sysalor.editor.view.editor

import java.io.File

/**
 * 创建项目文件夹（不存在时）
 *
 * @param projectPath [String] path
 */

fun createProjectFolder(projectPath: String) {
    // mkdirs also creates missing parents. Its result is ignored, so a failure is silent.
    val file = File(projectPath)
    if (!file.exists()) {
        file.mkdirs()
    }
}
