package com.sysalor.editor.fragment.graffiti

import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.bean.rewarded.RewardedResultBean
import kotlinx.coroutines.launch

internal class RewardedUseMaterialCallback(private val fragment: GraffitiFragment, private val position: Int,
                                           private val bean: MaterialDataItemBean) : () -> Unit {
    override fun invoke() {
        // Nothing happens when rewardLauncher is null.
        fragment.rewardLauncher?.launch(AdServiceWrap.getMaterialRewardedAdInfoBean(10118)) {
            onRewardResult(fragment, position, bean, it)
        }
    }
}

/**
 * Applies the graffiti material after the rewarded video: at once for a VIP result, and after
 * the material's free date is saved for an earned reward. A null result does nothing.
 */
internal fun onRewardResult(
    fragment: GraffitiFragment,
    position: Int,
    bean: MaterialDataItemBean,
    result: RewardedResultBean?
) {
    if (result?.isVip == true) {
        fragment.clickUseGraffitiMaterial(position, bean, true)
    }
    if (result?.hasRewarded == true) {
        // Once the reward is earned, the material's data is updated in the view model
        // before the material is applied.
        fragment.launch {
            fragment.viewModel.updatePhotoFrameData(bean)
            fragment.viewModel.updateListMaterialDataFreeDate(fragment.materialAdapter?.data, bean)
            fragment.clickUseGraffitiMaterial(position, bean, true)
        }
    }
}
