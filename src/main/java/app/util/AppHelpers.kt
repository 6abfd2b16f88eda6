/*
 * Gathers app-wide helpers: an app-op permission check, cursor and close utilities for Room and
 * framework SQLite, effect config handling, and validation of a billing purchases bundle. The
 * effect helpers form a chain. getFxConfig reads a JSON file and caches what parseFxConfig builds
 * from it. buildSlotSettings then turns that config's slot list into EESlotSetting objects,
 * resolving media paths against the config's localFolder. Apart from the App instance, the state
 * these functions touch is the effect config cache in ConfigCaches and the holder passed to
 * getFrameworkDatabase.
 */
package app.util

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.TextUtils

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.AppOpsManagerCompat
import androidx.core.os.LocaleListCompat
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkDatabase
import androidx.sqlite.db.framework.FrameworkDatabaseHolder

import app.database.SqliteDatabase
import app.database.SqliteQuery

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.prirara.retouch.App
import com.prirara.retouch.repositorys.firebase.RemoteConfig
import com.obsavel.libenjoyvideoeditor.aeengine.ConfigCaches
import com.obsavel.libenjoyvideoeditor.aeengine.EEFxConfig
import com.obsavel.libenjoyvideoeditor.aeengine.EESlotConfig
import com.obsavel.libenjoyvideoeditor.aeengine.MusicConfig

import hl.productor.pelrenor.effect.EESlotSetting

import java.io.Closeable
import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 * 基本信息
 */
val app
    get() = App.instance ?: throw UninitializedPropertyAccessException("app")
const val DEFAULT_VALUE = 0

/**
 * Returns PERMISSION_DENIED if the plain runtime permission check fails. Otherwise, when the
 * permission maps to an app op, the op mode decides between PERMISSION_GRANTED and -2. A
 * permission with no app op counts as granted.
 */
fun checkAppOpPermission(context: Context, permission: String): Int {
    val pid = Process.myPid()
    val uid = Process.myUid()
    var packageName = context.packageName
    if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
        return PackageManager.PERMISSION_DENIED
    }
    val op = AppOpsManagerCompat.permissionToOp(permission)
    if (op != null) {
        // Shadows the outer name with a non-null package; were it null, the first package
        // registered for this uid would be used, and a uid with no packages yields denied.
        @Suppress("NAME_SHADOWING") val packageName =
            if (packageName != null) packageName else {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.isEmpty()) return PackageManager.PERMISSION_DENIED
                packages[0]
            }
        var mode: Int
        val usageStatsUid = Process.myUid()
        val callingPkgName = context.packageName
        // usageStatsUid and uid both come from Process.myUid(), so this branch is chosen when the
        // op is checked for the app's own package name.
        mode = if (usageStatsUid == uid && callingPkgName == packageName
        ) {
            // From Android Q the mode is read twice with checkOpNoThrow: first for the Binder
            // calling uid, then, only if that is allowed, for this uid with the context's
            // opPackageName, and both must be MODE_ALLOWED; unlike noteProxyOpNoThrow,
            // checkOpNoThrow does not record the operation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val usageStatsmanager = context.getSystemService(AppOpsManager::class.java)!!
                mode = usageStatsmanager.checkOpNoThrow(op, Binder.getCallingUid(), packageName)
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = usageStatsmanager.checkOpNoThrow(op, uid, context.opPackageName)
                }
                mode
            } else {
                AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
            }
        } else {
            AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
        }
        // Any mode other than MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, maps to -2
        // rather than PERMISSION_DENIED (-1), so callers can tell an app-op denial from a missing
        // permission.
        return if (mode == AppOpsManager.MODE_ALLOWED) {
            PackageManager.PERMISSION_GRANTED
        } else {
            // denied by the app op
            -2
        }
    }
    return PackageManager.PERMISSION_GRANTED
}

