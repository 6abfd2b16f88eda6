/*
 * Builds the remove canvas for the fragment. A coroutine decodes the image from the activity's
 * intent on the IO dispatcher and finishes the activity if the bitmap is unusable. Otherwise it
 * creates a RemoveView whose listener keeps the undo/redo icons and go button in sync and sizes
 * the brush once the view is ready. It then sets pen, shape, colour, opacity, hardness and two
 * touch detectors before adding the view to the container. Long presses from the view's live data
 * toggle showing the original image, and switchMenu runs only after the view exists.
 */
package com.sysalor.editor.fragment.remove

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.ColorUtil
import com.sysalor.editor.R
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.editor.view.remove.RemoveColor
import com.sysalor.editor.view.remove.RemoveItemClear
import com.sysalor.editor.view.remove.RemovePen
import com.sysalor.editor.view.remove.RemoveShape
import com.sysalor.editor.view.remove.RemoveView
import com.sysalor.editor.view.remove.core.IRemove
import com.sysalor.editor.view.remove.core.IRemoveItem
import com.sysalor.editor.view.remove.core.IRemoveListener
import com.sysalor.editor.view.remove.gesture.OnMoveTouchGestureListener
import com.sysalor.editor.view.remove.gesture.OnTouchGestureListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs in the fragment's coroutine scope. On the failure path the loading overlay is never hidden,
 * because the activity finishes instead.
 */
internal fun MelnoTroFragment.loadRemoveView() = launch {
    binding?.viewLoading?.root?.visibility = View.VISIBLE

    // imageUri is assigned inside the IO block, so it is set before decoding begins.
    bitmap = withContext(Dispatchers.IO) {
        imageUri = activity?.intent?.data
        BitmapUtil.decodeAndCorrectDirection(requireContext(), imageUri)
    }

    if (!bitmap.isUseful()) {
        activity?.finish()
        return@launch
    }

    binding?.viewLoading?.root?.visibility = View.GONE

    removeView = RemoveView(context, bitmap, true, object : IRemoveListener {
        // Receives whether undo and redo are available, and their selected state drives the icons.
        override fun onRefresh(undo: Boolean, redo: Boolean) {
            binding?.let { viewBinding ->
                viewBinding.ivUndo.isSelected = undo
                viewBinding.ivRedo.isSelected = redo

                val isTouching = removeView?.isTouching ?: false
                // In function type 1, the go button shows only when some history exists and the
                // user is not touching the canvas.
                if (funType == 1) {
                    val showGo = undo || redo
                    viewBinding.clGo.visibility =
                        if (!showGo || isTouching) View.GONE else View.VISIBLE
                }
            }
        }

        override fun onSaved(
            remove: IRemove,
            bitmap: Bitmap?,
            runnable: Runnable?
        ) {
            // do nothing
        }

        // Gives the top item the decoded bitmap as background. If there is no top item yet, a
        // RemoveItemClear is created and added first.
        override fun onReady(remove: IRemove) {
            var topItem: IRemoveItem? = removeView?.topItem
            if (topItem == null) {
                topItem = RemoveItemClear(removeView)
                topItem.setBackground(bitmap)
                removeView?.addItem(topItem)
            } else {
                topItem.setBackground(bitmap)
            }

            // without the binding, fall back to a fixed size per function type
            val size: Float = if (binding != null) {
                binding!!.sbBrushSize.progress.toFloat()
            } else {
                when (funType) {
                    2 -> 75f
                    3 -> 50f
                    else -> 0f
                }
            }

            remove.setSize(size)
        }
    }, null)

    // Starts at hardness 60 until HardnessSeekBarListener sets it from the bar's progress.
    removeView?.setCloneHardness(60)

    val opacitySize: Int = if (binding != null) {
        binding!!.sbOpacitySize.progress
    } else {
        0
    }
    removeView?.setCloneAlpha(opacitySize)

    // Touch is enabled in object-removal mode with a freehand brush, with the zoomer on and
    // drawing outside turned off.
    removeView?.enableTouch = true
    removeView?.currentMode = RemoveView.Mode.REMOVE_OBJECT
    removeView?.setPen(RemovePen.BRUSH)
    removeView?.setShape(RemoveShape.HAND_WRITE)
    removeView?.enableOnlyScale = false
    removeView?.enableZoomer(true)
    removeView?.setIsDrawableOutside(false)
    // Strokes use the app accent colour at 0.75 alpha, so the image stays partly visible beneath
    // them.
    val color = ColorUtil.adjustAlpha(ContextCompat.getColor(requireContext(), R.color.e_app_accent), 0.75f)
    removeView?.color = RemoveColor(color)

    // The brush pen gets its own gesture detector, and a second detector wrapping the same view
    // handles move gestures.
    val touchDetector = TouchDetector(context, OnTouchGestureListener(removeView))
    removeView?.bindTouchDetector(RemovePen.BRUSH, touchDetector)

    val touchDetector2 = TouchDetector(context, OnMoveTouchGestureListener(removeView))
    removeView?.setMoveTouchDetector(touchDetector2)

    binding?.flContainer?.addView(
        removeView,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )

    // The fragment is the lifecycle owner, so long-press updates stop reaching onLongPress once it
    // is destroyed.
    removeView?.longPressLiveData?.observe(this@loadRemoveView) { longPress ->
        onLongPress(longPress)
    }
    switchMenu(funType)
}

/**
 * While pressed (true), the original image shows and the zoomer is off; on release, both are
 * restored.
 */
internal fun MelnoTroFragment.onLongPress(aBoolean: Boolean) {
    removeView?.showOriginal = aBoolean
    removeView?.enableZoomer(!aBoolean)

    if (funType == 1) {
        // In type 1, the go button is hidden during a press and afterwards shows only if the view
        // is modified.
        binding?.clGo?.visibility =
            if (removeView != null && removeView!!.isModified && !aBoolean) View.VISIBLE else View.GONE
    }
}
