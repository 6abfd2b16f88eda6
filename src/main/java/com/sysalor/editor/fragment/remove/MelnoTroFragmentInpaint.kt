/*
 * Runs RemoveServiceAction on the IO dispatcher, then passes its result to inpaint back on the
 * caller's context.
 */
package com.sysalor.editor.fragment.remove

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MelnoTroFragment.inpaintWithService() {
    val loadService = withContext(Dispatchers.IO) {
        RemoveServiceAction()()
    }
    inpaint(loadService)
}
