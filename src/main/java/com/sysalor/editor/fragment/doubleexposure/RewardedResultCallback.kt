/*
 * Acts on the outcome of the rewarded flow for one material item. When isVip is set, it repeats
 * the material click for the item at fragment.selectedPosition rather than the stored position.
 * When hasRewarded is set, it updates the item's free date and subscribes a new instance, whose
 * accept then selects the stored bean at its stored position. If both flags are set, both steps
 * run.
 */
package com.sysalor.editor.fragment.doubleexposure

import androidx.activity.result.ActivityResultCallback
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.router.bean.rewarded.RewardedResultBean
import app.dispatch.ThemeActionFunction
import functional.Callback

class RewardedResultCallback(
    val fragment: DoubleExposureFragment,
    val bean: MaterialDataItemBean,
    val position: Int
) : ActivityResultCallback<RewardedResultBean>, Callback<Any?> {

    override fun onActivityResult(result: RewardedResultBean) {
        if (result.isVip) {
            fragment.onMaterialItemClick(
                fragment.materialAdapter?.getItem(fragment.selectedPosition),
                fragment.selectedPosition
            )
        }
        if (result.hasRewarded) {
            val disposable = fragment.viewModel.updateMaterialFreeDate(bean)
                .subscribe(RewardedResultCallback(fragment, bean, position), ThemeActionFunction(27))
            if (disposable != null) {
                fragment.compositeDisposable.add(disposable)
            }
        }
    }

    override fun accept(o: Any?) {
        // This runs only after updateMaterialFreeDate emits, and it ignores the emitted value.
        fragment.selectMaterial(bean, position)
    }
}
