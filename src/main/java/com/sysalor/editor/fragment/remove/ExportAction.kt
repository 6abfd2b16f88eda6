/*
 * Shows the loading view, then on the IO dispatcher saves the edited image and keeps it on the
 * fragment. It writes the image to the URI's path when a URI exists, and passes it with the
 * clicked position to the export service. If save() returns null, nothing is stored or exported.
 */
package com.sysalor.editor.fragment.remove

import android.view.View
import com.sysalor.common.util.BitmapUtil
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportAction(private val fragment: MelnoTroFragment) {
    suspend operator fun invoke() {
        fragment.binding?.viewLoading?.root?.visibility = View.VISIBLE
        withContext(Dispatchers.IO) {
            fragment.removeView?.save()?.let {
                fragment.exportImageBitmap = it
                fragment.imageUri?.also { uri ->
                    BitmapUtil.saveBitmap(it, uri.path)
                }
                fragment.activity?.also { activity ->
                    ExportServiceWrap.exportImage(activity, fragment.clickPos(), it)
                }
            }
        }
        fragment.binding?.viewLoading?.root?.visibility = View.GONE
    }
}
