/*
 * Runs a cutout on the fragment's bitmap. A usable result becomes the graffiti layer's mask and
 * shows the mode toggle. Otherwise the toggle and both hints are hidden. In both cases the loading
 * view is hidden at the end.
 */
package com.sysalor.editor.fragment.graffiti

import android.view.View
import com.sysalor.editor.extension.isUseful
import com.sysalor.router.service.cutout.wrap.AIServiceWrap

internal class InitCutoutCoroutine(
    private val fragment: GraffitiFragment
) {
    suspend fun run() {
        // The bitmap must be set before run is called, because a null bitmap throws here.
        fragment.bitmap!!.let {
            val cutout = AIServiceWrap.serviceCutoutKt(it)
            if (cutout != null && cutout.isUseful()) {
                fragment.binding?.let {
                    it.ivGraffitiMode.visibility = View.VISIBLE
                }
                fragment.graffitiLayer?.let {
                    it.maskBitmap = cutout
                }
                fragment.editorView?.let {
                    it.refresh()
                }
            } else {
                fragment.binding?.let {
                    it.tvModeHint.visibility = View.GONE
                    it.tvModeHint1.visibility = View.GONE
                    it.ivGraffitiMode.visibility = View.GONE
                }
            }
            fragment.binding?.viewLoading?.let {
                it.root.visibility = View.GONE
            }
        }
    }
}
