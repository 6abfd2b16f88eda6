/*
 * A callback that starts a rewarded ad through the fragment's rewardedVideoLauncher and then acts
 * on the result. Invoke does nothing when the launcher is null. Otherwise the ad result goes to
 * onRewardedResult, which lives in the companion object and so receives the fragment, bean and
 * position as arguments.
 */
package com.sysalor.editor.fragment.clipboard

import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.router.bean.rewarded.RewardedResultBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap

internal class PhotoFrameRewardAction(
    private val fragment: ClipboardFragment,
    private val bean: MaterialDataItemBean,
    private val position: Int
) : () -> Unit {

    companion object {
        fun onRewardedResult(
            bean: MaterialDataItemBean,
            fragment: ClipboardFragment,
            position: Int,
            it: RewardedResultBean
        ) {
            // A VIP result uses the frame right away when its package is marked as downloaded;
            // otherwise it calls downloadPhotoFrame2. A null package counts as not downloaded.
            if (it.isVip) {
                if (bean.materialPackageBean?.isDownload == true) {
                    fragment.usePhotoFrame(bean, position)
                } else {
                    fragment.downloadPhotoFrame2(bean, position)
                }
            }

            // This check is separate from isVip. A reward first updates the frame data in the view
            // model and then uses the frame, both inside the block passed to fragment.launch.
            if (it.hasRewarded) {
                fragment.launch {
                    fragment.viewModel.updatePhotoFrameData(bean)
                    fragment.usePhotoFrame(bean, position)
                }
            }
        }
    }

    override fun invoke() {
        fragment.rewardedVideoLauncher?.launch(
            AdServiceWrap.getMaterialRewardedAdInfoBean(10091),
            { onRewardedResult(bean, fragment, position, it) }
        )
    }
}
