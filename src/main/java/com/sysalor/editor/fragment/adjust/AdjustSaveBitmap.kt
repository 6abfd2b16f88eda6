/*
 * Renders the GL image into the shared output bitmap, then stores the adjustment parameters,
 * reports RESULT_OK, hides the loader and finishes the activity.
 */
package com.sysalor.editor.fragment.adjust

import android.app.Activity
import android.content.Intent
import android.view.View
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.cache.ParamsCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveOutputBitmap(fragment: AdjustFragment) {
    BitmapCache.outputBitmap = fragment.binding?.glImage?.getGLImage()?.save()
    // Cache, view and activity calls run on the main thread after rendering finishes.
    withContext(Dispatchers.Main) {
        ParamsCache.adjustParams = fragment.adjustParams
        fragment.activity?.setResult(Activity.RESULT_OK, Intent())
        fragment.binding?.viewLoading?.root?.visibility = View.GONE
        fragment.activity?.finish()
    }
}
