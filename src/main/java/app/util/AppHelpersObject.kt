/*
 * Gives Java callers static entry points: each method is JvmStatic and forwards to App.instance,
 * RemoteConfig.instance or a top-level function. Those functions are imported under top-prefixed
 * aliases because, inside this object, an unqualified call with the same name would resolve to the
 * member itself and recurse without end.
 */
package app.util

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import com.obsavel.libenjoyvideoeditor.aeengine.EEFxConfig
import com.prirara.retouch.App
import com.prirara.retouch.repositorys.firebase.RemoteConfig
import hl.productor.pelrenor.effect.EESlotSetting
import app.util.buildSlotSettings as topBuildSlotSettings
import app.util.checkStringNotEmpty as topCheckStringNotEmpty
import app.util.getFxConfig as topGetFxConfig
import app.util.queryCopyingCursor as topQueryCopyingCursor
import app.util.rethrowIfFatal as topRethrowIfFatal
import app.util.throwNullContext as topThrowNullContext

/**
 * The helpers of AppHelpers.kt under one name, for callers that reach them as AppHelpers.x(...).
 */
object AppHelpers {
    /**
     * getApp, app and getInstance are three names for the same App.instance.
     */
    @JvmStatic
    fun getApp(): App = App.instance

    @JvmStatic
    fun app(): App = App.instance

    @JvmStatic
    fun getInstance(): App = App.instance

    @JvmStatic
    fun getFirebaseRepository() = RemoteConfig.instance

    /**
     * Because it returns Nothing, it never returns normally, so callers can use it where any value
     * is expected.
     */
    @JvmStatic
    fun throwNullContext(): Nothing = topThrowNullContext()

    @JvmStatic
    fun checkStringNotEmpty(s: String?) = topCheckStringNotEmpty(s)

    @JvmStatic
    fun queryCopyingCursor(db: RoomDatabase, query: SupportSQLiteQuery, hasBlobColumn: Boolean): Cursor =
        topQueryCopyingCursor(db, query, hasBlobColumn)

    /**
     * query is a second name for queryCopyingCursor and takes the same arguments.
     */
    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery, hasBlobColumn: Boolean): Cursor =
        topQueryCopyingCursor(db, query, hasBlobColumn)

    @JvmStatic
    fun getFxConfig(configPath: String): EEFxConfig? = topGetFxConfig(configPath)

    @JvmStatic
    fun buildSlotSettings(config: EEFxConfig): ArrayList<EESlotSetting> = topBuildSlotSettings(config)

    @JvmStatic
    fun rethrowIfFatal(t: Throwable) = t.topRethrowIfFatal()
}