/**
 * Builds a synthetic frame whose class is "_COROUTINE." plus methodName and whose method is "_",
 * borrowing the file name and line number of the exception's top frame; an exception with an empty
 * stack trace makes the index 0 access throw.
 */
fun createCoroutineFrame(methodName: String, exception: Exception): StackTraceElement {
    val stackTraceZero = exception.stackTrace[0]
    return StackTraceElement(
        "_COROUTINE.$methodName",
        "_",
        stackTraceZero.fileName,
        stackTraceZero.lineNumber
    )
}


/**
 * Closes the resource on a finally path. With no pending cause, a close failure propagates; with a
 * cause, the close failure is attached as suppressed, so the original throwable is the one that
 * escapes. A null closeable is ignored.
 */
inline fun closeWithSuppressed(closeable: Closeable?, cause: Throwable?) {
    if (closeable == null) {
        return
    }

    if (cause == null) {
        closeable.close()
    } else {
        try {
            closeable.close()
        } catch (throwable: Throwable) {
            cause.addSuppressed(throwable)
        }
    }
}

/**
 * Drops every trigger whose name starts with "room_fts_content_sync_".
 */
fun dropFtsSyncTriggers(db: SqliteDatabase) {
    // Names are collected first and dropped only after the cursor is closed, so no DROP runs while
    // the sqlite_master query is still being read.
    val existingTriggers: MutableList<String> = ArrayList()
    db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
        while (cursor.moveToNext()) {
            existingTriggers.add(cursor.getString(0))
        }
    }
    for (trigger in existingTriggers) {
        // Only names with this exact prefix are dropped; for example,
        // room_fts_content_sync_Note_BEFORE_UPDATE is removed while a trigger named user_audit
        // stays.
        if (trigger.startsWith("room_fts_content_sync_")) {
            db.execSqlNoArgs("DROP TRIGGER IF EXISTS $trigger")
        }
    }
}

/**
 * Goes through AppCompatResources so vector drawables resolve on API levels without native vector
 * support.
 */
fun Context.getVectorDrawable(id: Int): Drawable? {
    return AppCompatResources.getDrawable(this, id)
}

/**
 * The Nothing return type lets callers write context ?: throwNullContext() and have the result
 * treated as non-null.
 */
fun throwNullContext(): Nothing {
    throw NullPointerException("s_context can not null")
}

/**
 * firebase
 */
inline val firebaseRepository
    get() = RemoteConfig.instance
/**
 * 本地化
 */
inline fun getLocaleListCompat(configuration: Configuration): LocaleListCompat {
    // From API 24 the configuration carries a full locale list, which is wrapped as is; earlier
    // versions expose only the single deprecated locale, giving a one-entry list.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val platformLocales = configuration.locales
        return LocaleListCompat.wrap(platformLocales)
    }
    return LocaleListCompat.create(configuration.locale)
}

fun logException(pluginTag: String?, e: Exception) {
    TextUtils.isEmpty(pluginTag)
    e.printStackTrace()
}

fun checkStringNotEmpty(s: String?) {
    if (s != null) {
        TextUtils.isEmpty(s)
    }
}

/**
 * Runs [query]; when the windowed cursor holds fewer rows than its result,
 * all rows are copied into a [MatrixCursor] and the original cursor is closed.
 */
