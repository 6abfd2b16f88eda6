/*
 * Runs as a suspend extension on PSActivity. Decoding is moved to the IO dispatcher, while saving
 * and wrapping are not wrapped in withContext and run in the caller's context. Only the list
 * refresh is switched to the main thread.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.sysalor.common.bean.GalleryImage
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.saveImageToInternalDirectoryPath
import com.sysalor.editor.bean.PsAddPhotoBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Decodes the picked image, stores a PNG copy in the internal "psAddPhoto" folder
 * and adds it to the activity's list of added photos.
 */
internal suspend fun PSActivity.addPhoto(uri: Uri) {
    // A null result ends the call silently, with nothing saved or added.
    val bitmap = withContext(Dispatchers.IO) {
        BitmapUtil.decodeUriAndCorrectDirection(this@addPhoto, uri)
    }
    if (bitmap != null) {
        try {
            val bean = PsAddPhotoBean()
            val path = saveImageToInternalDirectoryPath(
                application,
                "${Environment.DIRECTORY_DCIM}${File.separator}psAddPhoto",
                bitmap,
                Bitmap.CompressFormat.PNG,
                100
            )
            delay(500L)
            val galleryImage = GalleryImage().apply {
                // getUriForFile throws IllegalArgumentException when the saved path is outside the
                // roots configured for this authority, and the catch below then drops the photo.
                this.uri = FileProvider.getUriForFile(
                    this@addPhoto,
                    "${packageName}.fileprovider",
                    File(path)
                )
                this.path = path
            }
            bean.galleryImage = galleryImage
            bean.bitmap = bitmap
            // The add comes before the refresh so that updateAddPhotoList sees the new entry.
            addPhotoList.add(bean)
            withContext(Dispatchers.Main) {
                updateAddPhotoList()
            }
        } catch (e: Throwable) {
            // Failures before the add are only logged, and the list stays unchanged.
            e.printStackTrace()
        }
    }
}
