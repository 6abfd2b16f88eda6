/*
 * Handles the result of a rewarded flow for the item that started it. The first constructor serves
 * photo frames: type 0 delegates to PhotoFrameRewardAction and type 1 to
 * PhotoFrameRewardDownloadAction. The second constructor fixes type 2 for background items.
 */
package com.sysalor.editor.fragment.clipboard

import androidx.activity.result.ActivityResultCallback
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.clipboard.BackgroundItemBean
import com.sysalor.router.bean.rewarded.RewardedResultBean

class ClipboardRewardCallback : ActivityResultCallback<RewardedResultBean> {

    /**
     * Holds either a MaterialDataItemBean or a BackgroundItemBean; onActivityResult casts it
     * according to type.
     */
    private val item: Any?
    private val fragment: ClipboardFragment
    private val position: Int
    private val type: Int

    constructor(item: MaterialDataItemBean?, fragment: ClipboardFragment, position: Int, type: Int) {
        this.item = item
        this.fragment = fragment
        this.position = position
        this.type = type
    }

    constructor(fragment: ClipboardFragment, pos: Int, item: BackgroundItemBean?) {
        this.item = item
        this.fragment = fragment
        this.position = pos
        // Type 2 always lands in the else branch below.
        this.type = 2
    }

    override fun onActivityResult(result: RewardedResultBean) {
        when(type){
            0 -> {
                PhotoFrameRewardAction.onRewardedResult(item as MaterialDataItemBean, fragment, position, result)
            }
            1 -> {
                PhotoFrameRewardDownloadAction.onRewardedResult(item as MaterialDataItemBean, fragment, position, result)
            }
            else -> {
                result as RewardedResultBean
                val res = result
                // The VIP and reward checks are independent, so both steps can run for one result.
                if (res.isVip) {
                    fragment.clickUseBackgroundItem(true, position, item as BackgroundItemBean?)
                }

                if (res.hasRewarded) {
                    // Non-null cast: this throws if the item was constructed as null.
                    fragment.launch { fragment.applyBackgroundItem(item as BackgroundItemBean, position) }
                }
            }
        }
    }
}
