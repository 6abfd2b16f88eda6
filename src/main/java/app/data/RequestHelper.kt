@file:Suppress("UNCHECKED_CAST")

package app.data

import android.content.ClipDescription
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.n1_2
import androidx.lifecycle.p1_2
import androidx.lifecycle.s1_2
import androidx.lifecycle.t1_2
import androidx.room.RoomDatabase
import androidx.room.z_2
import androidx.work.d0_2
import androidx.work.impl.model.q_2
import androidx.work.u_2
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.w_2
import app.remote.model.AppDataEntity
import java.io.IOException
import java.nio.ByteBuffer
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Three untyped slots whose meaning depends on the constructor used; each method casts them back
 * to what its own constructor stored.
 */
class RequestHelper : androidx.viewbinding.ViewBinding, w_2, l0.g {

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

    constructor(store: t1_2, factory: p1_2?, extras: t0.c_2) {
        first = store
        second = factory
        third = extras
    }

    /**
     * Starts with a random id and a spec naming the worker class, and the class name is the first
     * tag.
     */
    constructor(workerClass: Class<*>) {
        val id = UUID.randomUUID()
        first = id
        val idString = (first as UUID).toString()
        val name = workerClass.name
        // the last number is the mask of parameters left at their defaults
        second = q_2(
            idString, null, name, null, null, null, 0L, 0L, 0L, null, 0, null, 0L, 0L, 0L, 0L, false, null, 0, 0L, 0,
            0, null, 16777210,
        )
        third = linkedSetOf(workerClass.name)
    }

    constructor()

    companion object {
        @JvmStatic
        fun requireApiBelow29() {
            // Throws on API 29 and above, so callers stop before reaching pre-29 code paths.
            if (Build.VERSION.SDK_INT >= 29) {
                throw UnsupportedClassVersionError("This function can only be used for API Level < 29.")
            }
        }
    }

    override fun a(): Uri? = first as Uri?

    @Throws(IOException::class)
    override fun b(): Int {
        val buffer = v3.c_2.c(first as ByteBuffer)
        val arrayPool = third as com.bumptech.glide.load.engine.bitmap_recycle.g
        if (buffer != null) {
            val parsers = second as List<*>
            val size = parsers.size
            for (index in 0 until size) {
                val parser = parsers[index] as d3.c_2
                val orientation = try {
                    parser.b(buffer, arrayPool)
                } finally {
                    // Runs after every parser attempt, whether it returned or threw.
                    v3.c_2.c(buffer)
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

    override fun d(): Uri? = third as Uri?

    override fun e(options: BitmapFactory.Options?): Bitmap? {
        val buffer = v3.c_2.c(first as ByteBuffer)
        return BitmapFactory.decodeStream(v3.a_2(buffer), null, options)
    }

    override fun f(): Any? = null

    override fun g() {}

    override fun getDescription(): ClipDescription? = second as ClipDescription?

    override fun getRoot(): View = first as ConstraintLayout

    @Throws(IOException::class)
    override fun h(): ImageHeaderParser.ImageType {
        val buffer = v3.c_2.c(first as ByteBuffer)
        return d0_2.u(second as List<d3.c_2>, buffer)
    }

    /**
     * The returned request keeps the current id and spec. Only afterwards does this object take a
     * fresh id and a rebuilt spec, so each call yields a request with a different id.
     */
    fun copyWithNewId(): u_2 {
        val id = first as UUID
        val workSpec = second as q_2
        val tags = third as LinkedHashSet<String>
        val request = u_2(id, workSpec, tags)
        val constraints = (second as q_2).j
        // f() counts only on API 24 and up; because && binds tighter than ||, e, c and d count on
        // every level.
        val hasConstraint = Build.VERSION.SDK_INT >= 24 && constraints.f() || constraints.e || constraints.c || constraints.d
        val spec = second as q_2
        if (spec.q) {
            // An expedited request must have none of those constraints and no initial delay.
            require(!hasConstraint) { "Expedited jobs only support network and storage constraints" }
            require(spec.g <= 0L) { "Expedited jobs cannot be delayed" }
        }
        if (spec.x == null) {
            // The default trace tag is the last dot-separated segment of the worker class name,
            // capped at 127 characters. For example "com.example.UploadWorker" becomes
            // "UploadWorker".
            val parts = spec.c.split(".")
            // split always returns at least one element, so both branches are safe for a name
            // without dots.
            val tag = if (parts.size == 1) parts[0] else parts.last()
            spec.x = if (tag.length > 127) tag.take(127) else tag
        }
        val newId = UUID.randomUUID()
        first = newId
        val idString = newId.toString()
        val other = second as q_2
        // the last number is the mask of parameters left at their defaults
        second = q_2(
            idString, other.b, other.c, other.d,
            androidx.work.f_2(other.e), androidx.work.f_2(other.f),
            other.g, other.h, other.i, androidx.work.d_2(other.j),
            other.k, other.l, other.m, other.n, other.o, other.p, other.q, other.r, other.s,
            other.u, other.v, other.w, other.x, 524288,
        )

        return request
    }

    /**
     * An instance of the requested class already stored under the key is reused. Otherwise a new
     * one is created and stored, replacing whatever was there.
     */
    fun getViewModel(modelClass: KClass<*>, key: String): n1_2 {
        val store = first as t1_2
        val viewModels = store.a
        val existing = viewModels[key] as n1_2?
        val isExistingInstance = modelClass.isInstance(existing)
        val factory = second as p1_2
        if (isExistingInstance) {
            // Only s_2 factories are told about a reused instance.
            if (factory is s1_2) {
                factory.a(existing!!)
            }
            return existing!!
        }
        val extras: t0.c_2 = t0.d_2(third as t0.c_2)
        // The key goes into an extras object built from the stored one, so the factory can see
        // which key it is creating for.
        extras.a.put(u0.c_2.a, key)
        // AbstractMethodError means the factory lacks that overload, so the next older one is
        // tried: KClass with extras, then Class with extras, then Class alone.
        val viewModel = try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e1: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        val previous = viewModels.put(key, viewModel) as n1_2?
        previous?.`clear$lifecycle_viewmodel_release`()
        return viewModel
    }

    fun loadAppDataInfo(inTime: Long): AppDataEntity? {
        var appDataEntity: AppDataEntity? = null
        // The one placeholder is bound to inTime; only the first matching row is read, and no
        // match returns null.
        val query = z_2.p(1, "SELECT * FROM appdatainfobean WHERE in_time=?")
        query.C(1, inTime)
        val database = first as RoomDatabase
        database.assertNotSuspendingTransaction()
        val cursor = a.a_2.m(database, query, false)
        try {
            val colInTime = x1.a_2.o(cursor, "in_time")
            val colEntries = x1.a_2.o(cursor, "number_of_entries")
            val colInterstitial = x1.a_2.o(cursor, "show_interstitial_count")
            val colNative = x1.a_2.o(cursor, "show_native_count")
            val colBanner = x1.a_2.o(cursor, "show_banner_ad_count")
            val colFreeTrial = x1.a_2.o(cursor, "show_free_trial_count")
            val colResolution = x1.a_2.o(cursor, "export_resolution_ratio_select")
            val colCloseVipMain = x1.a_2.o(cursor, "show_one_time_by_close_vip_main")
            val colExport = x1.a_2.o(cursor, "show_one_time_by_export")
            val colVipRetain = x1.a_2.o(cursor, "show_vip_retain_count")
            val colSplashLanguage = x1.a_2.o(cursor, "show_splash_language")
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
                appDataEntity = appData
            }
        } finally {
            cursor.close()
            query.release()
        }
        return appDataEntity
    }
}
