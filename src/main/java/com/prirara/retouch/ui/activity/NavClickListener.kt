/*
 * Sends the user back from a navigation button. Action 1 requires the activity to be a
 * HomeActivity and calls its delayed back handler; the cast throws otherwise. Action 0 and any
 * unknown action use the plain back press.
 */
package com.prirara.retouch.ui.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity

class NavClickListener(
    private val activity: AppCompatActivity,
    private val action: Int
) : View.OnClickListener {
    companion object {

        private const val NAV_FESTIVAL: Int = 0
        private const val NAV_HOME: Int = 1
    }

    override fun onClick(v: View?) {
        when(action) {
            NAV_FESTIVAL -> {
                activity.onBackPressed()
            }
            NAV_HOME -> (activity as HomeActivity).onBackPressedDelayed()
            else -> activity.onBackPressed()
        }
    }
}
