/*
 * Receives the result of a rewarded flow for one material package. When the user is VIP or has
 * earned the reward, it applies that package at its list position. In any other case nothing
 * happens.
 */
package com.sysalor.editor.fragment.template.text

import androidx.activity.result.ActivityResultCallback
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.router.bean.rewarded.RewardedResultBean

class TemplateTextMaterialRewardCallback(
    val fragment: TemplateTextMaterialFragment,
    val pkgBean: MaterialPackageBean,
    val position: Int,
    val materialDataItemBean: MaterialDataItemBean) : ActivityResultCallback<RewardedResultBean> {
    override fun onActivityResult(result: RewardedResultBean) {
        if (result.isVip) {
            fragment.useTemplateText(position, pkgBean)
        } else if (result.hasRewarded) {
            // After a reward, the apply runs inside the fragment's launch block.
            fragment.launch {
                fragment.useTemplateText(position, pkgBean)
            }
        }
    }
}
