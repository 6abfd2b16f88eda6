/*
 * Holds three untyped slots whose meaning depends on which constructor filled them and on mode.
 * Built from a RoomDatabase (mode 0), it reads and inserts rows of the worktag table, with second
 * as the insertion adapter. Built from an Intent (mode 3), its toString prints the intent's data,
 * action and type. Built from a list of masks (mode 5), first and second hold animations made from
 * each mask's path and opacity. The same slots also serve as a bitmap pool and two transcoders for
 * transcode, and as the root layout for getRoot.
 */
package androidx.work.impl.model

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.airbnb.lottie.model.content.Mask
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import app.util.AppHelpers

class WorkTagStore(
    @JvmField var first: Any?,
    @JvmField val mode: Int,
    @JvmField var second: Any?,
    @JvmField var third: Any?
) : androidx.viewbinding.ViewBinding, ResourceTranscoder<Drawable, Any> {


    /**
     * All slots stay null; mode 4 matches no branch in toString, so the default toString is used.
     */
    constructor() : this(
        first = null,
        mode = 4,
        second = null,
        third = null
    )

    constructor(filters: List<Mask>) : this(
        first = ArrayList<Any>(filters.size),
        mode = 5,
        second = ArrayList<Any>(filters.size),
        third = filters
    ) {
        // Index i of first and second both come from filters[i], so three masks give two lists of
        // three animations in the same order, and third keeps the masks themselves.
        for (i in filters.indices) {
            (first as ArrayList<Any?>).add(filters[i].maskPath.createAnimation())
            (second as ArrayList<Any?>).add(filters[i].opacity.createAnimation())
        }
    }


    fun queryTags(str: String): ArrayList<String> {
        // DISTINCT drops duplicate tags, and the single placeholder is bound to the given work
        // spec id.
        val acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        acquire.bindString(1, str)
        (first as RoomDatabase).assertNotSuspendingTransaction()
        val queryCopyingCursor = AppHelpers.queryCopyingCursor(first as RoomDatabase, acquire, false)
        try {
            val arrayList = ArrayList<String>(queryCopyingCursor.count)
            while (queryCopyingCursor.moveToNext()) {
                arrayList.add(queryCopyingCursor.getString(0))
            }
            return arrayList
        } finally {
            // The cursor is closed and the query released even when reading a row throws.
            queryCopyingCursor.close()
            acquire.release()
        }
    }

    fun insertTags(id: String, tags: Set<String>) {
        // Each tag is inserted in its own transaction, so if one insert throws, the tags already
        // inserted stay committed; an empty set does nothing.
        for (tag in tags) {
            val workSpecTag = WorkSpecTag(
                tag = tag,
                workSpecId = id
            )

            (first as RoomDatabase).assertNotSuspendingTransaction()
            (first as RoomDatabase).beginTransaction()
            try {
                (second as TableInsertionAdapter).insert(workSpecTag)
                (first as RoomDatabase).setTransactionSuccessful()
            } finally {
                (first as RoomDatabase).endTransaction()
            }
        }
    }

    /**
     * A BitmapDrawable is wrapped using the pool in first and passed to second, and a GifDrawable goes
     * to third. Any other drawable gives null.
     */
    override fun transcode(resource: Resource<Drawable>, options: Options): Resource<Any>? {
        val drawable = resource.get()
        if (drawable is BitmapDrawable) {
            val fromBitmap = BitmapResource.obtain(drawable.bitmap, first as BitmapPool)
            // The second transcoder receives a resource built from the drawable's bitmap, not the
            // original drawable resource.
            return (second as ResourceTranscoder<Bitmap, Any>).transcode(fromBitmap!!, options)
        }
        return if (drawable is GifDrawable) {
            (third as ResourceTranscoder<GifDrawable, Any>).transcode(resource as Resource<GifDrawable>, options)
        } else null
    }

    override fun getRoot(): View {
        // Every mode returns first as a ConstraintLayout, so first must hold one whenever getRoot
        // is called.
        return when (mode) {
            1 -> first as ConstraintLayout
            else -> first as ConstraintLayout
        }
    }

    override fun toString(): String {
        when (mode) {
            3 -> {
                // Only non-null parts are appended: an intent with action a and no data or type
                // gives NavDeepLinkRequest{ action=a }.
                val sb = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    sb.append(" uri=")
                    sb.append(uri.toString())
                }
                val str = second as String?
                if (str != null) {
                    sb.append(" action=")
                    sb.append(str)
                }
                val str2 = third as String?
                if (str2 != null) {
                    sb.append(" mimetype=")
                    sb.append(str2)
                }
                sb.append(" }")
                return sb.toString()
            }

            else -> return super.toString()
        }
    }


    constructor(intent: Intent) : this(
        first = intent.data,
        mode = 3,
        second = intent.action,
        third = intent.type
    )

    /**
     * second is the insertion adapter that insertTags uses, and third is a delete statement on the
     * same database that first holds.
     */
    constructor(database: RoomDatabase) : this(
        first = database,
        mode = 0,
        second = TableInsertionAdapter(
            database,
            6
        ),
        third = TableDeleteStatement(database, 19)
    )
}
