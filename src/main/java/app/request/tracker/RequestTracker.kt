/*
 * Packs five unrelated roles into one class, and the constructor that runs picks the role and
 * records it in mode: connectivity monitor holder, Glide registry supplier, SingleObserver
 * wrapper, Glide request tracker or touch hook. The untyped fields requests and pendingRequests
 * hold different objects per role. Each role's methods cast them to the types that role expects,
 * so calling another role's method fails at the cast. isPaused is reused as the paused flag, a
 * re-entry guard or a done flag, depending on the role. getInstance lazily builds the connectivity
 * holder as a process-wide singleton.
 */
package app.request.tracker

import io.reactivex.exceptions.Exceptions
import app.util.TraceTags
import io.reactivex.SingleObserver
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Trace
import android.view.MotionEvent
import android.view.View
import androidx.room.NetworkCallbackConnectivityMonitor
import androidx.work.d0_2
import android.net.ConnectivityManager
import com.bumptech.glide.Glide
import com.bumptech.glide.VideoDeviceState
import com.bumptech.glide.request.Request
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import java.util.Collections
import java.util.WeakHashMap
import app.debug.RetouchRegistry as Logger
import io.reactivex.plugins.RxJavaPlugins
import com.bumptech.glide.util.GlideSuppliers
import com.bumptech.glide.util.Util
import app.editor.ui.InputHost
import app.editor.ui.TouchHook

/**
 * The role of an instance is chosen by its constructor, see [mode]:
 * 0 connectivity singleton, 1 Glide registry supplier, 2 single observer wrapper,
 * 3 request tracker, 4 touch hook.
 */
class RequestTracker : GlideSuppliers.GlideSupplier<Any?>, SingleObserver<Any?>, TouchHook {
    /** Paused state while tracking; re-entry guard for the registry; "done" flag for the observer. */
    @JvmField
    var isPaused = false

    /** Role set by the constructor. */
    @JvmField
    val mode: Int

    /**
     * Per mode: weak request set (3), a Runnable callback that must be set from outside (4), the
     * wrapped observer (2), the connectivity monitor (0), the Glide instance (1).
     */
    @JvmField
    var requests: Any? = null

    /**
     * Per mode: strong set of requests held while paused (3), the InputHost (4), the onSubscribe
     * consumer (2), an empty HashSet (0), the module list (1).
     */
    @JvmField
    val pendingRequests: Any?

    constructor() {
        mode = 3
        // Weak keys let a request that nothing else references leave the tracked set without an
        // explicit remove.
        requests = Collections.newSetFromMap(WeakHashMap<Request, Boolean>())
        // This strong set keeps requests queued while paused from being garbage collected.
        pendingRequests = HashSet<Request>()
    }

    constructor(host: InputHost?) {
        mode = 4
        // requests stays null here, so both touch methods do nothing until a Runnable is assigned
        // to it.
        pendingRequests = host
    }

    constructor(observer: SingleObserver<Any?>?, onSubscribe: Consumer<Disposable>?) {
        mode = 2
        requests = observer
        pendingRequests = onSubscribe
    }

    constructor(context: Context) {
        mode = 0
        pendingRequests = HashSet<Any?>()
        // The ConnectivityManager lookup is deferred, and memorize makes later calls reuse the
        // first result.
        val contextSupplier = GlideSuppliers.GlideSupplier { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
        val connectivitySupplier = GlideSuppliers.memorize(contextSupplier)
        val listener = ConnectivityCallback(this)
        // API 24 and up watch the default network; older versions listen to broadcasts.
        requests = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkCallbackConnectivityMonitor(connectivitySupplier, listener)
        } else {
            LegacyConnectivityMonitor(context, connectivitySupplier, listener)
        }
    }

    constructor(glide: Glide?, modules: ArrayList<*>?, annotationModule: VideoDeviceState?) {
        mode = 1
        requests = glide
        pendingRequests = modules
    }

    /**
     * Stops tracking the given request and clears it if it was tracked.
     */
    fun removeRequest(request: Request?): Boolean {
        // A null request counts as removed, and neither set is touched.
        if (request == null) {
            return true
        }
        // The weak-set removal runs first and on its own, so the request leaves both sets.
        // Example: a request held only in pendingRequests gives false then true, so it is cleared
        // and true is returned.
        val isOwnedByUs = (requests as MutableSet<Request>).remove(request)
        // Avoid short circuiting.
        val isOwnedByUsOrWeWantToRemove = (pendingRequests as HashSet<Request>).remove(request) || isOwnedByUs
        if (isOwnedByUsOrWeWantToRemove) {
            // Only requests this tracker held are cleared; an unknown request returns false and is
            // left alone.
            request.clear()
        }
        return isOwnedByUsOrWeWantToRemove
    }

