/*
 * Hides the loading overlay, then, if a saved image URI is present, checks it with
 * UriExistenceCheck on the IO dispatcher and launches the export service only when that check
 * passes.
 */
package com.sysalor.editor.fragment.clipboard

import android.net.Uri
import android.view.View
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveExportImage(
    private val fragment: ClipboardFragment,
    private val uri: Ref.ObjectRef<Uri?>,
) {
    suspend operator fun invoke() {
        // The overlay is hidden first so it clears even when export is skipped.
        fragment.binding?.viewLoading?.root?.visibility = View.GONE

        if (null == uri.element) return

        val isExists = withContext(Dispatchers.IO) {
            UriExistenceCheck(
                uri = uri.element!!,
                fragment = fragment,
            ).check()
        }
        if (isExists) {
            ExportServiceWrap.exportImage(fragment.requireActivity(), 10089, uri.element!!, false)
        }
    }
}
