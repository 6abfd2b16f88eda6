/*
 * Renders the editor into tempBitmap, saves it to the origin URI's path, then exports it with
 * clickPos. Nothing is saved or exported when rendering yields null.
 */
package com.sysalor.editor.activity

import android.net.Uri
import com.sysalor.common.util.BitmapUtil
import com.sysalor.router.service.export.wrap.ExportServiceWrap

internal fun ReplaceBgActivity.saveReplaceBgImage() {
    tempBitmap = editorView?.save(isDefaultBackground)
    tempBitmap?.let { bitmap ->
        (intent.getParcelableExtra<Uri>("extra_origin_image_uri") ?: intent.data)?.let { originImageUri ->
            BitmapUtil.saveBitmap(bitmap, originImageUri.path)
        }
        ExportServiceWrap.exportImage(this, clickPos, bitmap)
    }
}
