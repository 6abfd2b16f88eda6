/*
 * Passes an activity result back to the fragment that started the request. A kind of 0 hands a
 * MaterialDataItemBean to onRewardResult on a GraffitiFragment. Any other kind hands an ObjectRef
 * of a FontListItemBean to RewardedTypefaceClickCallback on a GrafiitiTextTypefaceFragment.
 */
package com.sysalor.editor.fragment.graffiti

import androidx.activity.result.ActivityResultCallback
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.router.bean.rewarded.RewardedResultBean
import java.io.Serializable
import kotlin.jvm.internal.Ref
import com.sysalor.editor.bean.FontListItemBean

/**
 * Forwards a rewarded result to the fragment that asked for it; [kind] selects the target.
 */
class GraffitiResultCallback(
        val fragment: BaseFragment,
        val position: Int,
        val extra: Serializable,
        val kind: Int,
) : ActivityResultCallback<Any?> {
    /**
     * The fragment and extra casts must match kind, or they throw ClassCastException. A null
     * result is forwarded for kind 0, but other kinds return early.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val data = extra as MaterialDataItemBean
                val d = result as RewardedResultBean?
                onRewardResult(fragment as GraffitiFragment, position, data, d)
            }

            else -> {
                // Only ObjectRef is checked at runtime, so the element type is assumed from the
                // unchecked cast below.
                val data = extra as Ref.ObjectRef<*>
                val d = result as RewardedResultBean?
                @Suppress("UNCHECKED_CAST")
                RewardedTypefaceClickCallback.handleRewardResult(fragment as GrafiitiTextTypefaceFragment, position, data as Ref.ObjectRef<FontListItemBean>, d ?: return)
            }
        }
    }
}
