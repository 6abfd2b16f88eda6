package com.prirara.retouch.ui.activity.vip

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.sysalor.common.util.StatusBarUtil

// mode tells the calling screen apart; every screen gets the same padding
class NavigationBarPaddingListener(private val view: View,private val mode: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Pads the given view, not v. Insets are returned unconsumed, so other listeners still
        // receive them.
        StatusBarUtil.setNavigationBarPadding(view)
        return insets
    }
}