@SuppressLint("RestrictedApi")
fun queryCopyingCursor(
    db: RoomDatabase,
    query: SupportSQLiteQuery,
    hasBlobColumn: Boolean
): Cursor {
    // A copy is made only when the caller reports a blob column and the cursor is windowed; any
    // other cursor is returned as is and stays open for the caller to close.
    val resultCursor: Cursor = db.query(query, null)
    if (hasBlobColumn && resultCursor is AbstractWindowedCursor) {
        // A count of 120 rows against a window holding 80 takes the copy path; 80 against 80
        // returns the original cursor.
        val rowsInCursor = resultCursor.count
        // A cursor with no window yet counts as holding every row, so it is not copied.
        val rowsInWindow = if (resultCursor.hasWindow()) resultCursor.window.numRows else rowsInCursor
        if (rowsInWindow < rowsInCursor) {
            val resultCopy: MatrixCursor =
                resultCursor.use { resultCursor ->

                    MatrixCursor(
                        /* columnNames = */resultCursor.columnNames,
                        /* initialCapacity = */resultCursor.count,
                    ).apply {
                        while (resultCursor.moveToNext()) {
                            val row = arrayOfNulls<Any>(resultCursor.columnCount)
                            for (i in 0 until resultCursor.columnCount) {
                                // Each cell is read with the getter for its stored SQLite type, so
                                // values keep their type in the copy: INTEGER becomes Long and
                                // FLOAT becomes Double.
                                when (resultCursor.getType(i)) {
                                    Cursor.FIELD_TYPE_NULL -> row[i] = null
                                    Cursor.FIELD_TYPE_INTEGER -> row[i] = resultCursor.getLong(i)
                                    Cursor.FIELD_TYPE_FLOAT -> row[i] = resultCursor.getDouble(i)
                                    Cursor.FIELD_TYPE_STRING -> row[i] = resultCursor.getString(i)
                                    Cursor.FIELD_TYPE_BLOB -> row[i] = resultCursor.getBlob(i)
                                    else -> throw IllegalStateException()
                                }
                            }
                            addRow(row)
                        }
                    }
                }
            return resultCopy
        }
    }
    return resultCursor
}

@SuppressLint("RestrictedApi")
inline fun getFrameworkDatabase(
    refHolder: FrameworkDatabaseHolder,
    sqLiteDatabase: SQLiteDatabase
): FrameworkDatabase {
    // Reuses the wrapper cached in refHolder only while it wraps this same SQLiteDatabase. A first
    // call or a different database creates a new FrameworkDatabase and stores it back, replacing
    // the old wrapper.
    var frameworkDatabase = refHolder.db
    if (frameworkDatabase == null ||
        frameworkDatabase.delegate != sqLiteDatabase
    ) {
        frameworkDatabase = FrameworkDatabase(sqLiteDatabase)
        refHolder.db = frameworkDatabase
    }
    return frameworkDatabase
}


