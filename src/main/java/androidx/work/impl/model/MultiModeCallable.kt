/*
 * Runs one of several unrelated jobs, chosen by mode, whenever call is invoked; first and second
 * are untyped inputs that each branch casts to the types it needs. Modes 0, 5 and 6 read Room
 * query results through a copying cursor. Modes 3 and 4 insert beans inside a transaction, and
 * modes 1 and 2 load Lottie compositions synchronously. Mode 7 touches a cache file and trims its
 * directory, and any other mode drains a streaming track into an MP4 writer. A mode paired with
 * arguments of the wrong types fails with a ClassCastException at the cast. In mode 0, call does
 * not release the query; finalize does.
 */
package androidx.work.impl.model

import android.text.TextUtils
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.prirara.retouch.db.bean.FreePlanInfoBean
import com.prirara.retouch.db.bean.ImgUseUploadRecordingBean
import com.mp4parser.streaming.MultiTrackFragmentedMp4Writer
import com.mp4parser.streaming.StreamingSample
import com.mp4parser.streaming.StreamingTrack
import app.data.FreePlanDao
import app.data.Pool
import app.data.TypedWrapper
import app.editor.util.EditorUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import app.util.AppHelpers

/**
 * mode, first and second are fixed at construction, so each instance always runs the same branch;
 * mode 0 can run call more than once because its query stays unreleased until finalize.
 */
