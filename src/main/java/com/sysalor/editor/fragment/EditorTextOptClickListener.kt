/*
 * Handles clicks on the text editor's option controls, with each instance bound to one action code
 * from the companion object. The eraser action toggles the fragment's mask mode. The menu action
 * builds and shows an options popup, or dismisses it, and gives each popup row a new listener of
 * this same class. A click on a row sets the fragment's optionMode, swaps the activity's option
 * icon, loads the matching current value into the shared seek bar and dismisses the popup. All
 * state lives on the fragment: popupWindow, editDirty, optionMode and mask mode.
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

/**
 * Holds no state of its own, so every effect goes through the fragment and its editor activity.
 */
class EditorTextOptClickListener(
    private val fragment: EditorTextFragment2,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == ACTION_OP_ERASER) {
            // A null editorView counts as not touching, so the toggle is skipped only while a
            // touch is known to be in progress.
            if (fragment.editorView?.touching != true) {
                if (fragment.inMaskMode) {
                    fragment.exitMaskMode()
                } else {
                    // The analytics event fires only when entering mask mode, not when leaving it.
                    fragment.context?.analysis(R.string.anal_font_1)
                    fragment.enterMaskMode()
                }
            }
            return
        }

        if (action == ACTION_OP_MENU) {
            // editDirty acts as the popup-open flag, so a second menu click only dismisses the
            // popup. This handler never clears the flag.
            if (fragment.editDirty) {
                fragment.popupWindow?.dismiss()
            } else {
                val activity = fragment.editorActivity
                val p = LayoutInflater.from(activity).inflate(R.layout.e_window_pop_opt, null)

                // The !! asserts that the inflated layout has each row, and a missing id throws.
                p.findViewById<ConstraintLayout>(R.id.cl_size)!!
                    .setOnClickListener(EditorTextOptClickListener(fragment, ACTION_OP_SIZE))
                p.findViewById<ConstraintLayout>(R.id.cl_feather)!!
                    .setOnClickListener(EditorTextOptClickListener(fragment, ACTION_OP_FEATHER))
                val clOffset = p.findViewById<ConstraintLayout>(R.id.cl_offset)!!
                clOffset.setOnClickListener(EditorTextOptClickListener(fragment, ACTION_OP_OFFSET))
                p.findViewById<ConstraintLayout>(R.id.cl_alpha)!!
                    .setOnClickListener(EditorTextOptClickListener(fragment, ACTION_OP_ALPHA))
                val clTrans = p.findViewById<ConstraintLayout>(R.id.cl_trans)!!
                val clBlur = p.findViewById<ConstraintLayout>(R.id.cl_blur)!!
                val clTolerance = p.findViewById<ConstraintLayout>(R.id.cl_tol)!!
                // Hiding the trans, blur, tolerance and offset rows leaves only size, feather and
                // alpha visible, although offset still has a listener.
                clTrans.visibility = View.GONE
                clBlur.visibility = View.GONE
                clTolerance.visibility = View.GONE
                clOffset.visibility = View.GONE

                // Measuring with 0 and 0 (unspecified) gives the content's natural size, which
                // becomes the popup's width and height.
                p.measure(0, 0)
                fragment.popupWindow = PopupWindow(
                    p,
                    p.measuredWidth,
                    p.measuredHeight
                )
                fragment.popupWindow?.apply {
                    isOutsideTouchable = true
                    isFocusable = true
                    setBackgroundDrawable(BitmapDrawable())
                    setOnDismissListener(PopupDismissListener(fragment, 3))
                }

                if (activity != null) {

                    // Show the popup above the options bar
                    var yoff = p.measuredHeight + (activity.clOptions?.height ?: 0)
                    // A negative offset lifts the popup so that it sits on top of the bar. With a
                    // popup height of 300 and a bar height of 120, yoff is 420, so the popup's
                    // bottom lands on the bar's top. In RTL yoff is 0, so the popup drops below
                    // the bar instead.
                    if (AppUtil.isRtl()) {
                        yoff = 0
                    }

                    fragment.popupWindow?.showAsDropDown(activity.clOptions, 0, -yoff, Gravity.CENTER)

                    // editDirty is set only when an activity exists and the popup was actually
                    // shown.
                    fragment.editDirty = true
                }
            }
            return
        }

        if (action == ACTION_OP_SIZE) {
            // optionMode values 0 to 3 record which setting the shared seek bar edits: size,
            // feather, offset or alpha.
            fragment.optionMode = 0
            val activity = fragment.editorActivity
            activity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
            // Only layer modes 3 and 4 load a value, from the eraser or restore settings
            // respectively, and other modes leave the seek bar unchanged. Size is passed through
            // unscaled, with 0 as the fallback.
            when (fragment.selectedTextLayer?.mode) {
                3 ->
                    activity?.seekBarOptSize?.setProgress(fragment.editorView?.maskEraserSize ?: 0f)
                4 ->
                    activity?.seekBarOptSize?.setProgress(fragment.editorView?.maskRestoreSize ?: 0f)
                else -> { }
            }
            fragment.popupWindow?.dismiss()
            return
        }

        if (action == ACTION_OP_FEATHER) {
            fragment.optionMode = 1
            val activity = fragment.editorActivity
            activity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_feather)
            when (fragment.selectedTextLayer?.mode) {
                // Feather is scaled by 2.5 for the seek bar, so the fallback of 20 shows as 50.
                3 ->
                    activity?.seekBarOptSize?.setProgress((fragment.editorView?.maskEraserFeather ?: 20f) * 2.5f)
                4 ->
                    activity?.seekBarOptSize?.setProgress((fragment.editorView?.maskRestoreFeather ?: 20f) * 2.5f)
                else -> {}
            }
            fragment.popupWindow?.dismiss()
            return
        }

        if (action == ACTION_OP_OFFSET) {
            fragment.optionMode = 2
            val activity = fragment.editorActivity
            // Offset loads no value into the seek bar.
            activity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_offset)
            fragment.popupWindow?.dismiss()
            return
        }

        // alpha
        fragment.optionMode = 3
        // Every action code not matched above, including ACTION_OP_ALPHA, ends up here.
        val activity = fragment.editorActivity
        activity?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_alpha)
        when (fragment.selectedTextLayer?.mode) {
            3 ->
                activity?.seekBarOptSize?.setProgress((fragment.editorView?.maskEraserAlpha ?: 255f) / 2.55f)
            4 ->
                activity?.seekBarOptSize?.setProgress((fragment.editorView?.maskRestoreAlpha ?: 255f) / 2.55f)
            else -> {}
        }
        fragment.popupWindow?.dismiss()
        return

    }

    companion object {
        /**
         * These are the action codes passed to the constructor. The menu popup creates listeners
         * for size, feather, offset and alpha.
         */
        const val ACTION_OP_ERASER = 0
        const val ACTION_OP_MENU = 1
        const val ACTION_OP_SIZE = 2
        const val ACTION_OP_FEATHER = 3
        const val ACTION_OP_OFFSET = 4
        const val ACTION_OP_ALPHA = 5
    }
}
