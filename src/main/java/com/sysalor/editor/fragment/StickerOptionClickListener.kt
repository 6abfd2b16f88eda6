/*
 * Handles clicks for the sticker options, with behaviour picked by the action code passed in.
 * Codes 0, 2, 3 and 4 call onBackPressed, 5 toggles mask mode, and 6 builds or closes a popup of
 * option rows. Codes 1, 7, 8 and any other code come from those rows: each sets
 * fragment.optionMode, swaps the option icon and dismisses the popup. The first three also load
 * the seek bar from the brush setting that matches the layer mode. The fragment's ready and
 * popupWindow fields carry the popup state from one click to the next.
 */
package com.sysalor.editor.fragment

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.AppUtil
import com.sysalor.editor.R
import com.sysalor.editor.extension.isVisible

class StickerOptionClickListener(
    val fragment: EditorStickerFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.onBackPressed()
            }
            1 -> {
                // For the alpha row the seek bar shows the brush alpha as a percentage of 255, so
                // the 255 default gives 255 / 2.55 = 100.
                fragment.optionMode = 3
                fragment.editorActivity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_alpha)
                // With no sticker layer, or a mode other than 3 or 4, the seek bar keeps its old
                // progress.
                when (fragment.stickerLayer?.mode) {
                    3 -> {
                        fragment.editorActivity?.seekBarOptSize?.progress =
                            ((fragment.editorView?.maskEraserAlpha ?: 255f) / 2.55f)
                    }
                    4 -> {
                        fragment.editorActivity?.seekBarOptSize?.progress =
                            ((fragment.editorView?.maskRestoreAlpha ?: 255f) / 2.55f)
                    }
                    else -> {

                    }
                }
                // Dismissing runs PopupDismissListener, which clears ready so the next code 6
                // click rebuilds the popup.
                fragment.popupWindow?.dismiss()
            }
            2 -> {
                fragment.onBackPressed()
            }
            3 -> {
                fragment.onBackPressed()
            }
            4 -> {
                fragment.onBackPressed()
            }
            5 -> {
                // Ignored while the editor view reports a touch in progress; otherwise each click
                // flips between entering and leaving mask mode.
                if (fragment.editorView?.touching != true) {
                    if (fragment.inMaskMode) {
                        fragment.exitMaskMode()
                    } else {
                        //analytics
                        fragment.context?.analysis(R.string.anal_sticker_1)
                        fragment.editorView?.hideUnSelectLayer()
                        fragment.editorActivity?.showMaskFragment(fragment.getString(R.string.anal_sticker_2))
                        // Records whether the seek bar was visible before it gets hidden.
                        fragment.seekBarVisible = fragment.editorActivity?.seekBar?.isVisible == true
                        fragment.editorActivity?.seekBar?.visibility = View.GONE
                        // Set last, so the next click takes the exit branch.
                        fragment.inMaskMode = true
                    }
                }
            }
            6 -> {
                // ready is true only from showing the popup until it is dismissed, so this code
                // toggles the popup.
                if (fragment.ready) {
                    fragment.popupWindow?.dismiss()
                } else {
                    val popupView = LayoutInflater.from(fragment.editorActivity)
                        .inflate(R.layout.e_window_pop_opt, null)
                    // Each row gets a new listener on the same fragment: cl_size gives 7,
                    // cl_feather 8, cl_offset 9 and cl_alpha 1.
                    popupView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_size)!!
                        .setOnClickListener(StickerOptionClickListener(fragment, 7))
                    popupView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_feather)!!
                        .setOnClickListener(StickerOptionClickListener(fragment, 8))
                    popupView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_offset)!!
                        .setOnClickListener(StickerOptionClickListener(fragment, 9))
                    popupView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_alpha)!!
                        .setOnClickListener(StickerOptionClickListener(fragment, 1))
                    // The cl_trans, cl_blur, cl_tol and cl_offset rows are hidden, including the
                    // cl_offset row whose listener was just set.
                    popupView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_trans)!!.visibility = View.GONE
                    popupView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_blur)!!.visibility = View.GONE
                    popupView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_tol)!!.visibility = View.GONE
                    popupView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_offset)!!.visibility = View.GONE
                    // Measuring with unspecified specs gives the content's natural size, which
                    // then sizes the popup.
                    popupView.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    fragment.popupWindow = PopupWindow(
                        popupView,
                        popupView.measuredWidth,
                        popupView.measuredHeight
                    )
                    // The popup is outside-touchable and focusable and gets a background drawable,
                    // so taps outside it can dismiss it.
                    fragment.popupWindow?.isOutsideTouchable = true
                    fragment.popupWindow?.isFocusable = true
                    fragment.popupWindow?.setBackgroundDrawable(
                        BitmapDrawable()
                    )
                    fragment.popupWindow?.setOnDismissListener(PopupDismissListener(fragment, 0))
                    val activity = fragment.editorActivity
                    if (activity != null) {
                        // The negative offset lifts the popup above clOptions: a popup 300 high
                        // with clOptions 120 high gives -(300 + 120) = -420. In RTL layouts the
                        // offset is 0.
                        val offsetY =
                            -(popupView.measuredHeight + (activity.clOptions?.height ?: 0))
                        fragment.popupWindow?.showAsDropDown(
                            activity.clOptions, 0, if (AppUtil.isRtl()) 0 else offsetY,

                            Gravity.CENTER
                        )
                        // Without an activity the popup is built but never shown, and ready stays
                        // false.
                        fragment.ready = true
                    }
                }
            }
            7 -> {
                // For the size row the seek bar takes the raw brush size, or 0 when there is no
                // editor view.
                fragment.optionMode = 0
                fragment.editorActivity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                when (fragment.stickerLayer?.mode) {
                    3 -> {
                        fragment.editorActivity?.seekBarOptSize?.progress =
                            (fragment.editorView?.maskEraserSize ?: 0f)
                    }
                    4 -> {
                        fragment.editorActivity?.seekBarOptSize?.progress =
                            (fragment.editorView?.maskRestoreSize ?: 0f)
                    }
                    else -> {

                    }
                }
                fragment.popupWindow?.dismiss()
            }
            8 -> {
                // For the feather row the brush feather is scaled by 2.5, so the default 20 shows
                // as 50.
                fragment.optionMode = 1
                fragment.editorActivity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_feather)
                when (fragment.stickerLayer?.mode) {
                    3 -> {
                        fragment.editorActivity?.seekBarOptSize?.progress =
                            ((fragment.editorView?.maskEraserFeather ?: 20f) * 2.5f)
                    }
                    4 -> {
                        fragment.editorActivity?.seekBarOptSize?.progress =
                            ((fragment.editorView?.maskRestoreFeather ?: 20f) * 2.5f)
                    }
                    else -> {

                    }
                }
                fragment.popupWindow?.dismiss()
            }
            else -> {
                // Any other code, including 9 from the offset row, sets optionMode 2 and leaves
                // the seek bar as it is.
                fragment.optionMode = 2
                fragment.editorActivity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_offset)
                fragment.popupWindow?.dismiss()
            }
        }
    }
}
