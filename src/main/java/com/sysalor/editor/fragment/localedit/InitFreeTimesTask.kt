/*
 * Starts a coroutine on the fragment that refreshes the free-use count and its label.
 */
package com.sysalor.editor.fragment.localedit

import kotlinx.coroutines.launch

internal fun LocalEditFragment.initFreeTimesTask() {
    launch {
        //刷新次数
        refreshTimes()
    }
}
