/*
 * Deletes a directory tree from the bottom up and returns whether everything was removed.
 */
package com.sysalor.editor.util

import java.io.File

class FileUtil {
    companion object {
        /**
         * 删除文件夹以及目录下的文件
         * @param folderPath 被删除文件目录
         */
        @JvmStatic
        fun deleteDirectory(folderPath: String): Boolean {
            val dirFile = File(folderPath)
            if (dirFile.exists() && dirFile.isDirectory) {
                val files = dirFile.listFiles()
                //遍历删除文件夹下的所有文件(包括子目录)
                if (null != files && files.isNotEmpty()) {
                    for (file in files) {
                        // The first child that can't be deleted stops the walk with false, and the
                        // rest stay in place.
                        if (!deleteDirectory(file.absolutePath)) {
                            return false
                        }
                    }
                }
            }
            // A plain file skips the listing and is deleted directly.
            return dirFile.delete()
        }
    }
}
