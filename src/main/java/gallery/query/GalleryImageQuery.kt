/*
 * Runs one paged MediaStore image query each time an Observable built on it is subscribed, and
 * emits the whole page as a single list followed by completion. The constructor fixes the folders,
 * mime types, excluded folders, page and mode, and subscribe picks the result shape from mode.
 * Both paths build the same WHERE clause from SelectionHelper and bind arguments in clause order.
 * Both read the columns named by the loader's projection and sort by _ID descending. A failed
 * query goes to onError, and a null cursor yields an empty list.
 */
package gallery.query

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import com.sysalor.common.util.FileUtil
import com.google.common.io.b_2
import com.prirara.retouch.App
import com.prirara.retouch.bean.gallery.GalleryImage
import mediaquery.SelectionHelper
import app.debug.RetouchRegistry

/**
 * Every field is read-only and set once, so each subscription repeats the same query for the same
 * page.
 */
class GalleryImageQuery(
    private val relativePaths: Array<String?>,
    private val mimeTypes: Array<String>,
    private val ignoredFolders: List<String?>,
    private val loader: GalleryLoader,
    private val pageIndex: Int,
    private val pageSize: Int,
    private val mode: Int
) : ObservableOnSubscribe<List<*>> {

    @SuppressLint("Range")
    override fun subscribe(emitter: ObservableEmitter<List<*>>) {
        // mode 0 yields a List<Uri>. Every other value, including the 1 that
        // GalleryLoader.queryImages passes, yields a List<GalleryImage>.
        when (mode) {
            0 -> subscribeAlbum(emitter)
            else -> subscribeMedia(emitter)
        }
    }

    /**
     * 查询图片，结果为图片 Uri 列表
     */
    @SuppressLint("Range")
    private fun subscribeAlbum(emitter: ObservableEmitter<List<*>>) {
        val app = App.instance
        val cursor: Cursor?
        val contentResolver = app.getContentResolver()

        var selection: String
        // The values bound to the path clause's placeholders: "" (every folder) when none is given, else the
        // folders as that clause names them (pathsArgs).
        val pathArgs = if (relativePaths.size == 1 && relativePaths[0].isNullOrEmpty()) arrayOf("") else SelectionHelper.pathSelection.pathsArgs(relativePaths.requireNoNulls())
        //是查询一个文件夹还是所有文件夹
        selection = if (relativePaths.size == 1) {
            var temp = relativePaths[0]
            // TextUtils.isEmpty is true for null, so a lone null entry is handled the same way as
            // a lone empty one.
            if (TextUtils.isEmpty(temp)) {
                temp = ""
            }
            if (temp.isNullOrEmpty()) {
                SelectionHelper.pathSelection.allPathsSelection()
            } else {
                SelectionHelper.pathSelection.pathsSelection(arrayOf(temp))
            }
        } else {
            // Two or more folders, or none, go through pathsSelection. requireNoNulls throws
            // IllegalArgumentException if any entry is null, and this happens before the try block
            // below.
            SelectionHelper.pathSelection.pathsSelection(relativePaths.requireNoNulls())
        }
        // The trailing " and " is completed by the clause each branch below appends, so both
        // branches must always add a condition after it.
        selection += " and "
        val mimeSelection = SelectionHelper.mimeTypeSelection(mimeTypes)
        //选择条件
        val query: String
        val args: Array<String>
        // The excluded-folder clause and its arguments are added together or not at all, which
        // keeps args aligned with the clauses in query.
        if (FileUtil.isSDExists()) {
            // Resulting shape: <paths> and <excluded paths> and (<mime types>).
            query =
                selection + " " + SelectionHelper.pathSelection.excludedPathsSelection(ignoredFolders) + " and (" + mimeSelection + ") "
            args = pathArgs + SelectionHelper.pathSelection.excludedPathsArgs(ignoredFolders) + mimeTypes
        } else {
            // Resulting shape without the exclusion: <paths> and (<mime types>).
            query = selection + "(" + mimeSelection + ")"
            args = pathArgs + mimeTypes
        }

        try {
            // On Android 11 and later, paging travels in a query Bundle. Older releases append
            // LIMIT and OFFSET to the sort-order string instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // pageIndex is zero-based. For example, pageIndex 2 with pageSize 30 gives offset
                // 60, so the limit string is "30 offset 60" and rows 61 to 90 of the
                // _ID-descending order are returned.
                val offset = pageIndex * pageSize
                val sort = "$pageSize offset $offset"
                val bundle = Bundle()
                bundle.putInt(
                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                )
                bundle.putString("android:query-arg-sql-limit", sort)
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Images.Media._ID + " desc")
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, query)
                // The args follow the placeholders: the folders, the excluded folders, then the
                // mime types.
                bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)

                // The resolver, the external image collection URI, the loader's projection and the
                // bundle are handed to b_2.c. Its result is the cursor read below.
                cursor = b_2.c(
                    contentResolver,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, loader.getProjectionColumns().toTypedArray<String>(), bundle
                )
            } else {
                // This is the same page in SQL form, e.g. "_id desc limit 30 offset 60" for
                // pageIndex 2 and pageSize 30.
                val order =
                    MediaStore.Images.Media._ID + " desc limit " + pageSize + " offset " + pageIndex * pageSize
                cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, loader.getProjectionColumns()
                        .toTypedArray(), query, args, order
                )
            }
        } catch (e: Throwable) {
            // The return is required because cursor has no value after a failure. The stream ends
            // without any list being emitted.
            emitter.onError(e)
            return
        }
        // A null cursor is not treated as an error: subscribers still get one empty list and then
        // completion.
        if (cursor == null) {
            emitter.onNext(ArrayList<Uri>())
            emitter.onComplete()
        } else {
            val result = ArrayList<Uri>()
            // Rows are read in cursor order, so the emitted Uris keep the highest-_ID-first
            // ordering.
            while (cursor.moveToNext()) {
                val id =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                val bucketName =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                // 不存在该目录则跳过
                if (TextUtils.isEmpty(bucketName)) {
                    // Rows with a null or empty bucket name are dropped, so a page can hold fewer
                    // than pageSize entries.
                    continue
                }
                val mimeType =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
                val message: Uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                )
                // path is used only by the debug log in the catch below.
                val path =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                try {
                    result.add(
                        message
                    )
                } catch (e: Throwable) {
                    RetouchRegistry.lock.debug("图片不存在 跳过该图片：%s", path)
                }
            }
            // The cursor is closed before the list is emitted.
            cursor.close()
            // The whole page is delivered in one onNext, then onComplete.
            emitter.onNext(result)
            emitter.onComplete()
        }
    }

    /**
     * 查询图片，结果为 GalleryImage 列表
     */
    @SuppressLint("Recycle")
    private fun subscribeMedia(emitter: ObservableEmitter<List<*>>) {

        val app = App.instance
        val cursor: Cursor?
        val contentResolver = app.getContentResolver()

        // The selection and args are built exactly as in subscribeAlbum, so a change to one copy
        // must be made in the other too.
        var selection: String
        // The values bound to the path clause's placeholders: "" (every folder) when none is given, else the
        // folders as that clause names them (pathsArgs).
        val pathArgs = if (relativePaths.size == 1 && relativePaths[0].isNullOrEmpty()) arrayOf("") else SelectionHelper.pathSelection.pathsArgs(relativePaths.requireNoNulls())
        //是查询一个文件夹还是所有文件夹
        selection = if (relativePaths.size == 1) {
            var temp = relativePaths[0]
            if (TextUtils.isEmpty(temp)) {
                temp = ""
            }
            if (temp.isNullOrEmpty()) {
                SelectionHelper.pathSelection.allPathsSelection()
            } else {
                SelectionHelper.pathSelection.pathsSelection(arrayOf(temp))
            }
        } else {
            SelectionHelper.pathSelection.pathsSelection(relativePaths.requireNoNulls())
        }
        selection += " and "
        val mimeSelection = SelectionHelper.mimeTypeSelection(mimeTypes)
        //选择条件
        val query: String
        val args: Array<String>
        if (FileUtil.isSDExists()) {
            query =
                selection + " " + SelectionHelper.pathSelection.excludedPathsSelection(ignoredFolders) + " and (" + mimeSelection + ") "
            args = pathArgs + SelectionHelper.pathSelection.excludedPathsArgs(ignoredFolders) + mimeTypes
        } else {
            query = selection + "(" + mimeSelection + ")"
            args = pathArgs + mimeTypes
        }

        // Paging matches subscribeAlbum: offset = pageIndex * pageSize. It goes in a bundle entry
        // on Android 11+ or is appended to the sort order on older releases.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val offset = pageIndex * pageSize
                val sort = "$pageSize offset $offset"
                val bundle = Bundle()
                bundle.putInt(
                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                )
                bundle.putString("android:query-arg-sql-limit", sort)
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Images.Media._ID + " desc")
                bundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, query)
                bundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args)

                cursor = b_2.c(
                    contentResolver,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, loader.getProjectionColumns().toTypedArray<String>(), bundle
                )
            } else {
                val order =
                    MediaStore.Images.Media._ID + " desc limit " + pageSize + " offset " + pageIndex * pageSize
                cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, loader.getProjectionColumns()
                        .toTypedArray(), query, args, order
                )
            }
        } catch (e: Exception) {
            // This catch takes Exception, whereas subscribeAlbum catches Throwable.
            emitter.onError(e)
            return
        }
        if (cursor == null) {
            emitter.onNext(ArrayList<GalleryImage>())
            emitter.onComplete()
        } else {
            val result = ArrayList<GalleryImage>()
            // Every column read in this loop is in the loader's projection, so
            // getColumnIndexOrThrow finds each of them.
            while (cursor.moveToNext()) {
                val id =
                    (cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)))
                val bucketName =
                    (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)))
                // 不存在该目录则跳过
                if (TextUtils.isEmpty(bucketName)) {
                    continue
                }
                val date =
                    (cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)))
                val mimeType =
                    (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)))
                val message: Uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                )
                val size =
                    (cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)))
                val width =
                    (cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH)))
                val height =
                    (cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT)))
                val displayName =
                    (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)))
                val path =
                    (cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)))
                try {
                    // The arguments are positional in the constructor's order, and the trailing 1
                    // is passed unchanged for every row.
                    val item = GalleryImage(
                        message,
                        date,
                        mimeType,
                        displayName,
                        width,
                        height,
                        path,
                        size,
                        bucketName,
                        1
                    )
                    result.add(item)
                } catch (e: Throwable) {
                    // A failing constructor skips only this row and logs its file path, so the
                    // rest of the page is still read.
                    RetouchRegistry.lock.debug("图片不存在 跳过该图片：%s", path)
                }
            }
            cursor.close()
            emitter.onNext(result)
            emitter.onComplete()
        }
    }
}
