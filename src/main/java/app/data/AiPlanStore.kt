/*
 * Holds three untyped slots whose meaning depends on the constructor used, and each method casts
 * the slots to the types it needs. With a layout callback, the store keeps the last layout per
 * activity under a lock and forwards only changed layouts. With three functions, it groups items
 * into a map of collections. With a Room database and an insertion adapter, it reads and writes
 * the single ai_plan_info row. Calling a method whose slot types do not match the constructor used
 * fails with a ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST")

package app.data

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.window.layout.WindowLayoutInfo
import com.bumptech.glide.load.engine.Engine
import com.bumptech.glide.request.ResourceCallback
import com.prirara.retouch.db.bean.AiPlanInfoBean
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock

class AiPlanStore : androidx.viewbinding.ViewBinding, androidx.window.layout.WindowLayoutCallback, io.reactivex.functions.BiConsumer<Any?, Any?> {

    /**
     * The role of first, second and third varies by constructor, so a slot holds a callback,
     * database, function, view or engine depending on how the object was built.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Weak keys let an activity's stored layout be dropped once the activity is no longer
     * referenced, without any explicit removal; the lock serialises every read and write of that
     * map.
     */
    constructor(callback: androidx.window.layout.WindowLayoutCallback?) {
        first = callback
        second = ReentrantLock()
        third = WeakHashMap<Activity, WindowLayoutInfo>()
    }

    /**
     * The slot order is reversed here: the owner goes into first and the job into third.
     */
    constructor(job: Any?, callback: ResourceCallback?, owner: Engine?) {
        third = job
        second = callback
        first = owner
    }

    constructor()

    /**
     * Example: two calls with an equal layout for the same activity reach the delegate once,
     * because the second call finds the stored value and returns early.
     */
    override fun onWindowLayoutChanged(activity: Activity, layoutInfo: WindowLayoutInfo) {
        val lock = second as ReentrantLock
        lock.lock()
        val layouts = third as WeakHashMap<Activity, WindowLayoutInfo>
        try {
            // only a changed layout is passed on
            if (layoutInfo == layouts[activity]) {
                return
            }
            // The new layout is stored before forwarding, so a repeat of it that arrives later is
            // dropped.
            layouts[activity] = layoutInfo
        } finally {
            // Unlocking in finally also covers the early return; the delegate is called after the
            // lock is released, so it never runs while the lock is held.
            lock.unlock()
        }
        (first as androidx.window.layout.WindowLayoutCallback).onWindowLayoutChanged(activity, layoutInfo)
    }

    /**
     * Builds groups: third maps the item to a key, first creates the collection the first time a
     * key is seen, and second maps the item to the value added. Example: items "ab" and "ac" keyed
     * by their first letter create one collection for 'a' and add both values to it.
     */
    override fun accept(map: Any?, item: Any?) {
        val groups = map as MutableMap<Any?, Any?>
        val key = (third as io.reactivex.functions.Function<Any?, Any?>).apply(item)
        var collection = groups[key] as MutableCollection<Any?>?
        if (collection == null) {
            collection = (first as io.reactivex.functions.Function<Any?, Any?>).apply(key) as MutableCollection<Any?>
            groups[key] = collection
        }
        collection.add((second as io.reactivex.functions.Function<Any?, Any?>).apply(item))
    }

    /**
     * Only the first row is read, and null is returned when the table is empty; each int flag
     * counts as true when it is nonzero. A missing column makes getColumnIndexOrThrow throw before
     * any row is read.
     */
    fun loadAiPlanInfo(): AiPlanInfoBean? {
        var aiPlanInfoBean: AiPlanInfoBean? = null
        val query = RoomSQLiteQuery.acquire("select * from ai_plan_info", 0)
        val database = first as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false, null)
        try {
            val colId = getColumnIndexOrThrow(cursor, "id")
            val colFree = getColumnIndexOrThrow(cursor, "free_times")
            val colReward = getColumnIndexOrThrow(cursor, "reward_times")
            val colIsInformed = getColumnIndexOrThrow(cursor, "is_informed")
            val colUsed = getColumnIndexOrThrow(cursor, "used_times")
            val colWeek = getColumnIndexOrThrow(cursor, "is_week")
            val colStartTime = getColumnIndexOrThrow(cursor, "start_time")
            val colEndTime = getColumnIndexOrThrow(cursor, "end_time")
            if (cursor.moveToFirst()) {
                val bean = AiPlanInfoBean()
                bean.setId(cursor.getInt(colId))
                bean.setFreeTimes(cursor.getInt(colFree))
                bean.setRewardTimes(cursor.getInt(colReward))
                bean.setInformed(cursor.getInt(colIsInformed) != 0)
                bean.setUsedTime(cursor.getInt(colUsed))
                bean.setWeek(cursor.getInt(colWeek) != 0)
                bean.setStartTime(cursor.getLong(colStartTime))
                bean.setEndTime(cursor.getLong(colEndTime))
                aiPlanInfoBean = bean
            }
        } finally {
            // The cursor is closed and the query is returned to Room's pool even when reading
            // throws.
            cursor.close()
            query.release()
        }
        return aiPlanInfoBean
    }

    fun saveAiPlanInfo(aiPlanInfoBean: AiPlanInfoBean?) {
        val database = first as RoomDatabase
        database.assertNotSuspendingTransaction()
        // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // insert back.
        database.beginTransaction()
        try {
            (second as androidx.work.impl.model.TableInsertionAdapter).insert(aiPlanInfoBean)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Valid only when first holds a FrameLayout.
     */
    override fun getRoot(): View = first as FrameLayout

    companion object {
        /**
         * Shared across the process and null until it is assigned.
         */
        @JvmField
        var instance: AiPlanStore? = null
    }
}
