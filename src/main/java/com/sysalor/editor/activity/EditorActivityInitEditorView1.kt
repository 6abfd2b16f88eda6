/*
 * Loads the image off the main thread into a new EditorView and attaches it to the activity's
 * layout. It then binds undo/redo observers and layer listeners, and hands off to initWatermark
 * and initFragment in that order. The two observer helpers tint their button white when the action
 * is available and clear the tint otherwise. Any failure during setup removes the view, clears the
 * field and finishes the activity.
 */
package com.sysalor.editor.activity

import android.graphics.Color
import androidx.lifecycle.Observer
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.view.editor.EditorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal fun observerRedoStackChanged(activity: EditorActivity, undoList: List<*>) {
    // Redo becomes available as soon as its stack holds one entry.
    if (undoList.size > 0) {
        // 重做可点击
        activity.binding?.ivRedo?.setColorFilter(Color.WHITE)
    } else {
        // 重做不可点击
        activity.binding?.ivRedo?.clearColorFilter()
    }
}

internal fun observerUndoStackChanged(activity: EditorActivity, undoList: List<*>) {
    // The threshold is above one, not zero: size 1 clears the filter, while size 2 tints the
    // button.
    if (undoList.size > 1) {
        // 撤销可点击
        activity.binding?.ivUndo?.setColorFilter(Color.WHITE)
    } else {
        // 撤销不可点击
        activity.binding?.ivUndo?.clearColorFilter()
    }
}

internal suspend fun EditorActivity.loadEditorView() {
    showLoadingView(true)
    // The loading view is shown before decoding so it stays visible while the IO dispatcher runs.
    val bitmap = withContext(Dispatchers.IO) { decodeEditorBitmap() }
    delay(500)
    // If the bitmap fails isUseful, the activity finishes without building any editor state.
    if (bitmap.isUseful()) {
        try {
            BitmapCache.compressFormat = BitmapUtil.getCompressFormatByUri(this, intent.data)
            homeViewModel.inputImageUri.value = intent.data
            editorView = EditorView(this, bitmap!!)
            binding?.flEditor?.addView(editorView, -1, -1)
            editorView?.run {
                // The observers are bound to the activity's lifecycle, so LiveData stops
                // delivering once it is destroyed.
                undoStackLiveData?.observe(this@loadEditorView, Observer {
                    observerUndoStackChanged(this@loadEditorView, it)
                })
                redoStackLiveData?.observe(this@loadEditorView, Observer {
                    observerRedoStackChanged(this@loadEditorView, it)
                })
                onWatermarkClickListener = WatermarkClick(this@loadEditorView)
                onLayerAddListener = LayerSelect(this@loadEditorView)
                onLayerDoubleTapListener = LayerDoubleClick(this@loadEditorView)
                onLayerSelectListener = LayerSwitch(this@loadEditorView)
            }
            // The background layer goes in first: a material jump opens its tool from the home
            // fragment's initView, which reads layer 0.
            initWatermark(bitmap)
            initFragment()
        } catch (e: Throwable) {
            e.printStackTrace()
            binding?.flEditor?.removeAllViews()
            editorView = null
            finish()
        }
    } else {
        finish()
    }
}
