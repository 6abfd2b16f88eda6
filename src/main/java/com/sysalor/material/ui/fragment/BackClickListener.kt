/*
 * Forwards a back-button click to the host activity's onBackPressed. It first casts the held
 * fragment by type: 0 means MaterialCenterManagerFragment and any other value means
 * MultipleTypeMaterialManagerFragment, so a mismatched pair throws ClassCastException.
 */
package com.sysalor.material.ui.fragment

import android.view.View
import com.sysalor.material.ui.fragment.material.base.BaseMaterialFragment

class BackClickListener(
    private val fragment: BaseMaterialFragment,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> (fragment as MaterialCenterManagerFragment).activity?.onBackPressed()
            else -> (fragment as MultipleTypeMaterialManagerFragment).activity
                ?.onBackPressed()
        }
    }
}
