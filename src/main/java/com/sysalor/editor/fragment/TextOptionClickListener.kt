/*
 * Dispatches taps on the text editor's toolbar and popup rows by a fixed integer code. The codes
 * open a tutorial, go back, switch the text edit panel or open the option popup. They also pick
 * the offset, alpha, size or feather mode. Option 8 builds the popup and wires its rows to new
 * instances with codes 9, 10, 1 and 2. Each of those sets fragment.optionMode and the option icon,
 * and size, feather and alpha also load the text layer's eraser or restore value into the seek
 * bar. All state lives on the fragment, with isChildLoaded tracking whether the popup is shown.
 */
package com.sysalor.editor.fragment

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.AppUtil
import com.sysalor.editor.R
import com.sysalor.editor.extension.isVisible
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap

/**
 * The option code never changes after construction. Instances for the popup rows are created
 * inside option 8.
 */
class TextOptionClickListener(
        private val fragment: EditorTextFragment,
        private val option: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (option) {
            0 -> {
                // Asks the tutorial service to show the entry keyed "TutorialsText" using the
                // fragment's parent fragment manager.
                TutorialServiceWrap.showTutorial(
                    fragment.parentFragmentManager,
                    "TutorialsText"
                )
            }
            1 -> {
                // Offset only sets optionMode 2 and the icon. Unlike the other modes, it loads no
                // value, so the seek bar keeps its current progress.
                fragment.optionMode = 2
                fragment.editorActivity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_offset)
                fragment.popupWindow?.dismiss()
            }
            2 -> {
                fragment.optionMode = 3
                fragment.editorActivity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_alpha)

                val mode = fragment.textLayer?.mode
                if (mode == 3) {
                    // Alpha (0 to 255) shows on the seek bar's 0 to 100, so the fallback 255 is
                    // 100.
                    fragment.editorActivity?.seekBarOptSize?.progress = (fragment.editorView?.maskEraserAlpha ?: 255f) / 2.55f
                } else if (mode == 4) {
                    fragment.editorActivity?.seekBarOptSize?.progress = (fragment.editorView?.maskRestoreAlpha ?: 255f) / 2.55f
                }

                fragment.popupWindow?.dismiss()
            }
            3 -> {
                // Options 3 to 6 all do the same thing: they go back through the fragment's
                // onBackPressed.
                fragment.onBackPressed()
            }
            4 -> {
                fragment.onBackPressed()
            }
            5 -> {
                fragment.onBackPressed()
            }
            6 -> {
                fragment.onBackPressed()
            }
            7 -> {
                // A tap is ignored while the editor view reports a touch in progress, so the edit
                // panel is not switched mid-gesture.
                if (fragment.editorView?.touching == true) {
                    return
                }

                if (!fragment.isTextEditShowing) {
                    fragment.context?.analysis(R.string.anal_font_1)
                    fragment.editorView?.hideUnSelectLayer()

                    // Unselected layers are hidden before the mask fragment opens, and the string
                    // passed is the resource anal_font_2.
                    fragment.editorActivity?.showMaskFragment(fragment.getString(R.string.anal_font_2))

                    // The seek bar's visibility is saved on the fragment before it is hidden. It
                    // falls back to true when the activity or the seek bar is null.
                    fragment.showSeekBar = fragment.editorActivity?.seekBar?.isVisible ?: true
                    fragment.editorActivity?.seekBar?.visibility = View.GONE
                    fragment.isTextEditShowing = true
                } else {
                    // Closing the panel is left entirely to the fragment's hideTextEdit.
                    fragment.hideTextEdit()
                }
            }
            8 -> {
                // isChildLoaded acts as the popup-shown flag. This listener only ever sets it to
                // true, so while it holds, the tap dismisses the popup instead of building a new
                // one.
                if (fragment.isChildLoaded) {
                    fragment.popupWindow?.dismiss()
                } else {
                    val contentView = LayoutInflater.from(fragment.editorActivity)
                            .inflate(R.layout.e_window_pop_opt, null)
                    // The rows map to codes as follows: size to 9, feather to 10 (the else
                    // branch), offset to 1 and alpha to 2. The offset row is then hidden below.
                    contentView.findViewById<ConstraintLayout>(R.id.cl_size)!!
                            .setOnClickListener(TextOptionClickListener(fragment, 9))
                    contentView.findViewById<ConstraintLayout>(R.id.cl_feather)!!
                            .setOnClickListener(TextOptionClickListener(fragment, 10))
                    val offsetView = contentView.findViewById<ConstraintLayout>(R.id.cl_offset)!!
                    offsetView.setOnClickListener(TextOptionClickListener(fragment, 1))
                    contentView.findViewById<ConstraintLayout>(R.id.cl_alpha)!!
                            .setOnClickListener(TextOptionClickListener(fragment, 2))
                    val tranView = contentView.findViewById<ConstraintLayout>(R.id.cl_trans)!!
                    val blurView = contentView.findViewById<ConstraintLayout>(R.id.cl_blur)!!
                    val tolView = contentView.findViewById<ConstraintLayout>(R.id.cl_tol)!!
                    tranView.visibility = View.GONE
                    blurView.visibility = View.GONE
                    tolView.visibility = View.GONE
                    offsetView.visibility = View.GONE
                    // The UNSPECIFIED measure gives the popup its natural size once the four rows
                    // are GONE, because the view has not been laid out yet.
                    contentView.measure(0, 0)
                    val width = contentView.measuredWidth
                    val height = contentView.measuredHeight
                    fragment.popupWindow = PopupWindow(contentView, width, height).apply {
                        isOutsideTouchable = true
                    }
                    fragment.popupWindow?.isFocusable = true
                    fragment.popupWindow?.setBackgroundDrawable(BitmapDrawable())
                    // The dismiss listener is given code 2 here, while the sticker listener passes
                    // 1.
                    fragment.popupWindow?.setOnDismissListener(PopupDismissListener(fragment, 2))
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
                        // With a null editorActivity the popup is built but not shown, and
                        // isChildLoaded stays false.
                        fragment.isChildLoaded = true
                    }
                }
            }
            9 -> {
                fragment.optionMode = 0
                fragment.editorActivity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)

                val mode = fragment.textLayer?.mode
                // Mode 3 uses the eraser size and mode 4 the restore size, both shown unscaled.
                // Other modes leave the progress unchanged.
                if (mode == 3) {
                    fragment.editorActivity?.seekBarOptSize?.progress = fragment.editorView?.maskEraserSize ?: 0f
                } else if (mode == 4) {
                    fragment.editorActivity?.seekBarOptSize?.progress = fragment.editorView?.maskRestoreSize ?: 0f
                }

                fragment.popupWindow?.dismiss()
            }
            else -> {
                // This branch covers option 10 from the feather row and any other code not matched
                // above.
                fragment.optionMode = 1
                fragment.editorActivity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_feather)
                val mode = fragment.textLayer?.mode
                if (mode == 3) {
                    // Feather is multiplied by 2.5, so the fallback 20 shows as 50 on the seek
                    // bar.
                    fragment.editorActivity?.seekBarOptSize?.progress =
                            (fragment.editorView?.maskEraserFeather ?: 20f) * 2.5f
                } else if (mode == 4) {
                    fragment.editorActivity?.seekBarOptSize?.progress =
                            (fragment.editorView?.maskRestoreFeather ?: 20f) * 2.5f
                }
                fragment.popupWindow?.dismiss()
            }
        }
    }
}
