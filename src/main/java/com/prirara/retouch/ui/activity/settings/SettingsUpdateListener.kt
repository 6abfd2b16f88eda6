/*
 * Serves the settings screen both as an Rx consumer of recommended apps and as an activity-result
 * callback whose handling depends on the action code. A non-empty list makes the recommendation
 * row visible and builds its adapter. Codes 1, 2 and any other code treat the result as a VIP
 * flag, hiding the VIP card for members and showing it otherwise. Code 3 follows a returning
 * activity by showing the version tip when the stored app_version_new flag is set.
 */
package com.prirara.retouch.ui.activity.settings

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.bean.RecommendAppBean
import com.sysalor.common.util.SPUtil
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

class SettingsUpdateListener(private val activity: SettingsActivity, private val action: Int) :
    Consumer<List<RecommendAppBean>>,
    ActivityResultCallback<Any?> {

    public override fun accept(p0: List<RecommendAppBean>) {
        SettingsActivity.DEFAULT_POSITION
        val it = p0
        activity.apply {
            if (it.isNotEmpty()) {
                (it as? ArrayList<RecommendAppBean>)
                    ?.takeIf { it.isNotEmpty() }
                    ?.apply {
                        binding?.rvRecommendApp?.visibility = View.VISIBLE
                        initAdapter(this@apply)
                    }
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val i = View.GONE
        when (action) {
            1 -> {
                SettingsActivity.DEFAULT_POSITION
                // Example: true hides the card, false shows it, and a null result throws at
                // isVip!!.
                val isVip = result as Boolean?
                activity.apply {
                    binding?.clVipCard?.root?.visibility = if (!isVip!!) View.VISIBLE else i
                }
            }

            2 -> {
                SettingsActivity.DEFAULT_POSITION
                val isVip = result as Boolean?
                activity.apply {
                    binding?.clVipCard?.root?.visibility = if (!isVip!!) View.VISIBLE else i
                }
            }

            3 -> {
                SettingsActivity.DEFAULT_POSITION
                (result as ActivityResult?)?.also {
                    val resultCode = it.resultCode
                }
                activity.apply {
                    // false is passed as the default, so with no stored flag the tip stays hidden.
                    binding?.tvVersionTip?.visibility = if (SPUtil.getSP("app_version_new", false)) View.VISIBLE else i
                }
            }
            else -> {
                SettingsActivity.DEFAULT_POSITION
                val isVip = result as Boolean?
                activity.apply {
                    binding?.clVipCard?.root?.setVisibility(if (isVip!!) i else View.VISIBLE)
                }
            }
        }
    }
}
