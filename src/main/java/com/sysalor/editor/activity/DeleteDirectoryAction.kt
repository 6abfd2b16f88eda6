package com.sysalor.editor.activity

import com.sysalor.editor.view.ptu.util.PTuUtil

/** Removes the working directory when the activity is destroyed. */
internal suspend fun deleteWorkDirectory(path: String) {
    // This is a suspend function, so it must be called from a coroutine.
    PTuUtil.deleteDirectory(path)
}
