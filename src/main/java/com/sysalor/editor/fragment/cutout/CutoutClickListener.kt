/*
 * Routes the cutout editor's clicks through one listener class. The integer actionId, fixed at
 * construction, picks the action. Tool actions set up the fragment's doodleView (mode, pen, shape,
 * size, offset, touch detector) from doodleSize values. They then point the shared option seek bar
 * at one setting and record it in sizeOption. The options button builds a popup whose rows are
 * further CutoutClickListener instances for actions 8 to 12, so picking a row reenters onClick.
 * State lives on the fragment (sizeOption, funMode, switchBgMode, isProcessing, popupWindow,
 * exitDialog), so each click sees what earlier clicks left, and most actions are skipped while the
 * doodle view is scrolling.
 */
package com.sysalor.editor.fragment.cutout

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.dialog.LoadingDialog
import com.sysalor.editor.repository.tutorial.CUTOUT_LASSO_TUTORIAL
import com.sysalor.editor.view.doodle.DoodleColor
import com.sysalor.editor.view.doodle.DoodlePen
import com.sysalor.editor.view.doodle.DoodleShape
import com.sysalor.editor.view.doodle.DoodleView
import com.sysalor.editor.view.doodle.gesture.DoodleOnEraserTouchGestureListener
import com.sysalor.editor.view.doodle.gesture.DoodleOnRestoreTouchGestureListener
import com.sysalor.editor.view.gesture.TouchDetector
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// sizeOption: 5 size, 6 offset, 7 alpha, 8 feather, 9 tolerance
// funMode: 0 lasso, 1 detail, 2 smart eraser, 3 eraser, 4 restore
class CutoutClickListener(
    val fragment: CutoutFragment,
    val actionId: Int
) : View.OnClickListener {
    /**
     * Selects the lasso tool, reached through action 13. Unlike the other tools it sets CUTOUT
     * mode and shows ivGo. The whole body is skipped while the doodle view is scrolling.
     */
    private fun applyLassoMode(v: View) {
        fragment.apply {
            if (doodleView == null || !doodleView!!.isScrolling) {
                // The flag defaults to true, so the tutorial appears on the first lasso selection.
                // Writing false right after means it shows once per stored preference, not once
                // per session.
                val firstLassoTutorial = SPUtil.getSP(firstLassoTutorialKey, true)
                if (firstLassoTutorial) {
                    TutorialServiceWrap.showTutorial(parentFragmentManager, CUTOUT_LASSO_TUTORIAL)
                    SPUtil.setSP(firstLassoTutorialKey, false)
                }
                selectFunction(R.id.cl_lasso)
                // In this file ivGo is made visible only here, while the restore, eraser and
                // detail branches hide it, so its visibility tracks whether lasso was the last
                // tool picked.
                binding?.includeClOptionsSeekBar?.ivGo?.visibility = View.VISIBLE
                doodleView?.mode = DoodleView.Mode.CUTOUT
                doodleView?.isOptimizeDrawing = true
                doodleView?.isShowSourceBitmap = false
                // Size and offset come from the lasso fields of doodleSize, and the seek bar
                // values below read the same fields, so the bar and the brush agree.
                doodleView?.setSize(doodleSize.brushSize)
                doodleView?.setTouchOffset(doodleSize.brushOffset)
                doodleView?.setPen(DoodlePen.BRUSH)
                doodleView?.setShape(DoodleShape.HAND_WRITE)
                doodleView?.color =
                    DoodleColor(ContextCompat.getColor(requireContext(), R.color.e_cutout_brush_color))
                // Only size (5) and offset (6) apply to the lasso. A leftover option from another
                // tool, such as feather 8 or tolerance 9, is reset to size, so the bar never edits
                // a setting the lasso lacks.
                when (sizeOption) {
                    6 -> {
                        binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_offset)
                        binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                            doodleSize.brushOffset
                    }
                    5 -> {
                        binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                        binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                            doodleSize.brushSize
                    }
                    else -> {
                        sizeOption = 5
                        binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                        binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                            doodleSize.brushSize
                    }
                }
            }
        }
    }

    /**
     * Handles the tolerance row of the options popup. It always sets sizeOption to 9 and enables
     * the bar, but only the smart eraser (funMode 2) gets a new progress value. In other modes the
     * bar keeps its previous position.
     */
    private fun applyToleranceMode(v: View) {
        fragment.apply {
            sizeOption = 9
            binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_tol)
            binding?.includeClOptionsSeekBar?.seekBarOptSize?.isEnabled = true
            when (funMode) {
                2 -> {
                    // Tolerance is mapped onto the bar by subtracting 40 and dividing by 0.6: a
                    // stored 70 gives (70 - 40) / 0.6 = 50, and 100 gives 100.
                    binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                        (doodleSize.smartEraserTolerance - 40) / 0.6f
                }
            }
            // Closing the popup ends the row selection, and the popup's dismiss listener then runs
            // with the fragment.
            popupWindow?.dismiss()
        }
    }

    /**
     * Cycles the editor backdrop through three states. In state 0 a click shows black and stores
     * 1, state 1 shows the blank background and stores 2, and state 2 shows white and stores 0, so
     * three clicks return to the start. A value outside 0 to 2 matches no branch and the click
     * changes nothing.
     */
    private fun toggleBackground(v: View) {
        fragment.apply {
            when (switchBgMode) {
                0 -> {
                    binding?.flEditor?.setBackgroundResource(R.drawable.e_shape_black)
                    binding?.ivCutoutBgMode?.setImageResource(R.drawable.e_cutout_bg_black)
                    switchBgMode = 1
                }
                1 -> {
                    binding?.flEditor?.setBackgroundResource(R.drawable.e_bg_blank)
                    binding?.ivCutoutBgMode?.setImageResource(R.drawable.e_cutout_bg_layer)
                    switchBgMode = 2
                }
                2 -> {
                    binding?.flEditor?.setBackgroundResource(R.drawable.e_shape_white)
                    binding?.ivCutoutBgMode?.setImageResource(R.drawable.e_cutout_bg_white)
                    switchBgMode = 0
                }
            }
        }
    }

    /**
     * Redo reaches the doodle view only when it is not scrolling. When doodleView is null the
     * guard passes and the ?. call does nothing, a pattern repeated throughout onClick.
     */
    private fun redo(v: View) {
        fragment.apply {
            if (doodleView == null || !doodleView!!.isScrolling) {
                doodleView?.redo()
            }
        }
    }

    /**
     * Dispatches on actionId. with(fragment) lets the fragment's binding, doodleView, doodleSize
     * and option fields read as plain names, so every branch edits shared fragment state directly.
     */
    override fun onClick(v: View) {
        with(fragment) {
            when (actionId) {
                17 -> redo(v)
                // Action 16 undoes on the doodle view, with the same scrolling guard as redo.
                16 -> {
                    if (doodleView == null || !doodleView!!.isScrolling) {
                        doodleView?.undo()
                    }
                }
                // Action 15 hands over to the fragment's back handling, and is blocked while
                // scrolling.
                15 -> {
                    if (doodleView == null || !doodleView!!.isScrolling) {
                        onBackPressed()
                    }
                }
                14 -> toggleBackground(v)
                // Action 7 toggles the options popup. When isProcessing is false it builds and
                // shows a popup; otherwise the click dismisses the open one.
                7 -> {
                    if (!isProcessing) {
                        // Without a context nothing is built and isProcessing stays false.
                        context?.let { ctx ->
                            val layoutInflater = LayoutInflater.from(ctx)
                            val layoutPopup =
                                layoutInflater.inflate(R.layout.e_window_pop_opt, null)
                            val clSize: ConstraintLayout = layoutPopup.findViewById(R.id.cl_size)
                            // Each popup row gets its own listener on the same fragment. Picking
                            // size reenters onClick as action 8, offset as 9, feather as 10, alpha
                            // as 11 and tolerance as 12.
                            clSize.setOnClickListener(CutoutClickListener(fragment, 8))
                            val clOffset: ConstraintLayout = layoutPopup.findViewById(R.id.cl_offset)
                            clOffset.setOnClickListener(
                                CutoutClickListener(
                                    fragment,
                                    9
                                )
                            )
                            val clFeather: ConstraintLayout = layoutPopup.findViewById(R.id.cl_feather)
                            clFeather.setOnClickListener(
                                CutoutClickListener(
                                    fragment,
                                    10
                                )
                            )
                            val clAlpha: ConstraintLayout = layoutPopup.findViewById(R.id.cl_alpha)
                            clAlpha.setOnClickListener(CutoutClickListener(fragment, 11))
                            val clTol: ConstraintLayout = layoutPopup.findViewById(R.id.cl_tol)
                            clTol.setOnClickListener(CutoutClickListener(fragment, 12))
                            // The transparency and blur rows are looked up only to be hidden and
                            // receive no listener.
                            val clTrans: ConstraintLayout = layoutPopup.findViewById(R.id.cl_trans)
                            val clBlur: ConstraintLayout = layoutPopup.findViewById(R.id.cl_blur)
                            // Rows are first set to a fixed default, then the when below hides
                            // those the current tool cannot use, so size and offset stay visible
                            // in every mode.
                            clSize.visibility = View.VISIBLE
                            clOffset.visibility = View.VISIBLE
                            clFeather.visibility = View.VISIBLE
                            clAlpha.visibility = View.VISIBLE
                            clTol.visibility = View.VISIBLE
                            clTrans.visibility = View.GONE
                            clBlur.visibility = View.GONE
                            // Lasso and detail keep only size and offset, smart eraser adds
                            // tolerance, eraser adds feather and restore adds alpha. A funMode
                            // outside 0 to 4 leaves all five rows shown.
                            when (funMode) {
                                0 -> {
                                    clFeather.visibility = View.GONE
                                    clAlpha.visibility = View.GONE
                                    clTol.visibility = View.GONE
                                }
                                1 -> {
                                    clFeather.visibility = View.GONE
                                    clAlpha.visibility = View.GONE
                                    clTol.visibility = View.GONE
                                }
                                2 -> {
                                    clFeather.visibility = View.GONE
                                    clAlpha.visibility = View.GONE
                                }
                                3 -> {
                                    clAlpha.visibility = View.GONE
                                    clTol.visibility = View.GONE
                                }
                                4 -> {
                                    clFeather.visibility = View.GONE
                                    clTol.visibility = View.GONE
                                }
                            }
                            // 测量View大小
                            layoutPopup.measure(0, 0)
                            // The measured sizes are valid only because of the measure(0, 0)
                            // above, whose 0 specs are UNSPECIFIED and so yield the content's
                            // natural size. It runs after the visibility changes, so rows set to
                            // GONE take no height.
                            popupWindow =
                                PopupWindow(
                                    layoutPopup,
                                    layoutPopup.measuredWidth,
                                    layoutPopup.measuredHeight
                                )
                            // Together with the background drawable set below, these flags let a
                            // touch outside the popup close it.
                            popupWindow?.isOutsideTouchable = true
                            popupWindow?.isFocusable = true

                            // 点击空白处时，隐藏掉pop窗口
                            popupWindow?.setBackgroundDrawable(BitmapDrawable())

                            // Every dismissal, whether from an outside touch or a row action, runs
                            // PopupDismissListener with the fragment.
                            popupWindow?.setOnDismissListener(
                                PopupDismissListener(fragment)
                            )
                            // x is passed as the vertical offset and places the popup right above
                            // the options bar. With a popup 300 tall and a bar 120 tall, x = -420,
                            // so the popup's top sits 420 above the bar's bottom and its bottom
                            // meets the bar's top. With no binding the bar height counts as 0.
                            val x = -(layoutPopup.measuredHeight + (binding?.includeClOptionsSeekBar?.clOptions?.height
                                ?: 0))

                            popupWindow?.showAsDropDown(binding?.includeClOptionsSeekBar?.clOptions, 0, x, Gravity.CENTER)
                            // isProcessing is set only after the popup is shown, so the next click
                            // on the options button takes the dismiss branch instead of stacking
                            // another popup.
                            isProcessing = true
                        }
                    } else {
                        popupWindow?.dismiss()
                    }
                }
                // Action 8, the size row, sets sizeOption to 5 and loads the size field for the
                // current funMode. Smart eraser size uses the same mapping as tolerance, so 100
                // shows as 100 and 40 as 0. An unknown funMode keeps the bar value, but the icon
                // still changes.
                8 -> {
                    sizeOption = 5
                    binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                    when (funMode) {
                        0 -> {
                            binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                doodleSize.brushSize
                        }
                        1 -> {
                            binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                doodleSize.magicRefineSize
                        }
                        2 -> {
                            binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                (doodleSize.smartEraserSize - 40) / 0.6f
                        }
                        3 -> {
                            binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                doodleSize.eraserSize
                        }
                        4 -> {
                            binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                doodleSize.restoreSize
                        }
                    }
                    popupWindow?.dismiss()
                }
                // Action 9, the offset row, sets sizeOption to 6. Every offset, the smart eraser's
                // included, goes onto the bar unmapped.
                9 -> {
                    sizeOption = 6
                    binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_offset)
                    when (funMode) {
                        0 -> {
                            binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                doodleSize.brushOffset
                        }
                        1 -> {
                            binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                doodleSize.magicRefineOffset
                        }
                        2 -> {
                            binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                doodleSize.smartEraserOffset
                        }
                        3 -> {
                            binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                doodleSize.eraserOffset
                        }
                        4 -> {
                            binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                doodleSize.restoreOffset
                        }
                    }
                    popupWindow?.dismiss()
                }
                // Action 10, the feather row, sets sizeOption to 8. Only the eraser (funMode 3)
                // has a feather value to load, which matches the popup showing this row only in
                // that mode.
                10 -> {
                    sizeOption = 8
                    binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_feather)
                    binding?.includeClOptionsSeekBar?.seekBarOptSize?.isEnabled = true
                    when (funMode) {
                        3 -> {
                            binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                doodleSize.eraserFeather
                        }
                    }
                    popupWindow?.dismiss()
                }
                // Action 11, the alpha row, sets sizeOption to 7, and only restore (funMode 4)
                // loads a value.
                11 -> {
                    sizeOption = 7
                    binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_alpha)
                    binding?.includeClOptionsSeekBar?.seekBarOptSize?.isEnabled = true
                    when (funMode) {
                        // restoreAlpha is divided by 255 first and then multiplied by 200, the
                        // same expression used when the restore tool is selected.
                        4 -> {
                            // 设定透明度
                            binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                doodleSize.restoreAlpha / 255 * 200
                        }
                    }
                    popupWindow?.dismiss()
                }
                // Action 12 comes from the tolerance row and action 13 selects the lasso, both
                // through the helpers above.
                12 -> {
                    applyToleranceMode(v)
                }
                13 -> {
                    applyLassoMode(v)
                }
                // Action 6 selects the restore tool: REFINE mode with the RESTORE pen, and a touch
                // detector built on a restore gesture listener and bound to that pen.
                6 -> {
                    if (doodleView == null || !doodleView!!.isScrolling) {
                        // The view setup needs a context, but the seek bar update after it runs
                        // either way.
                        context?.let { ctx ->
                            selectFunction(R.id.cl_restore)
                            binding?.includeClOptionsSeekBar?.ivGo?.visibility = View.GONE
                            doodleView?.isOptimizeDrawing = true
                            // Restore is the only tool in this file that sets isShowSourceBitmap
                            // to true; the others set it false.
                            doodleView?.isShowSourceBitmap = true
                            doodleView?.setSize(doodleSize.restoreSize)
                            doodleView?.setTouchOffset(doodleSize.restoreOffset)
                            // restoreAlpha is copied to the view too, since restore is the only
                            // tool whose option rows include alpha.
                            doodleView?.restoreAlpha = doodleSize.restoreAlpha
                            doodleView?.mode = DoodleView.Mode.REFINE
                            doodleView?.setPen(DoodlePen.RESTORE)
                            // A new TouchDetector is created on every selection and bound under
                            // DoodlePen.RESTORE.
                            val touchDetector = TouchDetector(
                                ctx,
                                DoodleOnRestoreTouchGestureListener(doodleView, null)
                            )
                            doodleView?.bindTouchDetector(
                                DoodlePen.RESTORE,
                                touchDetector
                            )
                        }
                        // Restore accepts size 5, offset 6 and alpha 7. Any other leftover, such
                        // as tolerance from the smart eraser, falls back to size.
                        when (sizeOption) {
                            5 -> {
                                binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                                binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                    doodleSize.restoreSize
                            }
                            6 -> {
                                binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_offset)
                                binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                    doodleSize.restoreOffset
                            }
                            7 -> {
                                // 设定透明度
                                binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_alpha)
                                binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                    doodleSize.restoreAlpha / 255 * 200
                            }
                            else -> {
                                sizeOption = 5
                                binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                                binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                    doodleSize.restoreSize
                            }
                        }
                    }
                }
                // Action 5 selects the eraser: REFINE mode, ERASER pen with HAND_WRITE shape,
                // eraser size, feather and offset, and an eraser gesture listener bound to that
                // pen.
                5 -> {
                    if (doodleView == null || !doodleView!!.isScrolling) {
                        context?.let { ctx ->
                            selectFunction(R.id.cl_erase)
                            binding?.includeClOptionsSeekBar?.ivGo?.visibility = View.GONE
                            doodleView?.isOptimizeDrawing = true
                            doodleView?.isShowSourceBitmap = false
                            doodleView?.setSize(doodleSize.eraserSize)
                            doodleView?.setEraseFeather(doodleSize.eraserFeather)
                            doodleView?.setTouchOffset(doodleSize.eraserOffset)
                            doodleView?.mode = DoodleView.Mode.REFINE
                            doodleView?.setPen(DoodlePen.ERASER)
                            doodleView?.setShape(DoodleShape.HAND_WRITE)
                            val touchDetector = TouchDetector(
                                ctx,
                                DoodleOnEraserTouchGestureListener(doodleView, null)
                            )
                            doodleView?.bindTouchDetector(
                                DoodlePen.ERASER,
                                touchDetector
                            )
                        }
                        // The eraser keeps size 5, offset 6 or feather 8 and re-enables the bar
                        // for them. Any other value becomes size, and that fallback does not touch
                        // isEnabled, so the bar keeps whatever enabled state it had.
                        when (sizeOption) {
                            5, 6, 8 -> {
                                binding?.includeClOptionsSeekBar?.seekBarOptSize?.isEnabled = true
                                when (sizeOption) {
                                    5 -> {
                                        binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(
                                            R.drawable.e_ic_pop_size
                                        )
                                        binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                            doodleSize.eraserSize
                                    }
                                    8 -> {
                                        binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(
                                            R.drawable.e_ic_pop_feather
                                        )
                                        binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                            doodleSize.eraserFeather
                                    }
                                    6 -> {
                                        binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(
                                            R.drawable.e_ic_pop_offset
                                        )
                                        binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                            doodleSize.eraserOffset
                                    }
                                }
                            }
                            else -> {
                                sizeOption = 5
                                binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                                binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                    doodleSize.eraserSize
                            }
                        }
                    }
                }
                // Action 4 switches to the smart eraser through the fragment, then syncs the bar.
                // Valid options here are size 5, offset 6 and tolerance 9.
                4 -> {
                    if (doodleView == null || !doodleView!!.isScrolling) {
                        fragment.switchToSmartErase()
                        when (sizeOption) {
                            5, 6, 9 -> {
                                when (sizeOption) {
                                    5 -> {
                                        binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(
                                            R.drawable.e_ic_pop_size
                                        )
                                        // Size and tolerance share the mapping (value - 40) / 0.6,
                                        // so a stored 70 sits at 50 on the bar, while offset goes
                                        // across unmapped.
                                        binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                            (doodleSize.smartEraserSize - 40f) / 0.6f
                                    }
                                    9 -> {
                                        binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(
                                            R.drawable.e_ic_pop_tol
                                        )
                                        binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                            (doodleSize.smartEraserTolerance - 40f) / 0.6f
                                    }
                                    6 -> {
                                        binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(
                                            R.drawable.e_ic_pop_offset
                                        )
                                        binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                            doodleSize.smartEraserOffset
                                    }
                                }
                            }
                            else -> {
                                // The fallback loads smartEraserBrushSize as it is. This field
                                // differs from the smartEraserSize read in the size branch and
                                // skips the 40 and 0.6 mapping.
                                sizeOption = 5
                                binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                                binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                    doodleSize.smartEraserBrushSize
                            }
                        }
                    }
                }
                // Action 0 finishes the cutout. Without edits it only re-enables ivGo and shows a
                // toast. With edits it disables ivGo against repeat taps, shows a non-cancelable
                // loading dialog and then leaves.
                0 -> {
                    if (doodleView == null || !doodleView!!.isScrolling) {
                        if (doodleView != null && doodleView!!.isModified) {
                            binding?.includeClOptionsSeekBar?.ivGo?.isEnabled = false
                            exitDialog = LoadingDialog.newInstance(false)
                            exitDialog?.isCancelable = false
                            exitDialog?.show(parentFragmentManager, "loadingDialog")
                            // launch resolves against the fragment. The inner lifecycleScope
                            // launch only queues its block on the main dispatcher, so the outer
                            // coroutine goes on to set scaleMode and close the parent activity
                            // without waiting for the images to be handed over.
                            launch {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    // runCatching keeps a failing dismiss from stopping the
                                    // hand-over of images that follows.
                                    kotlin.runCatching {
                                        exitDialog?.dismiss()
                                    }

                                    // Each pending image goes to CutoutViewModel, then the list is
                                    // cleared so a later run cannot hand the same images over
                                    // twice.
                                    cutoutSaveCloudImages.forEach {
                                        CutoutViewModel.setEditorOpHelperData(it)
                                    }
                                    cutoutSaveCloudImages.clear()
                                }
                                editorViewModel.scaleMode = scaleType
                                parentActivity?.close()
                            }
                        } else {
                            binding?.includeClOptionsSeekBar?.ivGo?.isEnabled = true
                            ToastUtil.longCenter(R.string.picture_cut_2)
                        }
                    }
                }
                // Action 1 saves. Taps on the same view within 600 ms are dropped, the loading
                // view appears, the doodle view saves, and saveDoodleSize runs in the lifecycle
                // scope when a context exists.
                1 -> {
                    if (ClickUtil.isFastDoubleClick(v.id, 600)) {
                        return
                    }
                    if (doodleView == null || !doodleView!!.isScrolling) {
                        binding?.viewLoading?.visibility = View.VISIBLE
                        doodleView?.save()
                        context?.let {
                            lifecycleScope.launch {
                                saveDoodleSize(it)
                            }
                        }
                    }
                }
                // Action 3 opens the cutout tutorial, blocked while scrolling.
                3 -> {
                    if (doodleView == null || !doodleView!!.isScrolling) {
                        TutorialServiceWrap.showTutorial(parentFragmentManager, "TutorialsCutout")
                    }
                }
                // Action 2 closes exitDialog on the main dispatcher and ignores taps within 500 ms
                // of the last one. runCatching absorbs a failing dismiss.
                2 -> {
                    if (doodleView == null || !doodleView!!.isScrolling) {
                        if (!ClickUtil.isFastDoubleClick(v.id, 500)) {
                            launch {
                                lifecycleScope.launch(Dispatchers.Main) {
                                    kotlin.runCatching {
                                        exitDialog?.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Every actionId outside 0 to 17 lands here and selects the detail tool:
                    // REFINE mode and pen, the magicRefine size and offset, and a
                    // DetailTouchGestureListener built from the fragment and the doodle view,
                    // bound under DoodlePen.REFINE.
                    if (doodleView == null || !doodleView!!.isScrolling) {
                        context?.let { ctx ->
                            selectFunction(R.id.cl_detail)
                            binding?.includeClOptionsSeekBar?.ivGo?.visibility = View.GONE
                            doodleView?.isOptimizeDrawing = true
                            doodleView?.isShowSourceBitmap = false
                            doodleView?.setSize(doodleSize.magicRefineSize)
                            doodleView?.setTouchOffset(doodleSize.magicRefineOffset)
                            doodleView?.setPen(DoodlePen.REFINE)
                            doodleView?.mode = DoodleView.Mode.REFINE
                            val onTouchGestureListener =
                                DetailTouchGestureListener(fragment, doodleView!!)
                            val touchDetector = TouchDetector(ctx, onTouchGestureListener)
                            doodleView?.bindTouchDetector(
                                DoodlePen.REFINE,
                                touchDetector
                            )
                        }
                        // Detail accepts size 5 and offset 6 only, and any other leftover option
                        // resets to size.
                        when (sizeOption) {
                            5 -> {
                                binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                                binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                    doodleSize.magicRefineSize
                            }
                            6 -> {
                                binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_offset)
                                binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                    doodleSize.magicRefineOffset
                            }
                            else -> {
                                sizeOption = 5
                                binding?.includeClOptionsSeekBar?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                                binding?.includeClOptionsSeekBar?.seekBarOptSize?.progress =
                                    doodleSize.magicRefineSize
                            }
                        }
                    }
                }
            }
        }
    }
}
