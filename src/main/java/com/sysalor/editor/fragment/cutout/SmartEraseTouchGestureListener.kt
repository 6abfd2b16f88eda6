/*
 * Connects smart-eraser gestures to CutoutFragment: beforeSmartErase returns a mutable copy of the
 * doodle bitmap, smartErase derives the eraser sizes from the fragment's settings and passes that
 * copy to the view model, and afterSmartErase edge-blurs a fresh copy in the background and
 * records it as a doodle item.
 */
package com.sysalor.editor.fragment.cutout

import android.graphics.Bitmap
import android.view.View

import com.sysalor.editor.view.doodle.DoodleSmoothBitmap
import com.sysalor.editor.view.doodle.DoodleView
import com.sysalor.editor.view.doodle.gesture.DoodleOnSmartEraserTouchGestureListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SmartEraseTouchGestureListener(
    val fragment: CutoutFragment,
    view: DoodleView
) : DoodleOnSmartEraserTouchGestureListener(view) {

    override fun beforeSmartErase(): Bitmap? {
        // Returns null when the doodle view or its bitmap is missing.
        return fragment.doodleView?.doodleBitmap?.copy(Bitmap.Config.ARGB_8888, true)
    }

    override fun smartErase(
        copyBitmap: Bitmap?,
        copyOriBitmap: Bitmap?,
        touchX: Float,
        touchY: Float
    ) {
        // Eraser size is adjusted by the view scale, for example 100 / 2 = 50.
        val size = (fragment.doodleSize.smartEraserSize / (fragment.doodleView?.allScale?:1f)).toInt()

        // Brush size is smartEraserBrushSize / 200 of the eraser size.
        val brushSize = ((fragment.doodleSize.smartEraserBrushSize / 200) * size).toInt()

        copyBitmap?.let {
            // The tolerance is lowered by 20, so a setting of 50 arrives as 30; nothing runs
            // without a copy.
            fragment.viewModel.smartErase(
                it,
                copyOriBitmap,
                touchX,
                touchY,
                size,
                brushSize,
                (fragment.doodleSize.smartEraserTolerance - 20).toInt()
            )
        }
    }

    override fun afterSmartErase() {
        fragment.launch {
            fragment.binding?.viewLoading?.visibility = View.VISIBLE
            // Bitmap work runs on the Default dispatcher, while the loading view is changed
            // outside this block on the launching context.
            withContext(Dispatchers.Default) {
                val copyBitmap =
                    fragment.doodleView?.doodleBitmap?.copy(Bitmap.Config.ARGB_8888, true)
                        ?: return@withContext
                val doodleEraser = DoodleSmoothBitmap(fragment.doodleView, copyBitmap)
                fragment.viewModel.edgeBlur(copyBitmap)
                fragment.doodleView?.markItemToOptimizeDrawing(doodleEraser)
                fragment.doodleView?.notifyItemFinishedDrawing(doodleEraser)

                //清除重做栈，目前的操作一旦执行后，不可以再重做
                fragment.doodleView?.clearItemRedoStack()
            }

            // Keeps the loading view visible for 500 ms after the work completes.
            delay(500)
            fragment.binding?.viewLoading?.visibility = View.GONE
        }
    }
}
