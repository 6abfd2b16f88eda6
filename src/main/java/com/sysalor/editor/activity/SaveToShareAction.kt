package com.sysalor.editor.activity

import android.view.View
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.view.ptu.PTuView
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renders the edited image, writes it to the intent's target path if one is given
 * and hands it to the export service.
 */
internal suspend fun PSActivity.saveToShare(ptuView: PTuView) {
    binding?.viewLoading?.root?.visibility = View.VISIBLE
    // Rendering and the optional file write both run on IO, and the result is kept in ptuBitmap.
    ptuBitmap = withContext(Dispatchers.IO) {
        ptuView.save().apply {
            // Without a data uri, nothing is written to disk and only the export runs.
            intent.data?.let {
                BitmapUtil.saveBitmap(this, it.path)
            }
        }
    }
    ptuBitmap?.let {
        ExportServiceWrap.exportImage(this, 10123, it)
    }
    binding?.viewLoading?.root?.visibility = View.GONE
}
