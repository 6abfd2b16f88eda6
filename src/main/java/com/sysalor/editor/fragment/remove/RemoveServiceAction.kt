/*
 * Suspends on the MelnoTro service wrapper's retouch call and returns its Boolean result.
 */
package com.sysalor.editor.fragment.remove

import com.sysalor.router.service.melnotro.wrap.MelnoTroServiceWrap

class RemoveServiceAction {
    suspend operator fun invoke(): Boolean = MelnoTroServiceWrap.useServiceRetouch()
}
