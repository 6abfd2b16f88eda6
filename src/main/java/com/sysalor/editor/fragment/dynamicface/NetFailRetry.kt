/*
 * Builds a retry action that runs initDynamicView in the fragment's lifecycle scope. It clears
 * netFailDialog only once that call has returned.
 */
package com.sysalor.editor.fragment.dynamicface

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private fun DynamicFaceFragment.netFailRetry(): () -> Unit = {
    lifecycleScope.launch {
        initDynamicView()
        netFailDialog = null
    }
}
