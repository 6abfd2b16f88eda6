/*
 * Updates the crop screens when a LiveData value arrives, with caseIndex choosing how the untyped
 * value is read. Case 0 treats the value as a Bitmap and shows it in the CropMainFragment's
 * gesture view. Any other case treats it as the selected perspective mode: it updates the
 * CropPerspectiveItemFragment's tab highlights and moves the ruler to that mode's stored value.
 */
package com.sysalor.editor.fragment.crop

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.crop.GestureView

/**
 * Observer shared by the crop fragments; [caseIndex] selects which fragment it updates.
 */
class CropObserver (val fragment: BaseFragment, val caseIndex: Int) : Observer<Any?> {

    override fun onChanged(t: Any?){
        when(caseIndex){
            0->{
                (t as Bitmap?)?.let { bitmap ->
                    (fragment as CropMainFragment).run {
                        // The first bitmap creates the GestureView and makes it fill the content
                        // container, replacing any existing children. Later bitmaps reuse that
                        // view, resetting its matrix before swapping the bitmap. A null bitmap is
                        // ignored.
                        if (gestureView == null) {
                            gestureView = GestureView(requireContext(), bitmap)
                            binding?.flCropMainContent?.removeAllViews()
                            binding?.flCropMainContent?.addView(
                                gestureView,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        } else {
                            gestureView?.resetBitmapMatrix()
                            gestureView?.setBitmap(bitmap)
                        }
                    }
                }
            }
            else->{
                (fragment as CropPerspectiveItemFragment).run {
                    // A null or unknown mode clears all the highlights below and leaves none
                    // selected.
                    val integer = t as Int?
                    binding?.ivPerspectiveX?.isSelected = false
                    // Every icon and label is deselected first, so exactly one pair ends up
                    // highlighted for a known mode.
                    binding?.ivRotate?.isSelected = false
                    binding?.ivPerspectiveY?.isSelected = false
                    binding?.tvPerspectiveX?.isSelected = false
                    binding?.tvRotate?.isSelected = false
                    binding?.tvPerspectiveY?.isSelected = false
                    when (integer) {
                        modePerspectiveX -> {
                            binding?.ivPerspectiveX?.isSelected = true
                            binding?.tvPerspectiveX?.isSelected = true
                            // The ruler is moved to the value stored for that mode by the ruler
                            // listener, so each mode keeps its own position.
                            binding?.rulerView?.setCurrentValue(x)
                        }
                        modeRotate -> {
                            binding?.ivRotate?.isSelected = true
                            binding?.tvRotate?.isSelected = true
                            binding?.rulerView?.setCurrentValue(rotate)
                        }
                        modePerspectiveY -> {
                            binding?.ivPerspectiveY?.isSelected = true
                            binding?.tvPerspectiveY?.isSelected = true
                            binding?.rulerView?.setCurrentValue(y)
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
