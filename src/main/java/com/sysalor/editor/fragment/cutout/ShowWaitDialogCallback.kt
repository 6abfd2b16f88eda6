/*
 * Cancels the fragment's cutout job and starts an analytics upload on a background IO coroutine.
 * When the service requires it, it also launches the VIP subscription screen.
 */
package com.sysalor.editor.fragment.cutout

import com.sysalor.router.launcher.emptyIntent
import com.sysalor.router.service.cutout.wrap.AIServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ShowWaitDialogCallback(private val fragment: CutoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.cutoutJob?.cancel()
        // Because the upload runs in GlobalScope, it is not cancelled along with the fragment's
        // lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            uploadCutoutWaitAnalysis()
        }
        if (AIServiceWrap.needShowCutoutImageSubVip()) {
            // If vipLauncher is null, nothing is launched.
            fragment.vipLauncher?.launch(emptyIntent(), ::onSubVipResult)
        }
    }

    private fun onSubVipResult(result: Boolean) {

    }
}
