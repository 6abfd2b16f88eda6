/*
 * Finishes an edit by rendering the editor. When the click position is 101139, the rendered bitmap
 * goes to the export service. Any other position stores the bitmap in BitmapCache and finishes the
 * activity with RESULT_OK. Both paths hide the loading view on the main thread.
 */
package com.sysalor.editor.fragment.graffiti

import android.app.Activity
import android.view.View
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitTopViewCoroutine(
    private val fragment: GraffitiFragment
) {
    suspend fun run() {
        if (fragment.clickPos == 101139) {
            // Export runs only when the activity, the editor and the rendered bitmap are all
            // non-null; if an image URI is present, the bitmap is also saved to its path first.
            fragment.activity?.let { activity ->
                fragment.editorView?.let { editor ->
                    editor.save()?.let { result ->
                        fragment.imageUri?.let { imageUri ->
                            BitmapUtil.saveBitmap(result, imageUri.path)
                        }
                        ExportServiceWrap.exportImage(
                            activity,
                            101139,
                            result
                        )
                    }
                }
            }
            withContext(Dispatchers.Main) {
                fragment.binding?.viewLoading?.root?.visibility = View.GONE
            }
        } else {
            BitmapCache.outputBitmap = fragment.editorView?.save()
            withContext(Dispatchers.Main) {
                fragment.activity?.setResult(Activity.RESULT_OK)
                fragment.binding?.viewLoading?.root?.visibility = View.GONE
                fragment.activity?.finish()
            }
        }
    }
}
