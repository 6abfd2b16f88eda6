/*
 * Deletes the "project-replace-bg" entry inside the app's internal files directory, resolved
 * through EditorLib's shared context.
 */
package com.sysalor.editor.activity

import com.sysalor.common.util.FileUtil
import com.sysalor.editor.EditorLib
import java.io.File

internal fun ReplaceBgActivity.deleteReplaceBgProjectFiles() {
    FileUtil.deleteFile(
        EditorLib.context.filesDir.absolutePath
                + File.separator
                + "project-replace-bg"
    )
}
