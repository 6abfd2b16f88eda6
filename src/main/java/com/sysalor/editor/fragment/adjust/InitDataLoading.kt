/*
 * Shows a loading overlay until the GL view and adjust parameters are ready.
 */
package com.sysalor.editor.fragment.adjust

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 处理loading相关逻辑
 */
suspend fun AdjustFragment.initDataLoading() {
    binding?.viewLoading?.root?.visibility = View.VISIBLE
    initGlImageView()
    // Parameter setup runs on the IO dispatcher, and the function suspends until it finishes.
    withContext(Dispatchers.IO) {
        initAdjustParams()
    }
    delay(300)
    binding?.glImage?.onResume()
    binding?.viewLoading?.root?.visibility = View.GONE
}
