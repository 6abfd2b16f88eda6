/*
 * Loads the chosen gallery image as the editing material and refreshes ptuView and the main
 * fragment. Decoding runs on IO only when the shared holder lacks a usable bitmap, so later calls
 * reuse it; the view and fragment are then updated on the caller's dispatcher.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.extensions.isUseful
import com.sysalor.common.util.decodeBitmap
import com.sysalor.editor.bean.PsAddPhotoBean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateAddPhotoMaterial(
    activity: PSActivity,
    materialBitmap: Ref.ObjectRef<Bitmap?>,
    galleryImage: GalleryImage,
    data: PsAddPhotoBean,
) {
    withContext(Dispatchers.IO) {
        if (!materialBitmap.element.isUseful()) {
            // The result goes into both the Ref, which the caller sees, and data.bitmap.
            materialBitmap.element = decodeBitmap(activity, galleryImage)
            data.bitmap = materialBitmap.element
        }
    }
    // If decoding gave null, switchMaterial is skipped but the fragment state below is still
    // updated.
    materialBitmap.element?.let { bitmap ->
        activity.ptuView?.switchMaterial(
            bitmap,
            data.auxHLines,
            data.auxVLines
        )
    }
    activity.mainFragment?.isStickImage = galleryImage.isSticker
    // normalStatus receives whether ptuView currently holds a usable sticker.
    activity.mainFragment?.normalStatus(activity.ptuView?.sticker.isUseful())
}
