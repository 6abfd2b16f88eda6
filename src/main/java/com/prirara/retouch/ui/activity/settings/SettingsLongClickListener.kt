/*
 * A long press starts initListenerAction on the settings activity in its lifecycle scope, then
 * returns false, so the long press is not reported as consumed.
 */
package com.prirara.retouch.ui.activity.settings

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SettingsLongClickListener(private val activity: SettingsActivity) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        SettingsActivity.DEFAULT_POSITION
        activity.apply {
            lifecycleScope.launch {
                initListenerAction(this@apply)
            }
        }
        return false
    }
}
