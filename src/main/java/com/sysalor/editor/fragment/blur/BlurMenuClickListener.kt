/*
 * Handles clicks in the blur editor's controls, choosing the action from the integer actionId the
 * listener was built with rather than from the clicked view. One listener type serves the main
 * buttons and the mask tools. When the options popup is built, each popup row gets a new instance
 * with an id from 2 to 7. Most branches read or write state on BlurFragment (funMode, subMode,
 * isInitialized, loaded, popupWindow) and on its blurView, then sync the seek bar and icon to the
 * value blurView currently holds. Ids 0, 1, 8 to 12 and the back branch return early while
 * fragment.isTouching() is true; the popup row ids 2 to 7 do not check it.
 */
package com.sysalor.editor.fragment.blur

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.R

/**
 * actionId is fixed at construction, so each view that needs a different action must get its own
 * instance.
 */
class BlurMenuClickListener(private val fragment: BlurFragment, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Fallbacks used only when blurView is null: alpha 255 and feather 20, the same defaults
        // the eraser and restore branches write inline.
        val defAlpha = 255f
        val defFeather = 20f
        // Offsets for showing the popup relative to clOptions; only the pop branch changes them
        // from 0.
        var x = 0
        var y = 0
        // The fragment's binding is the receiver here, so `this?` refers to the binding and each
        // view access is skipped when it is null.
        with(fragment.binding) {
            when (actionId) {
                0 -> { // check
                    if (fragment.isTouching()) {
                        return
                    }
                    // The event is logged before export starts, so it counts save clicks whether
                    // or not the export completes.
                    fragment.context?.analysis(R.string.anal_blur_image, R.string.anal_edit_photo_save_click)
                    fragment.launch { fragment.exportEditedBitmap() }
                }
                1 -> { // mask
                    if (fragment.isTouching()) {
                        return
                    }
                    // isInitialized acts as the mask-mode toggle: when true, this click leaves
                    // mask mode; otherwise it enters it. The flag is flipped after either path.
                    if (fragment.isInitialized) {
                        fragment.exitMaskMode()
                    } else {
                        fragment.context?.analysis(R.string.anal_blur_1)
                        // On entry, subMode takes the value stored in fragment.lastFunMode before
                        // the mask panels are shown.
                        fragment.subMode = fragment.lastFunMode
                        fragment.context?.analysis(R.string.anal_blur_2)
                        // Clicking whichever of eraser or restore is already selected re-runs that
                        // tool's click handler on entry; if neither is selected, nothing is
                        // clicked.
                        if (this?.layoutMask?.let { it.ivEraser.isSelected } == true) {
                            this.layoutMask?.clEraser?.performClick()
                        } else if (this?.layoutMask?.ivRestore?.isSelected == true) {
                            this.layoutMask?.clRestore?.performClick()
                        }
                        this?.ivMask?.visibility = View.INVISIBLE
                        this?.layoutMaskTopBar?.root?.visibility = View.VISIBLE
                        this?.layoutMask?.clMask?.visibility = View.VISIBLE
                        this?.flMask?.visibility = View.VISIBLE
                        this?.clOptions?.visibility = View.VISIBLE
                        // mask mode
                        fragment.funMode = 3
                    }
                    // Flipped after both paths, so consecutive clicks alternate between entering
                    // and leaving mask mode.
                    fragment.isInitialized = !fragment.isInitialized
                }
                2 -> { // mask_size
                    // subMode 0 is the size setting that the eraser and restore branches also
                    // check when they reload the seek bar.
                    fragment.subMode = 0
                    this?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                    // The seek bar shows the brush size of the active tool, unscaled; for any
                    // other currentMode it keeps its previous value.
                    when (fragment.blurView?.currentMode) {
                        3 -> { // eraser
                            this?.seekBar?.progress = fragment.blurView?.maskEraserBrushSize ?: 0f
                        }
                        4 -> { // restore
                            this?.seekBar?.progress = fragment.blurView?.maskRestoreBrushSize ?: 0f
                        }
                    }
                    fragment.popupWindow?.dismiss()
                }
                3 -> { // mask_feather
                    fragment.subMode = 1
                    this?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_feather)
                    when (fragment.blurView?.currentMode) {
                        3 -> { // eraser
                            // Feather is shown multiplied by 2.5, so the default 20 appears as 50.
                            this?.seekBar?.progress =
                                (fragment.blurView?.maskEraserFeatherSize ?: defFeather) * 2.5f
                        }
                        4 -> { // restore
                            this?.seekBar?.progress =
                                (fragment.blurView?.maskRestoreFeatherSize ?: defFeather) * 2.5f
                        }
                    }
                    fragment.popupWindow?.dismiss()
                }
                4 -> { // mask_offset
                    // Offset sets only subMode and the icon; it loads no value into the seek bar.
                    fragment.subMode = 2
                    this?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_offset)
                    fragment.popupWindow?.dismiss()
                }
                5 -> { // mask_alpha
                    fragment.subMode = 3
                    this?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_alpha)
                    when (fragment.blurView?.currentMode) {
                        3 -> { // eraser
                            // Alpha is divided by 2.55, so 255 appears as 100 and 51 appears as
                            // 20.
                            this?.seekBar?.progress = (fragment.blurView?.maskEraserAlphaSize ?: defAlpha) / 2.55f
                        }
                        4 -> { // restore
                            this?.seekBar?.progress = (fragment.blurView?.maskRestoreAlphaSize ?: defAlpha) / 2.55f
                        }
                    }
                    fragment.popupWindow?.dismiss()
                }
                6 -> { // blur
                    fragment.subMode = 4
                    this?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_blur)
                    // A blur value v appears as 20 * (v - 2): the default 4.5 gives 50, and 2
                    // gives 0.
                    this?.seekBar?.progress = 20 * ((fragment.blurView?.blurValue ?: 4.5f) - 2)
                    fragment.popupWindow?.dismiss()
                }
                7 -> { // trans
                    fragment.subMode = 5
                    this?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_trans)
                    // The value chosen depends on funMode, not on blurView.currentMode, and is
                    // halved, so the default 100 appears as 50. For any other funMode the seek bar
                    // keeps its value.
                    when (fragment.funMode) {
                        1 -> { // touch circle
                            this?.seekBar?.progress =
                                (fragment.blurView?.transCircleValue ?: 100f) / 2
                        }
                        2 -> { // touch line
                            this?.seekBar?.progress =
                                (fragment.blurView?.transLineValue ?: 100f) / 2
                        }
                    }
                    fragment.popupWindow?.dismiss()
                }
                8 -> { // cancel
                    if (fragment.isTouching()) {
                        return
                    }
                    // Leaves mask mode only when isInitialized is true, then flips the flag in
                    // either case, as the mask branch does.
                    if (fragment.isInitialized) {
                        fragment.exitMaskMode()
                    }
                    fragment.isInitialized = !fragment.isInitialized
                }
                9 -> { // pop
                    if (fragment.isTouching()) {
                        return
                    }
                    // loaded marks that the popup has been built and shown; a click while it is
                    // true dismisses the popup instead of building another.
                    if (fragment.loaded) {
                        fragment.popupWindow?.dismiss()
                    } else {
                        // The popup view is inflated anew on each open, and each row gets a new
                        // listener carrying its own id from 2 to 7, so a row click runs the
                        // matching branch above.
                        val layout =
                            LayoutInflater.from(fragment.requireContext())
                                .inflate(R.layout.e_window_pop_opt, null)
                        // The !! makes this throw if the inflated layout lacks any of these ids.
                        val clSize = layout.findViewById<ConstraintLayout>(R.id.cl_size)!!.also {
                            it.setOnClickListener(BlurMenuClickListener(fragment, 2))
                        }
                        val clFeather = layout.findViewById<ConstraintLayout>(R.id.cl_feather)!!.also {
                            it.setOnClickListener(BlurMenuClickListener(fragment, 3))
                        }
                        val clOffset = layout.findViewById<ConstraintLayout>(R.id.cl_offset)!!.also {
                            it.setOnClickListener(BlurMenuClickListener(fragment, 4))
                        }
                        val clAlpha = layout.findViewById<ConstraintLayout>(R.id.cl_alpha)!!.also {
                            it.setOnClickListener(BlurMenuClickListener(fragment, 5))
                        }
                        val clBlur = layout.findViewById<ConstraintLayout>(R.id.cl_blur)!!.also {
                            it.setOnClickListener(BlurMenuClickListener(fragment, 6))
                        }
                        val clTrans = layout.findViewById<ConstraintLayout>(R.id.cl_trans)!!.also {
                            it.setOnClickListener(BlurMenuClickListener(fragment, 7))
                        }
                        // The cl_tol row is hidden regardless of funMode.
                        layout.findViewById<ConstraintLayout>(R.id.cl_tol)!!.also {
                            it.visibility = View.GONE
                        }
                        // funMode 1 and 2 show blur and trans, 0 shows blur only, and 3 shows
                        // size, feather and alpha. Offset is hidden in all three cases, and any
                        // other funMode keeps the visibilities set in the layout file.
                        when (fragment.funMode) {
                            1, 2 -> { // touch circle, touch line
                                clAlpha.visibility = View.GONE
                                clBlur.visibility = View.VISIBLE
                                clOffset.visibility = View.GONE
                                clFeather.visibility = View.GONE
                                clSize.visibility = View.GONE
                                clTrans.visibility = View.VISIBLE
                            }
                            0 -> { // touch full
                                clAlpha.visibility = View.GONE
                                clBlur.visibility = View.VISIBLE
                                clOffset.visibility = View.GONE
                                clFeather.visibility = View.GONE
                                clSize.visibility = View.GONE
                                clTrans.visibility = View.GONE
                            }
                            3 -> { // mask
                                clAlpha.visibility = View.VISIBLE
                                clBlur.visibility = View.GONE
                                clOffset.visibility = View.GONE
                                clFeather.visibility = View.VISIBLE
                                clSize.visibility = View.VISIBLE
                                clTrans.visibility = View.GONE
                            }
                        }
                        // Measuring with 0, the unspecified spec, lets the layout report its
                        // content size, which then becomes the popup's width and height.
                        layout.measure(0, 0)
                        fragment.popupWindow =
                            PopupWindow(layout, layout.measuredWidth, layout.measuredHeight).also {
                                it.isOutsideTouchable = true
                            }
                        fragment.popupWindow?.isFocusable = true
                        fragment.popupWindow?.setBackgroundDrawable(BitmapDrawable())
                        // The dismiss listener is set before the popup is shown, so it runs
                        // however the popup closes, including the dismiss() call each row branch
                        // makes.
                        fragment.popupWindow?.setOnDismissListener(BlurPopupDismissListener(fragment))
                        // A negative y lifts the popup above clOptions by its own height plus the
                        // bar's height: for example, a 300 px popup over a 120 px bar gives y =
                        // -420. A null clOptions counts as height 0.
                        y = -(layout.measuredHeight + (this?.clOptions?.height ?: 0))
                        // In right-to-left layouts the offsets are replaced: x shifts left by
                        // dp_52 and y becomes 0, so the popup drops below clOptions rather than
                        // above it.
                        if (AppUtil.isRtl()) {
                            x = -layout.resources.getDimension(R.dimen.dp_52).toInt()
                            y = 0
                        }
                        fragment.popupWindow?.showAsDropDown(this?.clOptions, x, y, Gravity.CENTER)
                        // Set only after showAsDropDown returns, so an exception while building
                        // leaves loaded false and the next click tries again.
                        fragment.loaded = true
                    }
                }
                10 -> { // eraser
                    if (fragment.isTouching()) {
                        return
                    }
                    // Tool selection is exclusive: eraser on, restore and reverse off, for both
                    // icon and label.
                    this?.layoutMask?.ivEraser?.isSelected = true
                    this?.layoutMask?.tvEraser?.isSelected = true
                    this?.layoutMask?.ivRestore?.isSelected = false
                    this?.layoutMask?.tvRestore?.isSelected = false
                    this?.layoutMask?.ivReverse?.isSelected = false
                    this?.layoutMask?.tvReverse?.isSelected = false
                    fragment.blurView?.run {
                        // currentMode 3 is the eraser value that the size, feather and alpha
                        // branches test for; refresh follows so the view redraws in that mode.
                        currentMode = 3
                        refresh()
                    }
                    // This icon remains only when subMode is not 0, 1 or 3; those cases replace it
                    // with their own icon.
                    this?.ivOpIcon?.setImageResource(R.drawable.e_de_up)
                    // Reloads the seek bar with the eraser's own value for the current subMode,
                    // using the same scaling as the size, feather and alpha branches.
                    when (fragment.subMode) {
                        0 -> { // size
                            this?.seekBar?.progress = fragment.blurView?.maskEraserBrushSize ?: 0f
                            this?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                        }
                        1 -> { // feather
                            this?.seekBar?.progress =
                                (fragment.blurView?.maskEraserFeatherSize ?: 20f) * 2.5f
                            this?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_feather)
                        }
                        3 -> { // alpha
                            this?.seekBar?.progress =
                                (fragment.blurView?.maskEraserAlphaSize ?: 255f) / 2.55f
                            this?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_alpha)
                        }
                    }
                }
                11 -> { // restore
                    if (fragment.isTouching()) {
                        return
                    }
                    // Mirrors the eraser branch with currentMode 4, except that no default icon is
                    // set first, so for other subModes the previous icon stays.
                    this?.layoutMask?.ivEraser?.isSelected = false
                    this?.layoutMask?.tvEraser?.isSelected = false
                    this?.layoutMask?.ivRestore?.isSelected = true
                    this?.layoutMask?.tvRestore?.isSelected = true
                    this?.layoutMask?.ivReverse?.isSelected = false
                    this?.layoutMask?.tvReverse?.isSelected = false
                    fragment.blurView?.run {
                        currentMode = 4
                        refresh()
                    }
                    when (fragment.subMode) {
                        0 -> { // size
                            this?.seekBar?.progress = fragment.blurView?.maskRestoreBrushSize ?: 0f
                            this?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                        }
                        1 -> { // feather
                            this?.seekBar?.progress =
                                (fragment.blurView?.maskRestoreFeatherSize ?: 20f) * 2.5f
                            this?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_feather)
                        }
                        3 -> { // alpha
                            this?.seekBar?.progress =
                                (fragment.blurView?.maskRestoreAlphaSize ?: 255f) / 2.55f
                            this?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_alpha)
                        }
                    }
                }
                12 ->{ // reverse
                    if (fragment.isTouching()) {
                        return
                    }
                    // Reversing the mask changes neither the tool selection nor the seek bar;
                    // refresh redraws the view afterwards.
                    fragment.blurView?.reverseMask()
                    fragment.blurView?.refresh()
                }
                else -> { // back
                    // Any actionId not matched above, including negative ones, is handled as back,
                    // behind the same touch guard.
                    if (fragment.isTouching()) {
                        return
                    }
                    fragment.onBackPressed()
                }
            }
        }
    }
}
