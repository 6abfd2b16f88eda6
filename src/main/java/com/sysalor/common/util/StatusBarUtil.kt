package com.sysalor.common.util

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Status and navigation bar helpers for screens drawn edge to edge.
 */
object StatusBarUtil {

    /** Dark status bar icons, for screens with a light top. */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        val window = activity.window
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /** Keeps the view's content clear of the status bar by padding its top. */
    @JvmStatic
    fun setStatusBarTopPadding(view: View?) {
        view ?: return
        val top = ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top
            ?: statusBarHeight(view)
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }

    /** Keeps the view's content clear of the navigation bar by padding its bottom. */
    @JvmStatic
    fun setNavigationBarPadding(view: View?) {
        view ?: return
        val bottom = ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
    }

    private fun statusBarHeight(view: View): Int {
        val resources = view.resources
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