fun parseFxConfig(
    effectType: Int,
    jsonConfigStr: String,
    localFolderPath: String
): EEFxConfig? {
    // A missing required key or a wrong value type throws inside the try, so the trace is printed
    // and null is returned instead of a partly built config.
    try {
        val jsonObject = JSONObject(jsonConfigStr)
        var musicConfig: MusicConfig? = null
        val musicObject: JSONObject
        // music is optional, but when present its musicType, path and playMode are required; id
        // falls back to an empty string and both trim times to 0.
        if (jsonObject.has("music")) {
            musicObject = jsonObject.getJSONObject("music")
            musicConfig = MusicConfig(
                musicType = musicObject.getInt("musicType"),
                musicPath = musicObject.getString("path"),
                playMode = musicObject.getInt("playMode"),
                id = if (musicObject.has("id")) musicObject.getString("id") else "",
                trimStartTime = if (musicObject.has("trimStartTime")) musicObject.getInt(
                    "trimStartTime"
                ) else 0,
                trimEndTime = if (musicObject.has("trimEndTime")) musicObject.getInt(
                    "trimEndTime"
                ) else 0,
            )
        }
        val config = EEFxConfig(
            effectType,
            jsonObject.getString("path"),
            jsonObject.getInt("supportedSize"),
            jsonObject.getInt("fxType"),
            jsonObject.getInt("duration"),
            jsonObject.getInt("compositeWidth"),
            jsonObject.getInt("compositeHeight"),
            musicConfig
        )
        config.localFolder = localFolderPath
        if (jsonObject.has("frameScale")) {
            config.frameScale =
                jsonObject.getDouble("frameScale").toFloat()
        }
        if (jsonObject.has("frameAspect")) {
            config.frameAspect =
                jsonObject.getDouble("frameAspect").toFloat()
        }
        // A slotList that is not a JSONArray is skipped. Inside it, the first entry that is not an
        // object stops the loop, and the slots read before it are kept.
        if (jsonObject.has("slotList")) {
            val slotListArray =
                jsonObject["slotList"] as? JSONArray
            slotListArray?.also {
                for (i in 0 until slotListArray.length()) {
                    val slotListObject =
                        slotListArray[i] as? JSONObject
                            ?: break
                    val slot = EESlotConfig(
                        startTime = slotListObject.getInt("startTime"),
                        endTime = slotListObject.getInt("endTime"),
                        slotNum = slotListObject.getInt("slotNum"),
                        ratio = slotListObject.getDouble("ratio").toFloat(),
                        type = slotListObject.getString("type"),
                        layoutmode = slotListObject.optString("layoutmode"),
                        keepResolution = slotListObject.optBoolean("keepResolution", false),
                        premultied = slotListObject.optBoolean("premultied"),
                        layerIn = slotListObject.optInt("layerIn", 0),
                    )
                    // A leading slash is added, so "clip.mp4" is stored as "/clip.mp4";
                    // buildSlotSettings relies on it when appending the value straight to
                    // localFolder.
                    if (slotListObject.has("mediaSource")) {
                        slot.mediaSource =
                            "/" + slotListObject.getString("mediaSource")
                    }
                    config.slotList.add(slot)
                }
            }
        }
        // Without userSlotNum, userClipsNum is incremented once for each slot lacking a
        // mediaSource; three slots with one mediaSource add 2.
        if (jsonObject.has("userSlotNum")) {
            config.userClipsNum = jsonObject.getInt("userSlotNum")
        } else {
            for (slotConfig in config.slotList) {
                if (TextUtils.isEmpty(slotConfig.mediaSource)) {
                    config.userClipsNum++
                }
            }
        }
        return config
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}

/**
 * Returns the cached config for [configPath], or reads and parses the file and caches the result.
 */
fun getFxConfig(configPath: String): EEFxConfig? {
    // A cached entry is returned even if its file has since changed or been removed. A failed read
    // or parse is not cached, so the next call reads the file again.
    var config: EEFxConfig? = null
    try {
        val configCache = ConfigCaches.effectConfigCache
        if (configCache.value.containsKey(configPath)) {
            config = configCache.value[configPath]
        } else {
            val file = File(configPath)
            if (file.isFile) {
                val jsonConfigStr = com.sysalor.common.util.FileUtil.readFile(configPath)?.toString()
                if (jsonConfigStr != null) {
                    val parent = file.parent!!
                    // Passes -1 as the effect type and the file's parent folder as localFolder,
                    // which later anchors the slot media paths.
                    val parsedConfig = parseFxConfig(-1, jsonConfigStr, parent)
                    if (parsedConfig != null) {
                        configCache.value[configPath] = parsedConfig
                        config = parsedConfig
                    }
                }
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return config
}

/**
 * Slot times are multiplied by 1000L, so startTime 2 and endTime 5 become 2000 and 5000 as Long
 * values, which keeps large products from overflowing Int.
 */
fun buildSlotSettings(config: EEFxConfig): ArrayList<EESlotSetting> {
    val settings = ArrayList<EESlotSetting>()
    for (slot in config.slotList) {
        val slotItem = EESlotSetting()
            .setTime(
                slot.startTime * 1000L,
                slot.endTime * 1000L
            )
            .setNum(slot.slotNum)
        // A slot type outside these four still gets a setting, carrying only its time and number.
        when (slot.type) {
            "user" -> slotItem.setUser()
            "buildIn" -> {
                // Tries localFolder plus "/" plus mediaSource first and falls back to the path
                // without the extra slash whenever the first does not exist, even if neither
                // exists.
                var file =
                    File(config.localFolder + "/" + slot.mediaSource)
                if (!file.exists()) {
                    file =
                        File(config.localFolder + slot.mediaSource)
                }
                slotItem.setMaterial(file.absolutePath)
                    .setMaterialLayoutMode(slot.layoutmode)
                    .setPremultied(slot.premultied)
                    .keepSize(slot.keepResolution)
                    .setDecMode(slot.softDecode, slot.swDecThreads)
                    .setLayerIn(slot.layerIn * 1000L)
            }

            "solid" -> slotItem.setColor(Color.TRANSPARENT)
            "text" -> slotItem.setTextConfig(config.localFolder + slot.mediaSource)
        }
        settings.add(slotItem)
    }
    return settings
}


/**
 * Identifies fatal, non-recoverable conditions.
 *
 * 识别出致命的，不可恢复的情况。
 */
fun Throwable.rethrowIfFatal(): Unit {
    if (this is VirtualMachineError) throw this
    if (this is ThreadDeath) throw this
    if (this is LinkageError) throw this
}

/**
 * Checks run in a fixed order and stop at the first problem: a null bundle, a non-zero
 * RESPONSE_CODE, a missing list key, then each list being null. Every failure logs a warning and
 * returns ERROR with its own second value, while success returns OK with 1. Only the response-code
 * failure carries the bundle's own code and debug message.
 */
fun parsePurchasesBundle(ownedItems: Bundle?, skuType: String): Pair<BillingResult, Int> {
    if (ownedItems == null) {
        android.util.Log.w(
            "BillingClient",
            skuType + " got null owned items list"
        )
        return Pair(
            billingResult(BillingClient.BillingResponseCode.ERROR),
            54
        )
    }
    val responseCode =
        ownedItems.getInt("RESPONSE_CODE", BillingClient.BillingResponseCode.ERROR)
    val debugMessage =
        ownedItems.getString("DEBUG_MESSAGE", "")
    val errorResult = BillingResult.newBuilder()
    errorResult.setResponseCode(responseCode)
    errorResult.setDebugMessage(debugMessage)
    val errorRes = errorResult.build()
    if (responseCode != 0) {
        android.util.Log.w(
            "BillingClient",
            skuType + " failed. Response code: " + responseCode
        )
        return Pair(
            errorRes,
            23
        )
    }
    // Keys are checked before the lists are read, since getStringArrayList gives null both for a
    // missing key and for a stored null; the two checks tell these cases apart.
    if (!ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST")
        || !ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST")
        || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")
    ) {
        android.util.Log.w(
            "BillingClient",
            "Bundle returned from " + skuType + " doesn't contain required fields."
        )
        return Pair(
            billingResult(BillingClient.BillingResponseCode.ERROR),
            55
        )
    }
    val ownedSkus =
        ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")
    val purchaseDataList =
        ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST")
    val signatureList =
        ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")
    if (ownedSkus == null) {
        android.util.Log.w(
            "BillingClient",
            "Bundle returned from " + skuType + " contains null SKUs list."
        )
        return Pair(
            billingResult(BillingClient.BillingResponseCode.ERROR),
            56
        )
    }
    if (purchaseDataList == null) {
        android.util.Log.w(
            "BillingClient",
            "Bundle returned from " + skuType + " contains null purchases list."
        )
        return Pair(
            billingResult(BillingClient.BillingResponseCode.ERROR),
            57
        )
    }
    if (signatureList == null) {
        android.util.Log.w(
            "BillingClient",
            "Bundle returned from " + skuType + " contains null signatures list."
        )
        return Pair(
            billingResult(BillingClient.BillingResponseCode.ERROR),
            58
        )
    }
    return Pair(
            billingResult(BillingClient.BillingResponseCode.OK),
        1
    )
}

/**
 * Builds a result holding only a response code, with no debug message.
 */
private fun billingResult(responseCode: Int): BillingResult =
    BillingResult.newBuilder().setResponseCode(responseCode).build()
