/*
 * Deletes the project-add entry under the app's internal files directory.
 */
package com.sysalor.editor.fragment.atmosphere

import com.sysalor.common.util.FileUtil
import com.sysalor.editor.EditorLib
import java.io.File

fun deleteProjectAddFile() {
    FileUtil.deleteFile(
        "${EditorLib.getContext().filesDir.absolutePath}${File.separator}project-add"
    )
}
