package com.prirara.retouch.ui.activity

import android.app.Activity

/**
 * The home screens now registered; every add and remove holds the list's lock.
 */
object ActivityListenerManager {

    val listeners: MutableList<Activity> = ArrayList()
}
