package com.prirara.retouch.util

import android.app.Activity

/**
 * The app's live activities in the order they were created; App adds each on create and removes
 * it on destroy.
 */
object ActivityStack {

    @JvmField
    val activities: MutableList<Activity> = ArrayList()
}
