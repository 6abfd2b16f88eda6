/*
 * Relays doodle view callbacks to the cutout fragment. When the view is ready, it sets REFINE mode
 * and switches to smart erase. On each refresh, it mirrors undo and redo availability into the
 * icons' selected state. On save, it caches a usable bitmap and hands it to onSaveByEnterFrom.
 * onReady and onSaved both end with the loading view hidden.
 */
package com.sysalor.editor.fragment.cutout

import android.graphics.Bitmap
import android.view.View
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.util.onSaveByEnterFrom
import com.sysalor.editor.view.doodle.DoodleView
import com.sysalor.editor.view.doodle.IDoodleListener
import com.sysalor.editor.view.doodle.core.IDoodle
import kotlinx.coroutines.Dispatchers

class DoodleListener(private val fragment: CutoutFragment) : IDoodleListener {
    override fun onReady(doodle: IDoodle) {
        fragment.doodleView?.mode = DoodleView.Mode.REFINE
        fragment.doodleView?.refresh()
        fragment.switchToSmartErase()
        fragment.binding?.viewLoading?.visibility = View.GONE
    }

    override fun onRefresh(canUndo: Boolean, canRedo: Boolean) {
        // Launched on the main dispatcher so the views are updated on the main thread whichever
        // thread reports the refresh.
        fragment.launch(Dispatchers.Main) {
            fragment.binding?.ivUndo?.isSelected = canUndo
            fragment.binding?.ivRedo?.isSelected = canRedo
        }
    }


    override fun onSaved(doodle: IDoodle, bitmap: Bitmap?, callback: Runnable) {
        if (bitmap != null && BitmapUtil.isUseful(bitmap)) {
            BitmapCache.outputBitmap = bitmap
            fragment.onSaveByEnterFrom(bitmap, fragment.binding?.viewLoading)
            fragment.binding?.viewLoading?.visibility = View.GONE
        } else {
            fragment.binding?.viewLoading?.visibility = View.GONE
        }
    }
}
