/*
 * Holds reflective handles into the framework's activity thread and uses them to stop an activity
 * that is being recreated. queueOnStopIfNecessary reads the activity's token and main thread
 * through the two field handles. It then posts a call to performStopActivity on the main looper,
 * using the three-argument form when it was found and the two-argument form otherwise. The
 * relaunch handle is only looked up on API 26 and 27.
 */
package app.recreate

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflective handles on the framework's activity thread that recreating an activity on API 27 and
 * lower needs. Each is null where the framework does not have it.
 */
object ActivityRecreateHelper {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * When this lookup fails, findMethod has no class to search and returns null for every method
     * handle below.
     */
    private val activityThreadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (t: Throwable) {
        null
    }

    @JvmField
    val mainThreadField: Field = Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true }

    @JvmField
    val tokenField: Field = Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true }

    /**
     * Tried first; queueOnStopIfNecessary falls back to the two-argument form below only when this
     * one is null.
     */
    @JvmField
    val performStopMethod: Method? = findMethod(
        "performStopActivity", Class.forName("android.os.IBinder"), Boolean::class.javaPrimitiveType!!, String::class.java
    )

    @JvmField
    val performStopFallbackMethod: Method? = findMethod(
        "performStopActivity", Class.forName("android.os.IBinder"), Boolean::class.javaPrimitiveType!!
    )

    /**
     * Null on every API level except 26 and 27.
     */
    @JvmField
    val relaunchMethod: Method? = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
        findMethod(
            "requestRelaunchActivity", Class.forName("android.os.IBinder"), List::class.java, List::class.java,
            Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
            Class.forName("android.content.res.Configuration"), Class.forName("android.content.res.Configuration"),
            Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
        )
    } else {
        null
    }

    /**
     * Any failure, such as no such method or a different parameter list, gives null instead of
     * throwing.
     */
    private fun findMethod(name: String, vararg types: Class<*>): Method? {
        return try {
            activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Queues the stop of the activity that [token] still names, if it is the same instance that
     * was recreated; returns whether it was queued.
     */
    @JvmStatic
    fun queueOnStopIfNecessary(token: Any?, activityHash: Int, activity: Activity): Boolean {
        return try {
            val currentToken = tokenField.get(activity)
            // The token is compared by identity, not equality, and the hash must match too;
            // otherwise nothing is queued and false is returned.
            if (currentToken !== token || activity.hashCode() != activityHash) {
                return false
            }
            val activityThread = mainThreadField.get(activity)
            // Posted at the front of the queue so the stop runs ahead of messages already waiting
            // on the main looper.
            mainHandler.postAtFrontOfQueue {
                try {
                    if (performStopMethod != null) {
                        performStopMethod.invoke(activityThread, currentToken, false, "AppCompat recreation")
                    } else {
                        performStopFallbackMethod?.invoke(activityThread, currentToken, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; any other RuntimeException from the invoke is dropped.
                    if (e.javaClass == RuntimeException::class.java && e.message?.startsWith("Unable to stop") == true) {
                        throw e
                    }
                }
            }
            true
        } catch (t: Throwable) {
            // Any failure reading the fields, or while posting, reports false.
            false
        }
    }
}
