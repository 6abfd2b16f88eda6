/*
 * Handles taps on the sticker mask controls, with one listener instance per fixed option code.
 * Option 0 switches the fragment's mask mode on or off. Option 1 builds or dismisses a popup whose
 * rows get new instances with codes 2 to 5. Each of those codes sets fragment.editMode, swaps the
 * option icon, loads the active layer's current value into the seek bar and closes the popup. All
 * shared state (popupWindow, popupShowing, editMode, maskMode) lives on the fragment, so several
 * listener instances act on one popup.
 */
package com.sysalor.editor.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.AppUtil
import com.sysalor.editor.R

/**
 * The option code is fixed at construction. The toolbar supplies 0 or 1, and the popup rows below
 * create instances for 2 to 5.
 */
class StickerOptionClickListener2(
        private val fragment: EditorStickerFragment2,
        private val option: Int) : View.OnClickListener {
    @SuppressLint("InflateParams")
    override fun onClick(v: View) {
        when (option) {
            0 -> {
                // A tap is ignored while the editor view reports a touch in progress, so mask mode
                // is not switched in the middle of a gesture.
                if (fragment.editorView?.touching == true) {
                    return
                }
                if (fragment.maskMode) {
                    fragment.exitMaskMode()
                } else {
                    // Analytics are logged only when entering mask mode, not when leaving it.
                    fragment.context?.analysis(R.string.anal_sticker_1)
                    fragment.enterMaskMode()
                }
            }
            1 -> {
                // popupShowing is set to true only after the popup is shown, and this listener
                // never sets it back to false. While it is true, a tap dismisses the existing
                // window instead of building a second one.
                if (fragment.popupShowing) {
                    fragment.popupWindow?.dismiss()
                } else {
                    val contentView = LayoutInflater.from(fragment.editorActivity)
                        .inflate(R.layout.e_window_pop_opt, null)
                    contentView.findViewById<ConstraintLayout>(R.id.cl_size)!!
                        .setOnClickListener(StickerOptionClickListener2(fragment, 2))
                    contentView.findViewById<ConstraintLayout>(R.id.cl_feather)!!
                        .setOnClickListener(StickerOptionClickListener2(fragment, 3))
                    val offsetView =
                        contentView.findViewById<ConstraintLayout>(R.id.cl_offset)!!
                    offsetView.setOnClickListener(StickerOptionClickListener2(fragment, 4))
                    contentView.findViewById<ConstraintLayout>(R.id.cl_alpha)!!
                        .setOnClickListener(StickerOptionClickListener2(fragment, 5))
                    val tranView = contentView.findViewById<ConstraintLayout>(R.id.cl_trans)!!
                    val blurView = contentView.findViewById<ConstraintLayout>(R.id.cl_blur)!!
                    val tolView = contentView.findViewById<ConstraintLayout>(R.id.cl_tol)!!
                    tranView.visibility = View.GONE
                    blurView.visibility = View.GONE
                    tolView.visibility = View.GONE
                    // The offset row gets a listener above but is hidden here along with the
                    // transparency, blur and tolerance rows, leaving size, feather and alpha
                    // visible.
                    offsetView.visibility = View.GONE
                    // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the
                    // content's natural size without the GONE rows. The PopupWindow needs these
                    // explicit sizes because the view has never been laid out.
                    contentView.measure(0, 0)
                    val width = contentView.measuredWidth
                    val height = contentView.measuredHeight
                    fragment.popupWindow = PopupWindow(contentView, width, height).apply {
                        isOutsideTouchable = true
                    }
                    fragment.popupWindow?.isFocusable = true
                    // A background drawable is set together with isOutsideTouchable and
                    // isFocusable so that taps outside the window can dismiss it.
                    fragment.popupWindow?.setBackgroundDrawable(BitmapDrawable())
                    fragment.popupWindow?.setOnDismissListener(PopupDismissListener(fragment, 1))
                    val activity = fragment.editorActivity
                    if (activity != null) {
                        val offsetX = 0
                        // Show the popup above the options bar (no vertical shift in RTL)
                        var offsetY = -(height + (activity.clOptions?.height ?: 0))
                        if (AppUtil.isRtl()) {
                            offsetY = 0
                        }
                        fragment.popupWindow?.showAsDropDown(
                            activity.clOptions,
                            offsetX,
                            offsetY,
                            Gravity.CENTER
                        )
                        // When editorActivity is null nothing is shown and popupShowing stays
                        // false, even though popupWindow has already been replaced.
                        fragment.popupShowing = true
                    }
                }
            }
            2 -> {
                fragment.editMode = 0
                fragment.editorActivity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size);

                val mode = fragment.stickerLayer?.mode
                // Layer mode 3 reads the eraser values and mode 4 the restore values. Any other
                // mode leaves the seek bar at its previous progress.
                if (mode == 3) {
                    fragment.editorActivity?.seekBarOptSize?.progress = fragment.editorView?.maskEraserSize ?: 0f
                } else if (mode == 4) {
                    fragment.editorActivity?.seekBarOptSize?.progress = fragment.editorView?.maskRestoreSize ?: 0f
                }

                fragment.popupWindow?.dismiss()
            }
            3 -> {
                fragment.editMode = 1
                fragment.editorActivity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_feather)
                val mode = fragment.stickerLayer?.mode
                if (mode == 3) {
                    // Feather is scaled by 2.5 for the seek bar, so the fallback 20 shows as 50.
                    fragment.editorActivity?.seekBarOptSize?.progress = (fragment.editorView?.maskEraserFeather ?: 20f) * 2.5f
                } else if (mode == 4) {
                    fragment.editorActivity?.seekBarOptSize?.progress = (fragment.editorView?.maskRestoreFeather ?: 20f) * 2.5f
                }
                fragment.popupWindow?.dismiss()
            }
            4 -> {
                fragment.editMode = 2
                fragment.editorActivity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_offset);
                fragment.popupWindow?.dismiss()
            }
            else -> {
                // This branch covers option 5 from the alpha row and any other code that is not 0
                // to 4.
                fragment.editMode = 3
                fragment.editorActivity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_alpha)

                val mode = fragment.stickerLayer?.mode
                if (mode == 3) {
                    // Alpha from 0 to 255 is divided by 2.55 to fit 0 to 100, so the fallback 255
                    // shows as 100.
                    fragment.editorActivity?.seekBarOptSize?.progress = (fragment.editorView?.maskEraserAlpha ?: 255f) / 2.55f
                } else if (mode == 4) {
                    fragment.editorActivity?.seekBarOptSize?.progress = (fragment.editorView?.maskRestoreAlpha ?: 255f) / 2.55f
                }

                fragment.popupWindow?.dismiss()
            }
        }
    }
}
