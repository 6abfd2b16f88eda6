/*
 * A FilenameFilter whose test depends on script: with SCRIPT_IGNORE_FILES a name passes only if it
 * is absent from the given list, and with any other value it passes only if it is one of the
 * repository's themeIds.
 */
package com.sysalor.editor.repository

import com.sysalor.editor.repository.text.TemplateTextMaterialRepository
import java.io.File
import java.io.FilenameFilter

internal class MaterialFileFilter(
    private val filterTarget: Any,
    private val script: Int // 脚本
) : FilenameFilter {
    companion object {
        /**
         * 过滤掉列表中已有的文件名
         */
        const val SCRIPT_IGNORE_FILES = 0
    }

    /**
     * filterTarget is cast on every call, so a target of the wrong type for the script throws
     * ClassCastException.
     */
    override fun accept(dir: File, name: String): Boolean {
        when (script) {
            SCRIPT_IGNORE_FILES -> {
                return !(filterTarget as List<String?>).contains(name)
            }
            else -> {
                // 只保留主题 id 列表中的文件名
                return (filterTarget as TemplateTextMaterialRepository).themeIds.contains(name)
            }
        }
    }
}
