/*
 * Asks the user to watch a rewarded ad for one font in the list, then selects that font in the
 * fragment. On a VIP result it selects the font at once; on a reward it first records the free
 * period.
 */
package com.sysalor.editor.fragment.template.text.children

import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap

internal class RewardedTypefaceSelectAction(
    private val fragment: TTTypefaceFragment,
    private val position: Int,
    private val bean: FontListItemBean
) : () -> Unit {
    override fun invoke() {
        // When rewardedAdLauncher is null the call does nothing, so no font is selected.
        fragment.rewardedAdLauncher?.launch(
            AdServiceWrap.getMaterialRewardedAdInfoBean(
                101132
            )
        ) { result ->
            if (result.isVip) {
                fragment.selectFontAt(position)
            }
            if (result.hasRewarded) {
                // Runs in a coroutine, so updateMaterialFreeDate finishes before selectFontAt
                // reads the item.
                fragment.launch {
                    fragment.viewModel.updateMaterialFreeDate(bean)
                    fragment.selectFontAt(position)
                }
            }
        }
    }
}
