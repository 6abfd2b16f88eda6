/*
 * Callback that shows a rewarded ad for a material item and acts on the result passed to the
 * launcher's callback.
 */
package com.sysalor.editor.fragment.frame

import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap

internal class MaterialRewardClickCallback(
    private val fragment: FrameFragment,
    private val bean: MaterialDataItemBean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        val launcher = fragment.rewardedVideoLauncher
        // Does nothing if rewardedVideoLauncher is null.
        launcher?.launch(AdServiceWrap.getMaterialRewardedAdInfoBean(10078)) { rewardedTo ->
            if (rewardedTo.isVip) {
                fragment.onFrameItemClick(bean, position)
            }
            // Checked independently of isVip, so both branches can run for one result.
            if (rewardedTo.hasRewarded) {
                fragment.launch(block = FreeDateUpdateAction(fragment, bean, position))
            }
        }
    }
}