    /**
     * Runs the callback for an ACTION_UP inside the host's panel, unless the event was already handled.
     */
    fun doJob(event: MotionEvent?, handled: Boolean): Boolean {
        // Fires only when the host and this hook are both paused, the event was not already
        // handled, and the touch lies inside the panel. Returns true only when the callback ran.
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            val callback = requests as Runnable?
            if (callback != null) {
                val host = pendingRequests as InputHost
                if (host.isPaused && isPaused && !handled) {
                    val panel = host.panel
                    // With no panel, any touch position qualifies.
                    if (panel == null || isTouchInView(panel, event)) {
                        callback.run()
                        Logger.log(
                            host.tag + "#hookDispatchTouchEvent",
                            "hook ACTION_UP"
                        )
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Runs the callback for an ACTION_DOWN inside the host's panel.
     */
    fun doJob2(event: MotionEvent?) {
        // Uses the same gate as doJob but ignores whether the event was handled, and reports
        // nothing back.
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val callback = requests as Runnable?
            if (callback != null) {
                val host = pendingRequests as InputHost
                if (host.isPaused && isPaused) {
                    val panel = host.panel
                    if (panel == null || isTouchInView(panel, event)) {
                        callback.run()
                        Logger.log(
                            host.tag + "#hookOnTouchEvent",
                            "hook ACTION_DOWN"
                        )
                    }
                }
            }
        }
    }

    /**
     * Restarts every request that has neither completed nor been cleared.
     */
    fun restartRequests() {
        // Iterates a snapshot, so weak-key expiry in the live set cannot disturb the loop.
        for (request in Util.getSnapshot(
            requests as Set<Request>
        )) {
            // Completed and cleared requests are skipped. Each remaining one is cleared before it
            // is begun again or queued.
            if (!request.isComplete && !request.isCleared) {
                request.clear()
                if (!isPaused) {
                    request.begin()
                } else {
                    // Kept for later while paused.
                    (pendingRequests as HashSet<Request>).add(request)
                }
            }
        }
    }

    override fun get(): Any? {
        // Here isPaused is a re-entry flag: a nested get while the registry is being built throws
        // instead of recursing.
        if (isPaused) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        Trace.beginSection(TraceTags.truncate("Glide registry"))
        isPaused = true
        try {
            return (requests as Glide).registry
        } finally {
            isPaused = false
            Trace.endSection()
        }
    }

    override fun onError(e: Throwable) {
        // isPaused is the done flag set by a failed onSubscribe. That observer already got its
        // error, so later errors go to the global RxJava handler.
        if (isPaused) {
            RxJavaPlugins.onError(e)
            return
        }
        (requests as SingleObserver<Any?>).onError(e)
    }

    override fun onSubscribe(disposable: Disposable) {
        val observer = requests as SingleObserver<Any?>
        try {
            (pendingRequests as Consumer<Disposable>).accept(disposable)
        } catch (e: Throwable) {
            // Fatal JVM errors are rethrown instead of being delivered as onError.
            Exceptions.throwIfFatal(e)
            isPaused = true
            disposable.dispose()
            // Gives the observer an empty disposable, then the error, so it still sees onSubscribe
            // before onError.
            EmptyDisposable.error(e, observer)
            return
        }
        observer.onSubscribe(disposable)
    }

    override fun onSuccess(value: Any?) {
        // Once the done flag is set, a success is dropped.
        if (isPaused) {
            return
        }
        (requests as SingleObserver<Any?>).onSuccess(value)
    }

    override fun toString(): String {
        return when (mode) {
            // Only the request tracker role adds the tracked count and paused state; every other
            // mode uses the default text.
            3 -> super.toString() + "{numRequests=" + (requests as Set<*>).size + ", isPaused=" + isPaused + "}"
            else -> super.toString()
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: RequestTracker? = null

        @JvmStatic
        fun getInstance(context: Context): RequestTracker? {
            // Double-checked locking on the class, with the volatile field, builds the instance
            // once even under concurrent calls.
            if (instance == null) {
                synchronized(
                    RequestTracker::class.java
                ) {
                    if (instance == null) {
                        // Uses the application context, so the singleton holds no Activity.
                        instance =
                            RequestTracker(context.applicationContext)
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun isTouchInView(view: View, event: MotionEvent?): Boolean {
            if (event == null) {
                return false
            }
            val touchedX = event.rawX
            val touchedY = event.rawY
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            // Compares the event's raw coordinates with the view's global visible rectangle, and
            // all four edges count as inside. Example: with rect left 0 and right 200, rawX 200
            // passes.
            if (touchedX >= rect.left && touchedX <= rect.right && touchedY >= rect.top && touchedY <= rect.bottom) {
                return true
            }
            return false
        }
    }

}
