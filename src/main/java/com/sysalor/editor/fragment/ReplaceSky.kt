/*
 * Shows the host's loading view, saves layer 0 to a PNG on the IO dispatcher, starts the sky
 * replacement screen with that path, and hides the loading view after 300 ms.
 */
package com.sysalor.editor.fragment

import com.sysalor.editor.activity.EditorActivity
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun replaceSky(activity: EditorActivity, fragment: EditorHomeFragment) {
    activity.showLoadingView(true)
    val path = withContext(Dispatchers.IO) {
        saveSkyBitmap(fragment)
    }
    EditorServiceWrap.startReplaceSkyActivityForResult(
        fragment,
        path,
        10028,
        EditorHomeFragment.REQUEST_REPLACE_SKY
    )
    delay(300)
    activity.showLoadingView(false)
}
