/*
 * Keeps three untyped slots, kind, payload and extra, and reads them differently in each method,
 * so the constructor used decides the role of an instance. The roles are an Rx single/maybe
 * observer relay, a SQL query with bind arguments (kind 9), a splash-screen helper around an
 * Activity (kind 1), a pair of parallel int and float arrays (kind 2), a keyed lock registry, or a
 * Lottie loader. Each method casts payload or extra to the type its role expects, so calling a
 * method meant for another role fails at the cast. The Rx callbacks branch on kind at every call,
 * while the other methods assume their role.
 */
package app.compat

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.core.splashscreen.R
import androidx.core.splashscreen.SplashPreDrawListener
import androidx.core.splashscreen.SplashScreen
import app.callback.MultiCallback
import com.bumptech.glide.util.Preconditions
import app.database.SqliteProgram
import app.database.SqliteQuery
import app.log.LogUtil
import app.memory.LockEntry
import app.memory.ObjectPool
import io.reactivex.MaybeObserver
import io.reactivex.SingleObserver
import app.util.AppHelpers
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.network.FileExtension
import com.sysalor.material.api.MaterialApi2
import com.google.firebase.messaging.AppCallbacks
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.internal.disposables.DisposableHelper
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.ZipInputStream

// kind ごとに Rx オブザーバー、SQL クエリ、スプラッシュ設定、ロック管理、配列保持として振る舞う
class TaggedWrapper : SingleObserver<Any?>, MaybeObserver<Any?>, SqliteQuery {

    /**
     * Selects the role; the Rx callbacks dispatch on 5 and 6, and the single-argument constructor
     * treats 8 differently from all other values.
     */
    @JvmField
    var kind: Int
    /**
     * Primary slot: query string, Activity, downstream observer, lock map, binding or int array,
     * depending on role.
     */
    @JvmField
    var payload: Any?
    @JvmField
    var extra: Any?

