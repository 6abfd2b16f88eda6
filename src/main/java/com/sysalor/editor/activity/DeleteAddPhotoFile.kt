/*
 * Deletes the file at deletePath through FileUtil.deleteFile.
 */
package com.sysalor.editor.activity

import com.sysalor.common.util.FileUtil

internal fun deleteAddPhotoFile(deletePath: String?) {
    FileUtil.deleteFile(deletePath)
}
