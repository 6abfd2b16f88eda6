/*
 * Requests the cutout switch from the AI service and passes its boolean reply to the fragment's
 * cutout method.
 */
package com.sysalor.editor.fragment.cutout

import com.sysalor.router.service.cutout.wrap.AIServiceWrap

internal suspend fun CutoutFragment.awaitCutoutSwitch() {
    AIServiceWrap.getServiceCutoutSwitch(
        parentFragmentManager, 10048, CutoutSwitchCallback(this)
    )
}
