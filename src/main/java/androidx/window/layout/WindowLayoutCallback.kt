package androidx.window.layout

import android.app.Activity

/** Told when an activity's window layout (its folds and hinges) changes. */
interface WindowLayoutCallback {
    fun onWindowLayoutChanged(activity: Activity, layoutInfo: WindowLayoutInfo)
}
