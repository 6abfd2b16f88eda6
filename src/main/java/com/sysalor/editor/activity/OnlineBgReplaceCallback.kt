/*
 * Forwards a chosen ReplaceBgData to the activity's replaceBg, so it can be passed wherever a
 * one-argument function is expected.
 */
package com.sysalor.editor.activity

import com.sysalor.editor.bean.ReplaceBgData

class OnlineBgReplaceCallback constructor(private val activity: ReplaceBgActivity) :
    Function1<ReplaceBgData, Unit> {
    override fun invoke(replaceBgData: ReplaceBgData) {
        activity.replaceBg(replaceBgData)
    }
}
