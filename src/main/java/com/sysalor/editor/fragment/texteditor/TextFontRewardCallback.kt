/*
 * Receives activity results for a locked font. Kind 0 forwards a rewarded result to
 * FontRewardedCallback. Any other kind applies the font only if the user is VIP by the time the
 * result arrives.
 */
package com.sysalor.editor.fragment.texteditor

import androidx.activity.result.ActivityResultCallback
import com.sysalor.common.BaseContext
import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.router.bean.rewarded.RewardedResultBean

class TextFontRewardCallback<T>(
    val fragment: TextFontFragment,
    val bean: FontListItemBean,
    val position: Int,
    val kind: Int,
) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        val bean = bean
        val position = position
        val fragment = fragment
        when (kind) {
            0 -> FontRewardedCallback.onRewardedResult(fragment, bean, position, result as RewardedResultBean)
            else -> {
                // The cast throws for a non-Boolean result, but its value does not affect whether
                // the font is applied.
                result as Boolean?
                if (BaseContext.isVip()) {
                    fragment.applyFont(bean, position)
                }
            }
        }
    }
}
