/*
 * Provides a no-argument callback that calls save when BaseContext.isVip() is true and
 * showRewarded otherwise.
 */
package com.sysalor.editor.fragment.dynamicface

import com.sysalor.common.BaseContext

class DynamicFaceFragmentExport4(private val fragment: DynamicFaceFragment) : () -> Unit {

    override fun invoke() {
        if (BaseContext.isVip()) {
            fragment.save()
        } else {
            fragment.showRewarded()
        }
    }

}
