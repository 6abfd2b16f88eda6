package com.sysalor.editor.fragment.graffiti

import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap

internal class RewardedUseMaterialCallback(private val fragment: GraffitiFragment, private val position: Int,
                                           private val bean: MaterialDataItemBean) : () -> Unit {
    override fun invoke() {
        // Nothing happens when rewardLauncher is null.
        fragment.rewardLauncher?.launch(AdServiceWrap.getMaterialRewardedAdInfoBean(10118)) {
            if (it.isVip) {
                fragment.clickUseGraffitiMaterial(position, bean, true)
            }
            if (it.hasRewarded) {
                // Once the reward is earned, the material's data is updated in the view model
                // before the material is applied.
                fragment.launch {
                    fragment.viewModel.updatePhotoFrameData(bean)
                    fragment.viewModel.updateListMaterialDataFreeDate(fragment.materialAdapter?.data, bean)
                    fragment.clickUseGraffitiMaterial(position, bean, true)
                }
            }
        }
    }
}
