/*
 * Wraps a font choice as a function that starts the rewarded-video flow when called.
 * onRewardedResult then applies the font according to the result's VIP and reward flags.
 */
package com.sysalor.editor.fragment.texteditor

import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.router.bean.rewarded.RewardedResultBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap

internal class FontRewardedCallback(
    private val fragment: TextFontFragment,
    private val bean: FontListItemBean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        requestReward()
    }

    private fun requestReward() {
        // If the fragment's launcher is null, nothing is launched and the font stays unapplied.
        fragment.rewardedVideoLauncher?.launch(
            AdServiceWrap.getMaterialRewardedAdInfoBean(101132),
            TextFontRewardCallback(fragment, bean, position, 0)
        )
    }

    companion object {
        fun onRewardedResult(
            fragment: TextFontFragment,
            bean: FontListItemBean,
            position: Int,
            result: RewardedResultBean
        ) {
            // The two checks are independent. A VIP result applies the font at once, and a
            // rewarded result applies it as well.
            if (result.isVip) {
                fragment.applyFont(bean, position)
            }
            if (result.hasRewarded) {
                // The free date is updated before the font is applied, and both steps run inside
                // the block passed to the fragment's launch.
                fragment.launch {
                    fragment.viewModel.updateMaterialFreeDate(bean)
                    fragment.applyFont(bean, position)
                }
            }
        }
    }
}
