/*
 * Registers a ContentProvider under MediaStore's authority that answers every image query with one
 * PNG row in the materials folder, and records the SQL limit it was asked for. The test reads page
 * 0 of saved materials through StickerGalleryRepository. It expects the album entry first, then
 * that row as a MediaStore content URI built from its _ID.
 */
package com.sysalor.editor.repository.sticker

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import com.sysalor.material.bean.MaterialLoadSealed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The sticker panel's saved materials, read through the app's image service from MediaStore
 * (a provider among the tests answers for MediaStore).
 */
@RunWith(RobolectricTestRunner::class)
class StickerGalleryRepositoryTest {

    class SavedMaterials : ContentProvider() {
        override fun onCreate() = true
        /**
         * This Bundle overload is the one that receives paging arguments. It records the limit
         * string and delegates to the older overload, which ignores selection, arguments and sort.
         */
        override fun query(uri: Uri, projection: Array<out String>?, queryArgs: android.os.Bundle?, signal: android.os.CancellationSignal?): Cursor {
            limits.add(queryArgs?.getString("android:query-arg-sql-limit"))
            return query(uri, projection, null, null, null)
        }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val c = MatrixCursor(arrayOf(
                MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.RELATIVE_PATH
            ))
            // Values follow the column order above. _ID 7 is the id the test expects at the end of
            // the item's URI.
            c.addRow(arrayOf<Any?>(7L, "Materials", 1L, "image/png", "/sdcard/DCIM/ImageX/Materials/a.png", 10L, 4, 4, "a.png", "DCIM/ImageX/Materials/"))
            return c
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        /**
         * Kept in the companion so the provider instance Robolectric creates and the test read one
         * list. It is a CopyOnWriteArrayList because the query may run on a thread other than the
         * test's.
         */
        val limits = java.util.concurrent.CopyOnWriteArrayList<String?>()
    }

    @Test
    fun firstPageIsTheAlbumEntryThenTheSavedMaterials() {
        Robolectric.setupContentProvider(SavedMaterials::class.java, MediaStore.AUTHORITY)
        val items = StickerGalleryRepository.getInstance()
            .getAppMaterialsImage(arrayOf("DCIM/ImageX/Materials/"), 0, 30)
            .blockingFirst()
        // Offset 0 and a page size of 30 must reach the provider as the single limit string "30
        // offset 0".
        assertEquals(listOf("30 offset 0"), limits)
        // Page 0 holds the album entry plus the one MediaStore row, giving two items.
        assertEquals(2, items.size)
        assertEquals(StickerImageItemBean.ITEM_TYPE_GALLERY, items[0].itemType)
        assertEquals(StickerImageItemBean.ITEM_TYPE_URI_IMAGE, items[1].itemType)
        assertEquals(
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7),
            (items[1].materialLoadSealed as MaterialLoadSealed.UriMaterial).uri
        )
    }
}
