package app.log

import android.util.Log

/** Debug traces and warnings of the animation loader. */
object LogUtil {
    private const val TAG = "LOTTIE"

    /** Logs where it was called from, when debug logging is on for the tag. */
    @JvmStatic
    fun trace() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, Throwable().stackTrace.getOrNull(1)?.toString() ?: "")
        }
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }
}
