/*
 * Uses three untyped slots whose roles depend on the constructor. As an image source, the slots
 * hold a ByteBuffer, a list of header parsers and an array pool, and the buffer is rewound before
 * every read. As a content info, they hold a content URI, a description and a link URI. As a view
 * model lookup, they hold a store, a factory and creation extras. As a work request holder, they
 * hold an id, a WorkSpec and tags; copyWithNewId builds a request and then replaces the id and
 * spec, so each call gives a different id. With a Room database in first, the class also reads one
 * appdatainfobean row.
 */
@file:Suppress("UNCHECKED_CAST")

package app.data

import android.content.ClipDescription
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.impl.model.WorkSpec
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.util.ByteBufferUtil
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.DecoderSource
import app.remote.model.AppDataEntity
import java.io.IOException
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass

class RequestHelper : androidx.viewbinding.ViewBinding, DecoderSource, l0.InputContentInfoCompatImpl {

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
     * Slots for getViewModel: the store is searched and filled, the factory creates instances, and
     * the extras seed each creation.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory?, extras: CreationExtras) {
        first = store
        second = factory
        third = extras
    }

    /**
     * The spec is keyed by the string form of a fresh random id, and the tag set starts with the
     * worker class name; the linked set keeps insertion order and drops duplicates.
     */
    constructor(workerClass: Class<*>) {
        val id = UUID.randomUUID()
        first = id
        val idString = (first as UUID).toString()
        val name = workerClass.name
        second = WorkSpec(idString, name)
        third = linkedSetOf(workerClass.name)
    }

    constructor()

    companion object {
        @JvmStatic
        fun requireApiBelow29() {
            // Example: SDK 28 returns normally, while SDK 29 (Q) or higher throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }
    }

    /**
     * In the content info role, first, second and third hold the content URI, description and link
     * URI.
     */
    override fun getContentUri(): Uri? = first as Uri?

    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val buffer = ByteBufferUtil.rewind(first as ByteBuffer)
        val arrayPool = third as ArrayPool
        if (buffer != null) {
            val parsers = second as List<*>
            val size = parsers.size
            for (index in 0 until size) {
                val parser = parsers[index] as ImageHeaderParser
                val orientation = try {
                    parser.getOrientation(buffer, arrayPool)
                } finally {
                    ByteBufferUtil.rewind(buffer)
                }
                if (orientation != -1) {
                    return orientation
                }
            }
            return -1
        }
        return -1
    }

    override fun c() {}

    override fun getLinkUri(): Uri? = third as Uri?

    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        // Rewinding first makes decoding start at the beginning, whatever earlier reads did to the
        // position.
        val buffer = ByteBufferUtil.rewind(first as ByteBuffer)
        return BitmapFactory.decodeStream(ByteBufferUtil.toStream(buffer), null, options)
    }

    override fun getInputContentInfo(): Any? = null

    override fun stopGrowingBuffers() {}

    override fun getDescription(): ClipDescription? = second as ClipDescription?

    override fun getRoot(): View = first as ConstraintLayout

    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        val buffer = ByteBufferUtil.rewind(first as ByteBuffer)
        // Every parser in second is consulted on the rewound buffer.
        return ImageHeaderParserUtils.getType(second as List<ImageHeaderParser>, buffer)
    }

    /**
     * Example: with id A, the call returns a request carrying A and leaves first holding a new id
     * B, so the next call returns a request with B.
     */
    fun copyWithNewId(): WorkRequest {
        val id = first as UUID
        val workSpec = second as WorkSpec
        val tags = third as LinkedHashSet<String>
        // The request keeps the current id, spec settings and tags.
        val builder = OneTimeWorkRequest.Builder(Class.forName(workSpec.workerClassName).asSubclass(ListenableWorker::class.java)).setId(id)
            .setConstraints(workSpec.constraints)
            .setInitialDelay(workSpec.initialDelay, TimeUnit.MILLISECONDS)
            .setInputData(workSpec.input)
        // Only expedited specs pass their out-of-quota policy to the builder.
        if (workSpec.expedited) {
            builder.setExpedited(workSpec.outOfQuotaPolicy)
        }
        tags.forEach { builder.addTag(it) }
        val request: WorkRequest = builder.build()
        // These constraints come from the spec being copied, before second is replaced below.
        val constraints = (second as WorkSpec).constraints
        // Content URI triggers count only on API 24 and up; because && binds tighter than ||, the
        // battery, charging and idle requirements count on every level.
        val hasConstraint = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && constraints.hasContentUriTriggers() ||
            constraints.requiresBatteryNotLow() || constraints.requiresCharging() || constraints.requiresDeviceIdle()
        val spec = second as WorkSpec
        // A failed require throws IllegalArgumentException before first and second are replaced,
        // so the id and spec stay as they were. Example: an expedited spec with a 1000 ms delay
        // throws here.
        if (spec.expedited) {
            require(!hasConstraint) { "Expedited jobs only support network and storage constraints" }
            require(spec.initialDelay <= 0L) { "Expedited jobs cannot be delayed" }
        }
        // Rotating after the build gives the returned request the old id, while the next call uses
        // a fresh one.
        val newId = UUID.randomUUID()
        first = newId
        val idString = newId.toString()
        // The copy takes every setting of the spec under the new id.
        second = WorkSpec(idString, second as WorkSpec)

        return request
    }

    @Suppress("UNCHECKED_CAST")
    fun getViewModel(modelClass: KClass<*>, key: String): ViewModel {
        val store = first as ViewModelStore
        val existing = store[key]
        // isInstance is false for null, so a missing key leads to creation, and existing is
        // non-null wherever the !! below runs.
        val isExistingInstance = modelClass.isInstance(existing)
        val factory = second as ViewModelProvider.Factory
        if (isExistingInstance) {
            // Only requery factories are told about a reused instance.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(existing!!)
            }
            return existing!!
        }
        // The new instance sees third's extras plus its own key under VIEW_MODEL_KEY.
        val extras = MutableCreationExtras(third as CreationExtras)
        extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key
        modelClass as KClass<ViewModel>
        // Factories that lack the newer create overloads throw AbstractMethodError, so the KClass
        // form is tried first, then Class with extras, then Class alone.
        val viewModel = try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e1: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        // Storing under the key clears the instance it replaces.
        store.put(key, viewModel)
        return viewModel
    }

    /**
     * Binds inTime to the single placeholder, which uses a one-based index, and returns only the
     * first matching row, or null when no row has that in_time.
     */
    fun loadAppDataInfo(inTime: Long): AppDataEntity? {
        var appDataEntity: AppDataEntity? = null
        val query = RoomSQLiteQuery.acquire("SELECT * FROM appdatainfobean WHERE in_time=?", 1)
        query.bindLong(1, inTime)
        val database = first as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = query(database, query, false, null)
        try {
            val colInTime = getColumnIndexOrThrow(cursor, "in_time")
            val colEntries = getColumnIndexOrThrow(cursor, "number_of_entries")
            val colInterstitial = getColumnIndexOrThrow(cursor, "show_interstitial_count")
            val colNative = getColumnIndexOrThrow(cursor, "show_native_count")
            val colBanner = getColumnIndexOrThrow(cursor, "show_banner_ad_count")
            val colFreeTrial = getColumnIndexOrThrow(cursor, "show_free_trial_count")
            val colResolution = getColumnIndexOrThrow(cursor, "export_resolution_ratio_select")
            val colCloseVipMain = getColumnIndexOrThrow(cursor, "show_one_time_by_close_vip_main")
            val colExport = getColumnIndexOrThrow(cursor, "show_one_time_by_export")
            val colVipRetain = getColumnIndexOrThrow(cursor, "show_vip_retain_count")
            val colSplashLanguage = getColumnIndexOrThrow(cursor, "show_splash_language")
            val colLastViewFree = getColumnIndexOrThrow(cursor, "last_view_free_time")
            if (cursor.moveToFirst()) {
                val appData = AppDataEntity()
                appData.inTime = cursor.getLong(colInTime)
                appData.numberOfEntries = cursor.getInt(colEntries)
                appData.showInterstitialCount = cursor.getInt(colInterstitial)
                appData.showNativeCount = cursor.getInt(colNative)
                appData.showBannerAdCount = cursor.getInt(colBanner)
                appData.showFreeTrialCount = cursor.getInt(colFreeTrial)
                appData.exportResolutionRatioSelect = cursor.getInt(colResolution)
                appData.showOneTimeByCloseVipMain = cursor.getInt(colCloseVipMain)
                appData.showOneTimeByExport = cursor.getInt(colExport)
                appData.showVipRetainCount = cursor.getInt(colVipRetain)
                appData.showSplashLanguage = cursor.getInt(colSplashLanguage)
                appData.lastViewFreeTime = cursor.getLong(colLastViewFree)
                appDataEntity = appData
            }
        } finally {
            cursor.close()
            query.release()
        }
        return appDataEntity
    }
}
