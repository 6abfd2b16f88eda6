package app.recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Watches the activity being recreated through [ActivityRecreateHelper]: once it has been
 * destroyed without starting again, its pending stop is queued on the old token so the old
 * instance stops before the new one shows.
 */
class RecreateLifecycleCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
    @JvmField
    var currentlyRecreatingActivity: Activity? = activity

    @JvmField
    var token: Any? = null

    private val activityHash = activity.hashCode()
    private var started = false
    private var destroyed = false
    private var stopQueued = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (currentlyRecreatingActivity === activity) {
            started = true
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        if (destroyed && !stopQueued && !started &&
            ActivityRecreateHelper.queueOnStopIfNecessary(token, activityHash, activity)
        ) {
            stopQueued = true
            token = null
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentlyRecreatingActivity === activity) {
            currentlyRecreatingActivity = null
            destroyed = true
        }
    }
}
