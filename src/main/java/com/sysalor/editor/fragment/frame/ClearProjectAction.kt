/*
 * Suspend action that clears the editor project, deletes the project path, stores a framed
 * snapshot in BitmapCache, then finishes the screen on the main thread.
 */
package com.sysalor.editor.fragment.frame

import com.sysalor.common.util.FileUtil
import com.sysalor.editor.cache.BitmapCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ClearProjectAction(
    private val fragment: FrameFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.editorView?.clearProject()
        FileUtil.deleteFile(fragment.projectPath)
        // Null when editorView is already null.
        BitmapCache.outputBitmap = fragment.editorView?.saveWithFrame()
        withContext(Dispatchers.Main, TopViewFinishAction(fragment))
    }
}
