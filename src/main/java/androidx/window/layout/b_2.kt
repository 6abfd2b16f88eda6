package androidx.window.layout

import android.app.Activity

/** Told when an activity's window layout (its folds and hinges) changes. */
interface b_2 {
    fun a(activity: Activity, layoutInfo: WindowLayoutInfo)
}
