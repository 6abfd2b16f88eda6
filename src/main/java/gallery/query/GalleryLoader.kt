/*
 * Provides the gallery's image query. A shared loader holds the projection columns, and
 * queryImages wraps a GalleryImageQuery in an Observable that runs when subscribed. The projection
 * is built once in init and read by GalleryImageQuery for every column it fetches, so the two must
 * stay in step. countImages works on its own, counting images of the listed mime types in one
 * bucket with a direct query.
 */
package gallery.query

import io.reactivex.Observable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.work.impl.model.MultiModeHelper
import com.prirara.retouch.App
import mediaquery.SelectionHelper
import java.util.ArrayList
import java.util.Arrays

class GalleryLoader {

    companion object {

        @JvmField
        var instance: GalleryLoader? = null

        /** The shared loader, made on first use. */
        @JvmStatic
        fun getInstance(): GalleryLoader {
            // Double-checked: the lock is taken only while instance is null, and the inner check
            // stops two threads from each creating a loader.
            return instance ?: synchronized(GalleryLoader::class.java) {
                instance ?: GalleryLoader().also { instance = it }
            }
        }

        @JvmField
        val sharedHelper = MultiModeHelper(27)

        @JvmField
        val IMAGE_MIME_TYPES = arrayOf(
            "image/jpeg",
            "image/png",
            "image/webp",
            "image/jpg"
        )

        @JvmStatic
        fun countImages(app: App, uri: Uri, bucketId: String?): Int {
            // A null cursor, or one with no rows, leaves the count at 0. bucketId is bound through
            // toString, so null becomes the text "null".
            var count = 0
            val mimeTypes = IMAGE_MIME_TYPES
            // the bucket id is bound as the first selection argument, ahead of the mime types
            val selection = "(bucket_id = ?) and (" +
                    SelectionHelper.mimeTypeSelection(mimeTypes) + ")"
            val cur = app.contentResolver.query(uri, null, selection, arrayOf(bucketId.toString(), *mimeTypes), null)
            cur.use {
                if (cur != null && cur.moveToFirst()) {
                    count = cur.count
                }
            }
            return count
        }

    }

    private val projectionColumns: ArrayList<String>

    fun getProjectionColumns(): ArrayList<String> {
        return projectionColumns
    }

    init {
        val columnList = arrayListOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.DISPLAY_NAME
        )
        // RELATIVE_PATH exists only from Android 10, so older releases query without that column.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            columnList.add(MediaStore.Images.Media.RELATIVE_PATH)
        }
        projectionColumns = columnList

    }

    /**
     * 查询特定文件夹下的某一类型的图片，跳过 Android/Data/ 目录
     *
     * @param relativePath 需要查询的文件夹集合
     * @param mineType     需要查询的文件类型
     * @return 图片数据
     */
    fun queryImages(relativePath: Array<String?>, pageSize: Int, pageIndex: Int, vararg mineType: String): Observable<List<*>> {
        // Android/Data/ is excluded on every call, and mode 1 makes the query emit GalleryImage
        // lists.
        val list = arrayListOf("Android/Data/")
        val mimeTypes = Arrays.copyOf(mineType, mineType.size)
        return Observable.create(GalleryImageQuery(relativePath, mimeTypes, list, this, pageIndex, pageSize, 1))
    }

}
