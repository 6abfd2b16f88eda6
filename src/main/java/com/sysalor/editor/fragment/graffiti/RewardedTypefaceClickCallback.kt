/*
 * A no-argument callback that plays a rewarded video through the fragment's launcher. When the
 * result comes back, it applies the typeface at its position.
 */
package com.sysalor.editor.fragment.graffiti

import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.router.bean.rewarded.RewardedResultBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import kotlin.jvm.internal.Ref

internal class RewardedTypefaceClickCallback(
    private val fragment: GrafiitiTextTypefaceFragment,
    private val position: Int,
    private val bean: Ref.ObjectRef<FontListItemBean>,
) : () -> Unit {
    override fun invoke() {
        fragment.rewardedVideoLauncher?.launch(
            AdServiceWrap.getMaterialRewardedAdInfoBean(10049)
        ) { resultBean: RewardedResultBean ->
            handleRewardResult(fragment, position, bean, resultBean)
        }
    }

    companion object {
        /**
         * A VIP result applies the typeface at once. A granted reward first updates the item's
         * free date, then applies it inside fragment.launch. bean.element is read when the result
         * arrives, not when the callback is built.
         */
        internal fun handleRewardResult(
            fragment: GrafiitiTextTypefaceFragment,
            position: Int,
            bean: Ref.ObjectRef<FontListItemBean>,
            resultBean: RewardedResultBean,
        ) {
            if (resultBean.isVip) {
                fragment.applyTypefaceAt(position)
            }
            if (resultBean.hasRewarded) {
                fragment.launch {
                    fragment.viewModel.updateMaterialFreeDate(bean.element)
                    fragment.applyTypefaceAt(position)
                }
            }
        }
    }
}