class MultiModeCallable(
    @JvmField val mode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) :
    Callable<Any?> {

    override fun call(): Any? {
        when (mode) {
            0 -> {
                val cursor = AppHelpers.queryCopyingCursor((first as app.data.FreePlanInfoDaoImpl).database, second as RoomSQLiteQuery, false)
                try {
                    // moveToFirst is false on an empty result, which gives false; otherwise the
                    // first column of the first row counts as true when nonzero, so 2 gives true
                    // and 0 gives false.
                    return if (cursor.moveToFirst()) cursor.getInt(0) != 0 else false
                } finally {
                    // Only the cursor is closed here; the query is kept so that finalize can
                    // release it.
                    cursor.close()
                }
            }

            1 -> {
                (first as LottieAnimationView).run {
                    val fileName = second as String?
                    // The view keeps its cache setting private, so it is read reflectively.
                    val cacheComposition = LottieAnimationView::class.java.getDeclaredField("cacheComposition")
                        .apply { isAccessible = true }.getBoolean(this)
                    // With caching on, the composition is stored under the key asset_ plus the
                    // file name, e.g. asset_anim.json; with caching off, a null key is passed and
                    // nothing is cached.
                    return if (cacheComposition) {
                        LottieCompositionFactory.fromAssetSync(context, fileName, "asset_$fileName")
                    } else {
                        LottieCompositionFactory.fromAssetSync(context, fileName, null)
                    }
                }
            }

            // first is passed as the cache key and may be null, as it is with the
            // ByteArrayInputStream constructor.
            2 -> return LottieCompositionFactory.fromJsonInputStreamSync(second as InputStream, first as String?)
            3 -> {
                (first as FreePlanDao).run {
                    val database = this.first as RoomDatabase
                    database.beginTransaction()
                    try {
                        (this.second as TableInsertionAdapter).insert(this@MultiModeCallable.second as FreePlanInfoBean)
                        // Marking success before endTransaction commits the insert; if insert
                        // throws, this line is skipped and endTransaction rolls the transaction
                        // back.
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                }
                return Unit
            }

            4 -> {
                val wrapper = first as TypedWrapper
                val database = wrapper.first as RoomDatabase
                database.beginTransaction()
                try {
                    val adapter = wrapper.second as TableInsertionAdapter
                    val beans = second as Array<ImgUseUploadRecordingBean>
                    // One statement is bound and executed again for each bean, and it goes back to
                    // the adapter even if a bind or execute throws.
                    adapter.insert(beans)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return Unit
            }

            5 -> {
                val db = (first as Pool).first as RoomDatabase
                val query = second as RoomSQLiteQuery
                val cursor = AppHelpers.queryCopyingCursor(db, query, false)
                val list: ArrayList<ImgUseUploadRecordingBean>
                try {
                    // Column indexes are looked up by name once, before the loop, and a missing
                    // column throws before any row is read; the finally block still closes the
                    // cursor and releases the query.
                    val indexId = EditorUtils.getColumnIndexOrThrow(cursor, "id")
                    val indexRecordingDate = EditorUtils.getColumnIndexOrThrow(cursor, "recording_date")
                    // The list is sized to the row count, so it does not grow while filling, and
                    // each row becomes one bean carrying id and recording_date.
                    list = ArrayList(cursor.count)
                    while (cursor.moveToNext()) {
                        val bean = ImgUseUploadRecordingBean()
                        bean.id = cursor.getInt(indexId)
                        bean.recordingDate = cursor.getLong(indexRecordingDate)
                        list.add(bean)
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                return list
            }

            6 -> {
                val db = (first as Pool).first as RoomDatabase
                val query = second as RoomSQLiteQuery
                val cursor = AppHelpers.queryCopyingCursor(db, query, false)
                try {
                    // Null is returned both for an empty result and for a first row whose first
                    // column is SQL NULL.
                    return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
                } finally {
                    cursor.close()
                    query.release()
                }
            }

            7 -> {
                val usage = first as com.bumptech.glide.load.engine.bitmap_recycle.FileCountLimit

                val file = second as File

                if (file.exists()) {
                    val lastValueModified = System.currentTimeMillis()
                    // When setLastModified returns false, the code writes to the file instead,
                    // because a write updates the modification time as a side effect.
                    if (!file.setLastModified(lastValueModified)) {
                        val originalLength = file.length()
                        if (originalLength == 0L) {
                            // A zero-length file has no byte to rewrite, so it is deleted and
                            // created again; if either step fails, an IOException is thrown.
                            if (!file.delete() || !file.createNewFile()) {
                                throw IOException("Error recreate zero-size file $file")
                            }
                        } else {
                            // rewriting the last byte updates the modification time
                            val raf = RandomAccessFile(file, "rwd")
                            try {
                                // The byte is read and written back at position length - 1, e.g.
                                // offset 99 in a 100-byte file, so content and length stay the
                                // same; mode rwd makes the content write synchronous.
                                raf.seek(originalLength - 1)
                                val lastByte = raf.readByte()
                                raf.seek(originalLength - 1)
                                raf.write(lastByte.toInt())
                            } finally {
                                raf.close()
                            }
                        }
                        if (file.lastModified() < lastValueModified) {
                            val secondResult =
                                Date(file.lastModified()).toString() + "\n" + file.absolutePath
                            TextUtils.isEmpty(secondResult)
                        }
                    }
                }
                // Trimming covers every file in the touched file's directory, including the
                // touched file itself.
                val cacheDir = file.parentFile
                var files: MutableList<File> = LinkedList()
                // listFiles gives null when the directory cannot be listed; files then stays empty
                // and nothing is deleted.
                cacheDir.listFiles()?.let {
                    files = Arrays.asList(*it)
                    // This order decides which files go first, since the loop below deletes files
                    // in list order until the limit is met.
                    Collections.sort(files, androidx.coordinatorlayout.widget.AgeComparator(5))
                }

                // Counts and sizes are totalled once, then lowered as files are removed, so
                // usage.isWithinLimit always sees the current totals.
                var cacheSize: Long = 0
                for (f in files) {
                    cacheSize += f.length()
                }
                var cacheParts = files.size
                for (f in files) {
                    // While usage.isWithinLimit rejects the current totals, the next file is deleted. E.g. 3
                    // files of 300 bytes become 2 files of 200 after a 100-byte file goes.
                    if (!usage.isWithinLimit(cacheParts, cacheSize)) {
                        val size = f.length()
                        // If the delete fails, the totals stay the same, so the next file is
                        // checked against the same limit.
                        if (f.delete()) {
                            cacheParts--
                            cacheSize -= size
                            AppHelpers.checkStringNotEmpty("Cache file $f is deleted because it exceeds cache limit")
                        } else {
                            TextUtils.isEmpty("Error deleting file $f for trimming cache")
                        }
                    }
                }

                return null
            }

            else -> {
                val streamingTrack = second as StreamingTrack
                // The outer loop keeps polling until the track reports no more samples, so an
                // empty poll only ends the inner loop, and an interrupt is logged without ending
                // the drain.
                do {
                    try {
                        while (true) {
                            // poll waits up to 100 ms, and null means that no sample arrived in
                            // that time.
                            val sample: StreamingSample? =
                                streamingTrack.samples.poll(100L, TimeUnit.MILLISECONDS)
                            if (sample == null) {
                                break
                            }
                            // The writer keeps consumeSample private, so it is reached reflectively.
                            MultiTrackFragmentedMp4Writer::class.java.getDeclaredMethod(
                                "consumeSample", StreamingTrack::class.java, StreamingSample::class.java
                            ).apply { isAccessible = true }.invoke(first as MultiTrackFragmentedMp4Writer, streamingTrack, sample)
                        }
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                } while (streamingTrack.hasMoreSamples())
                return null
            }
        }
    }

    /**
     * Only mode 0 holds a query that call leaves unreleased; the other modes either free their
     * resources inside call or hold none.
     */
    fun finalize() {
        when (mode) {
            0 -> {
                (second as RoomSQLiteQuery).release()
            }

            else -> {
                // NOP
            }
        }
    }

    /**
     * Sets mode 2 with no cache key, so call parses the stream's JSON without caching the
     * composition.
     */
    constructor(input: ByteArrayInputStream) : this(
        mode = 2, first = null, second = input
    )
}
