/*
 * Window-insets listener for the custom-text screen that hides the navigation bar when the bottom
 * insets are small. It reads both the system-bar and navigation-bar bottom insets, converts the
 * 35dp threshold to pixels with the fragment's context, and passes the insets on unchanged.
 */
package com.sysalor.editor.fragment.graffiti

import android.view.View
import android.view.Window
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowCompat
import com.sysalor.common.util.DimenUtil

class GraffitiCustomTextInsetsListener(
    private val fragment: GraffitiCustomTextFragment,
    private val window: Window,
    private val rootView: View
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // The bar is hidden only when both bottom insets are under 35dp.
        if (navInsets.bottom < DimenUtil.dp2px(fragment.context, 35) && systemInsets.bottom < DimenUtil.dp2px(fragment.context, 35)) {
            // The insets controller picks its implementation by API level itself.
            WindowCompat.getInsetsController(window, rootView)
                .hide(WindowInsetsCompat.Type.navigationBars())
        }
        // The same insets object is returned, so nothing is consumed here.
        return insets
    }
}
