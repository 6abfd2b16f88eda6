/*
 * Acts on taps of the material progress button according to the current preview state. In the
 * shown state it starts the download. When the state equals `listSpanCount`, the package's
 * `adLock` decides the route: 1 launches a rewarded ad handled by MaterialStickerCallback, and 2
 * opens the VIP screen with the unlock request code.
 */
package com.sysalor.editor.fragment.sticker.child

import android.view.View
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysisMaterial
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap

internal class MaterialStickerClickListener(
    val fragment: MaterialStickerFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val previewState = fragment.previewLiveData.value
        if (previewState != null && previewState == fragment.previewStateShown) {
            fragment.downloadMaterial()
        } else if (previewState != null && previewState == fragment.listSpanCount) {
            // A null package, or an adLock other than 1 or 2, leaves the tap without effect.
            when (fragment.materialPackage?.adLock) {
                1 -> {
                    // A null package reports an empty theme id.
                    analysisMaterial(fragment.materialPackage?.themeId ?: "", 1)
                    AnalyticsMap.from(10050)
                    // The rewarded result is handled by MaterialStickerCallback.onActivityResult.
                    fragment.rewardedVideoLauncher?.launch(
                        AdServiceWrap.getMaterialRewardedAdInfoBean(10050),
                        MaterialStickerCallback(fragment, 0)
                    )
                }
                2 -> {
                    SubscriptionVipServiceWrap.toVipActivityForResult(fragment, 10050, fragment.unlockRequestCode)
                }
            }
        }
    }
}
