package com.sysalor.editor.fragment.localedit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LocalEditFragment.firstUseLocalEditTutorial() {
    val useTimes = withContext(Dispatchers.IO) {
        loadUseTimes()
    }
    // The tutorial is shown for the first two uses only
    if (useTimes < 2) {
        showLocalEditTutorial()
        // The count is saved only while the tutorial still shows, so 0 becomes 1, then 2, and then
        // stops.
        withContext(Dispatchers.IO) {
            saveUseTimes(useTimes)
        }
    }
}
