/*
 * Loads the source bitmap on the IO dispatcher into the shared BitmapCache, then waits for the
 * edit frame's layout before doing more setup.
 */
package com.sysalor.editor.activity

import com.sysalor.editor.cache.BitmapCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReplaceBgActivity.initEditorViewBitmap() {
    BitmapCache.outputBitmap = withContext(Dispatchers.IO) {
        loadSourceBitmap()
    }

    // If binding or flEdit is null, no layout listener is registered.
    binding?.flEdit?.viewTreeObserver?.addOnGlobalLayoutListener(EditorViewLayoutListener(this))
}