    // 8 以外はロック用のマップとプールを持つ
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                payload = null
                extra = null
            }
            else -> {
                // Lock registry state: the map links each safe key to its LockEntry, and the pool
                // recycles entries once no thread is interested; releaseLock depends on both.
                payload = HashMap<Any?, Any?>()
                extra = ObjectPool(0)
            }
        }
    }

    // 引数の並びが逆の汎用タグ（marker は区別用）
    constructor(extra: Any?, kind: Int, payload: Any?, marker: Boolean) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
    }

    // 通常タグ
    constructor(kind: Int, payload: Any?, extra: Any?) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
    }

    // sql/args
    constructor(query: String, args: Array<Any?>?) : this(9, query, args)

    // sql のみ
    constructor(query: String) : this(query, null)

    // ArrayList → IntArray/FloatArray
    constructor(
        stops: ArrayList<Int>,
        positions: ArrayList<Float>
    ) : this(2, IntArray(stops.size), FloatArray(stops.size)) {
        // Copies element by element into arrays sized by stops; positions must be at least as long
        // as stops or the copy throws, and extra positions are ignored. For stops [A, B] and
        // positions [0f, 0.7f] the arrays become [A, B] and [0.0, 0.7].
        for (i in stops.indices) {
            (payload as IntArray)[i] = stops[i]
            (extra as FloatArray)[i] = positions[i]
        }
    }

    // 2 要素の配列系
    constructor(start: Int, end: Int) : this(
        2,
        intArrayOf(start, end),
        floatArrayOf(0f, 1f)
    )

    /**
     * Three values get evenly spread positions 0, 0.5 and 1, as the two-value form gets 0 and 1.
     */
    constructor(start: Int, mid: Int, end: Int) : this(
        2,
        intArrayOf(start, mid, end),
        floatArrayOf(0f, 0.5f, 1f)
    )

    // Activity を受け取る初期化（splash 系）
    constructor(activity: Activity) : this(1, activity, MultiCallback(1))

    // ここからメソッド群

    @Throws(IOException::class)
    fun fetchComposition(
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): LottieResult<LottieComposition> {
        // A missing content type counts as JSON, so in that case only the URL suffix can select
        // the ZIP path.
        val isZip = (contentType ?: "application/json").contains("application/zip")
        val binding = payload as GetVipBinding

        val result: LottieResult<LottieComposition>
        val fileExt: FileExtension

        // The query string is cut off before the suffix test, so "anim.lottie?v=2" is treated as a
        // ZIP archive.
        if (isZip || url.split("?")[0].endsWith(".lottie")) {
            LogUtil.trace()
            fileExt = FileExtension.ZIP
            // Without a cache key the stream is parsed directly and nothing is written to disk;
            // with one, the binding first copies it to a cache file, the file is parsed, and the
            // composition is keyed by url.
            if (cacheKey == null) {
                result = LottieCompositionFactory.fromZipStreamSync(ZipInputStream(stream), null)
            } else {
                val file = binding.createCacheFile(url, stream, fileExt)
                result = LottieCompositionFactory.fromZipStreamSync(ZipInputStream(FileInputStream(file)), url)
            }
        } else {
            LogUtil.trace()
            fileExt = FileExtension.JSON
            if (cacheKey == null) {
                result = LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
            } else {
                val file = binding.createCacheFile(url, stream, fileExt)
                val fis = FileInputStream(File(file.absolutePath))
                result = LottieCompositionFactory.fromJsonInputStreamSync(fis, url)
            }
        }

        // After a successful parse the temp cache file is promoted by renaming it to the same path
        // without ".temp"; a failed rename is only logged and the parsed result is still returned.
        if (cacheKey != null && result.value != null) {
            val fileName = GetVipBinding.cacheFileName(url, fileExt, true)
            val tempFile = File(binding.cacheDir(), fileName)
            val destName = tempFile.getAbsolutePath().replace(".temp", "")
            val destFile = File(destName)
            val renamed = tempFile.renameTo(destFile)
            LogUtil.trace()
            if (renamed) return result
            LogUtil.warn("Unable to rename cache file ${tempFile.absolutePath} to ${destFile.absolutePath}.")
        }
        return result
    }

    /**
     * Valid for instances built from a query string, where payload holds the SQL.
     */
    override fun getSql(): String = payload as String

    /**
     * Resolves the splash attributes of the Activity theme into one reused TypedValue, loading the
     * animated icon drawable only when that attribute exists, then switches to the post-splash
     * theme.
     */
    fun applySplashTheme() {
        val tv = TypedValue()
        val theme = (payload as Activity).theme
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, tv, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, tv, true)) {
            theme.getDrawable(tv.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, tv, true)
        applyPostSplashTheme(theme, tv)
    }

    /**
     * Drops one thread's interest in the lock for key; the key must be present and held, otherwise
     * a NullPointerException from checkNotNull or an IllegalStateException is thrown before any
     * count changes. For example, a count of 2 becomes 1 and the entry stays mapped, while a count
     * of 1 becomes 0 and the entry is removed and returned to the pool.
     */
    fun releaseLock(key: String?) {
        val entry: LockEntry
        synchronized(this) {
            val map = payload as HashMap<Any?, Any?>
            val raw = map[key]
            Preconditions.checkNotNull(raw, "Argument must not be null")
            entry = raw as LockEntry
            if (entry.interestedThreads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: $key, interestedThreads: ${entry.interestedThreads}"
                )
            }
            entry.interestedThreads = entry.interestedThreads - 1
            if (entry.interestedThreads == 0) {
                val removedEntry = (payload as HashMap<Any?, Any?>).remove(key) as LockEntry
                if (removedEntry != entry) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: $entry, but actually removed: $removedEntry, safeKey: $key"
                    )
                }
                (extra as ObjectPool).releaseBuilder(removedEntry)
            }
        }
        // The lock is unlocked only after leaving the synchronized block, so the map bookkeeping
        // is finished before another waiter can acquire it.
        entry.lock.unlock()
    }

    override fun bindTo(statement: SqliteProgram) {
        // Null when the instance was built from a query alone, in which case no arguments are
        // bound.
        val args = extra as Array<Any?>?
        MaterialApi2.bindArgs(statement, args)
    }

    fun installPreDrawListener(listener: AppCallbacks<*>?) {
        // Replaces the MultiCallback set by the Activity constructor with the given listener,
        // which the pre-draw listener can reach through this.
        extra = listener
        val activity = payload as Activity
        // Requires the Activity's content view to exist; the non-null assertion throws otherwise.
        val content = activity.findViewById<View>(android.R.id.content)!!
        content.viewTreeObserver.addOnPreDrawListener(SplashPreDrawListener(this, content, 0))
    }

    fun applyPostSplashTheme(theme: Resources.Theme, t: TypedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, t, true)) {
            val id = t.resourceId
            // A resolved but zero resource id names no theme, so the current theme is kept.
            if (id != 0) {
                (payload as Activity).setTheme(id)
            }
        }
    }

    // ここから複雑な Rx 系

    override fun onComplete() {
        (payload as MaybeObserver<Any?>).onComplete()
    }

    override fun onError(error: Throwable) {
        // Kind 5 forwards the error to the observer in extra and kind 6 to the one in payload; any
        // other kind tries to recover by mapping the error to a success value.
        when (kind) {
            5 -> (extra as SingleObserver<Any?>).onError(error)
            6 -> (payload as MaybeObserver<Any?>).onError(error)
            else -> {
                // extra holds the function that turns the error into a value.
                var mapped: Any? = null
                @Suppress("UNCHECKED_CAST")
                val mapper = extra as io.reactivex.functions.Function<Throwable, Any?>?
                val downstream = payload as SingleObserver<Any?>
                try {
                    mapped = mapper?.apply(error)
                } catch (t: Throwable) {
                    // Fatal throwables are rethrown here; otherwise the downstream receives both
                    // the original error and the mapper's failure.
                    AppHelpers.rethrowIfFatal(t)
                    downstream.onError(CompositeException(error, t))
                    return
                }
                // A null result, including the case where no mapper is set, becomes a
                // NullPointerException whose cause is the original error.
                if (mapped == null) {
                    val npe = NullPointerException("Value supplied was null")
                    npe.initCause(error)
                    downstream.onError(npe)
                } else {
                    downstream.onSuccess(mapped as Any)
                }
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        when (kind) {
            // Kind 5 stores the disposable with replace, which does not dispose a previous one;
            // kind 6 uses setOnce, which rejects a second subscription.
            5 -> DisposableHelper.replace(payload as AtomicReference<Disposable>, d)
            6 -> DisposableHelper.setOnce(extra as AtomicReference<Disposable>, d)
            else -> (payload as SingleObserver<Any?>).onSubscribe(d)
        }
    }

    override fun onSuccess(value: Any?) {
        when (kind) {
            // Success follows the same routing as onError, but every kind other than 5 and 6
            // passes the value straight through without mapping.
            5 -> (extra as SingleObserver<Any?>).onSuccess(value)
            6 -> (payload as MaybeObserver<Any?>).onSuccess(value)
            else -> (payload as SingleObserver<Any?>).onSuccess(value)
        }
    }
}
