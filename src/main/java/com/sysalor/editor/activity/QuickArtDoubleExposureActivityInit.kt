/*
 * Decodes the base and blend bitmaps on the IO dispatcher one after the other, then builds the
 * double-exposure view.
 */
package com.sysalor.editor.activity

import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.bean.IntentExtra
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun QuickArtDoubleExposureActivity.loadBitmaps() {
    setTopBarVisible(false)
    // A value that is not a GalleryImage becomes null, which makes the base bitmap null too.
    galleryImage = IntentExtra.getBundle()["image_bean"] as? GalleryImage

    baseBitmap = withContext(Dispatchers.IO) { decodeGalleryBitmap() }
    blendBitmap = withContext(Dispatchers.IO) { decodeDefaultBitmap() }

    loadDoubleExpView()
}
