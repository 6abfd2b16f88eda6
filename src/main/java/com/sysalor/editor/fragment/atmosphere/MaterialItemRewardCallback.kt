/*
 * Runs the rewarded ad flow for a locked material and applies the material when the result allows
 * it.
 */
package com.sysalor.editor.fragment.atmosphere

import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.router.bean.rewarded.RewardedResultBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap

internal class MaterialItemRewardCallback(
    val fragment: AtmosphereFragment,
    val position: Int,
    val bean:MaterialDataItemBean
) : () -> Unit {
    override fun invoke() {
        fragment.rewardLauncher?.launch(
            AdServiceWrap.getMaterialRewardedAdInfoBean(10080)
        ) { result: RewardedResultBean ->
            if (result.isVip) {
                fragment.clickUseAtmosphereMaterial(position, bean, true)
            }
            if (result.hasRewarded) {
                // After a reward, the frame and list free data are updated in a coroutine before
                // the material is applied.
                fragment.launch {
                    fragment.viewModel.updatePhotoFrameData(bean)
                    fragment.viewModel.updateListMaterialDataFreeDate(fragment.materialAdapter?.data, bean)
                    fragment.clickUseAtmosphereMaterial(position, bean, true)
                }
            }
        }
    }
}
