package com.sysalor.editor.fragment.remove

import com.sysalor.common.BaseContext

/**
 * Used as a callback that opens the VIP dialog only when BaseContext.isVip() is true.
 */
class MelnoTroVipAction(private val fragment: MelnoTroFragment2) : () -> Unit {

    override fun invoke() {
        if (BaseContext.isVip()) {
            fragment.showVipDialog()
        }
    }
}
