/*
 * Runs as a no-argument callback that shows a rewarded video through the fragment's launcher and
 * then selects the font at the stored position. If rewardedVideoLauncher is null, nothing happens.
 */
package com.sysalor.editor.fragment.textlayer

import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap

import kotlin.jvm.internal.Ref

internal class RewardedUnlockCallback(
    private val fragment: TextTypefaceFragment,
    private val position: Int,
    private val bean: Ref.ObjectRef<FontListItemBean>
) : () -> Unit {

    override fun invoke() {
        fragment.rewardedVideoLauncher?.launch(AdServiceWrap.getMaterialRewardedAdInfoBean(101132)) { param ->
            if (param.isVip) {
                // vip 状态
                fragment.selectItem(position)
            }

            // After a reward, the free date for the bean is updated through the view model first,
            // inside fragment.launch. The item is selected only after that update.
            if (param.hasRewarded) {
                fragment.launch {
                    // 更新库里的数据
                    fragment.viewModel.updateMaterialFreeDate(bean.element)
                    fragment.selectItem(position)
                }
            }
        }
    }

}
