/*
 * Turns each tap in the add-layer editor screen into an editor action, picked by the integer
 * action code given when the listener is built. Handlers read and change state held on the
 * AddFragment, such as currentFun, maskMode, initialized, blendSelected and popupWindow, and act
 * on the editor view's layer at index 1 and its selected layer. The popup built for action 16
 * wires its own rows back to this class with codes 11 to 14. Settings chosen there then steer what
 * the seek bar shows when actions 17 and 18 switch the mask brush.
 */
package com.sysalor.editor.fragment.add

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.AppUtil
import com.sysalor.editor.R
import com.sysalor.editor.fragment.shape.EditorShapeFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.AddLayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One instance serves one button, and action stays fixed for its life. Codes without their own
 * branch, including anything above 18, fall into the reverse-mask branch at the end.
 */
class AddFragmentClickListener(val fragment: AddFragment, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Most branches return early while the fragment reports a touch in progress, so a
                // tap during a gesture is ignored. The branches without this check are 2 to 5 and
                // the popup rows 11 to 14.
                if (fragment.isTouchingAny()) return

                // The analytics event is recorded before the loading view appears, and both happen
                // on the main thread.
                fragment.context?.analysis(R.string.anal_editor, R.string.anal_add, R.string.anal_save_click1)

                fragment.binding?.viewLoading?.root?.visibility = View.VISIBLE
                // The loading view is shown on the main thread before saveResultAndFinish() runs on the IO
                // dispatcher.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.saveResultAndFinish()
                }
            }
            1 -> {
                // Cutout works on the bitmap of the layer at index 1. If that layer is not an
                // AddLayer, or its bitmap is null, the tap does nothing.
                if (fragment.isTouchingAny()) return

                (fragment.editorView?.layers?.get(1) as? AddLayer)?.also {
                    it.bitmap?.also { bitmap ->
                        fragment.launch {
                            fragment.cutoutMask(bitmap)
                        }
                    }
                }
            }
            2 -> {
                // The seek bar, options row and mask icon are hidden before the shape picker
                // opens, and they stay hidden until the fragment's own callbacks run.
                fragment.binding?.seekBar?.visibility = View.GONE
                fragment.binding?.clOptions?.visibility = View.GONE
                fragment.binding?.ivMask?.visibility = View.GONE

                // shape
                val editorShapeFragment = EditorShapeFragment.newInstance()
                // Closing the picker is routed to onShapeFragmentBack, and each shape choice is
                // routed to onShapeMaskSelected on the fragment.
                editorShapeFragment.setOnCloseListener { fragment.onShapeFragmentBack() }
                editorShapeFragment.setOnShapeUpdateListener { fragment.onShapeMaskSelected(it) }

                val fragmentManager = fragment.childFragmentManager
                // The replace is added to the back stack under "ShapeFragment", so a back press
                // pops the picker. commitAllowingStateLoss lets the commit go through even after
                // the fragment's state has been saved, where commit() would throw.
                fragmentManager.beginTransaction()
                    .replace(
                        R.id.fl_shape_fragment_container,
                        editorShapeFragment,
                        null
                    )
                    .addToBackStack("ShapeFragment")
                    .commitAllowingStateLoss()
            }
            // Actions 3 and 4 differ only in which of flip's two arguments is -1. A second tap
            // passes the same arguments again.
            3 -> {
                (fragment.editorView?.layers?.get(1) as? AddLayer)?.flip(
                    -1f,
                    1f
                )
            }
            4 -> {
                (fragment.editorView?.layers?.get(1) as? AddLayer)?.flip(
                    1f,
                    -1f
                )
            }
            // Each tap rotates the layer at index 1 by another 90 degrees, so four taps make a
            // full turn.
            5 -> {
                // 旋转
                (fragment.editorView?.layers?.get(1) as? AddLayer)?.rotate(90f)
            }
            6 -> {
                if (fragment.isTouchingAny()) return

                fragment.onBackPressed()
            }
            // Actions 7 and 8 differ only in the analytics event they send. For currentFun 3 or 4,
            // 7 logs a page close and 8 logs a save. Both then leave the function, show the add
            // panel and record the current layers as a new step.
            7 -> {
                if (fragment.isTouchingAny()) return

                when (fragment.currentFun) {
                    3 -> {
                        fragment.context?.analysis(
                            R.string.anal_editor,
                            R.string.anal_add,
                            R.string.anal_double_exposure,
                            R.string.anal_page_close
                        )
                    }
                    4 -> {
                        fragment.context?.analysis(
                            R.string.anal_editor,
                            R.string.anal_add,
                            R.string.anal_convert,
                            R.string.anal_page_close
                        )
                    }
                }

                // Setting currentFun to -1 marks that no sub-function is active. Action 15 reads
                // this value back into previousFun.
                fragment.currentFun = -1
                fragment.showAddFunPanel()

                fragment.editorView?.let {
                    it.addStepItem(it.layers, true)
                }
            }
            8 -> {
                if (fragment.isTouchingAny()) return

                when (fragment.currentFun) {
                    3 -> {
                        fragment.context?.analysis(
                            R.string.anal_editor,
                            R.string.anal_add,
                            R.string.anal_double_exposure,
                            R.string.anal_save_click1
                        )
                    }
                    4 -> {
                        fragment.context?.analysis(
                            R.string.anal_editor,
                            R.string.anal_add,
                            R.string.anal_convert,
                            R.string.anal_save_click1
                        )
                    }
                }

                fragment.currentFun = -1
                fragment.showAddFunPanel()

                fragment.editorView?.let {
                    it.addStepItem(it.layers, true)
                }
            }
            9 -> {
                if (fragment.isTouchingAny()) return

                // If the perspective option is selected, its own click handler runs first, before
                // undo touches the layers.
                if (fragment.binding?.includeELayoutConvert?.clPerspective?.isSelected == true) {
                    fragment.binding?.includeELayoutConvert?.clPerspective?.performClick()
                }

                // undo
                when (fragment.editorView?.undo()) {
                    -1 -> {
                        // When undo returns -1, the loading view stays up and a ViewClickRunnable
                        // with argument 1 is posted to this view after 1000 ms. Any other result,
                        // including null when there is no editor view, hides the loading view.
                        fragment.binding?.viewLoading?.root?.visibility = View.VISIBLE
                        view.postDelayed(ViewClickRunnable(view, 1), 1000L)
                    }
                    else -> fragment.binding?.viewLoading?.root?.visibility = View.GONE
                }

                // After undo, the layer at index 1 is selected again and the seek bar is synced to
                // the restored state.
                fragment.editorView?.selectLayer(fragment.editorView?.layers?.get(1))

                fragment.updateSeekBarProgress()
            }
            10 -> {
                if (fragment.isTouchingAny()) return

                // This mirrors action 9, calling redo and posting a ViewClickRunnable with
                // argument 0 when redo returns -1.
                if (fragment.binding?.includeELayoutConvert?.clPerspective?.isSelected == true) {
                    fragment.binding?.includeELayoutConvert?.clPerspective?.performClick()
                }

                // redo
                when (fragment.editorView?.redo()) {
                    -1 -> {
                        fragment.binding?.viewLoading?.root?.visibility = View.VISIBLE
                        view.postDelayed(ViewClickRunnable(view, 0), 1000L)
                    }
                    else -> fragment.binding?.viewLoading?.root?.visibility = View.GONE
                }

                fragment.editorView?.selectLayer(fragment.editorView?.layers?.get(1))

                fragment.updateSeekBarProgress()
            }
            11 -> {
                // maskMode chooses which setting the seek bar edits: 0 size, 1 feather, 2 offset,
                // 3 alpha. Actions 17 and 18 read it back later.
                fragment.maskMode = 0
                fragment.binding?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_size)
                // The seek bar is reloaded only when the layer mode is 3 (eraser) or 4 (restore).
                // Any other mode keeps its current progress.
                when (fragment.editorView?.layers?.get(1)?.mode) {
                    3 -> {
                        fragment.binding?.seekBar?.setProgress(fragment.editorView?.maskEraserSize ?: 0f)
                    }
                    4 -> {
                        fragment.binding?.seekBar?.setProgress(fragment.editorView?.maskRestoreSize ?: 0f)
                    }
                }
                fragment.popupWindow?.dismiss()
            }
            12 -> {
                fragment.maskMode = 1
                fragment.binding?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_feather)
                when (fragment.editorView?.layers?.get(1)?.mode) {
                    3 -> {
                        // Feather is multiplied by 2.5 to give progress. For example, the fallback
                        // feather of 20 gives progress 50.
                        fragment.binding?.seekBar?.setProgress(
                            (fragment.editorView?.maskEraserFeather ?: 20f) * 2.5f
                        )
                    }
                    4 -> {
                        fragment.binding?.seekBar?.setProgress(
                            (fragment.editorView?.maskRestoreFeather ?: 20f) * 2.5f
                        )
                    }
                }
                fragment.popupWindow?.dismiss()
            }
            13 -> {
                fragment.maskMode = 2
                // Offset only changes the icon and closes the popup. The seek bar value for offset
                // is set in actions 17 and 18.
                fragment.binding?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_offset)
                fragment.popupWindow?.dismiss()
            }
            14 -> {
                fragment.maskMode = 3
                fragment.binding?.ivOpIcon?.setImageResource(R.drawable.e_ic_pop_alpha)
                when (fragment.editorView?.layers?.get(1)?.mode) {
                    3 -> {
                        // Alpha in 0..255 is divided by 2.55 to give a 0..100 progress. For
                        // example, 255 gives 100 and 127.5 gives 50.
                        fragment.binding?.seekBar?.setProgress(
                            (fragment.editorView?.maskEraserAlpha ?: 255f) / 2.55f
                        )
                    }
                    4 -> {
                        fragment.binding?.seekBar?.setProgress(
                            (fragment.editorView?.maskRestoreAlpha ?: 255f) / 2.55f
                        )
                    }
                }
                fragment.popupWindow?.dismiss()
            }
            15 -> {
                if (fragment.isTouchingAny()) return

                fragment.context?.analysis(R.string.anal_add_1)

                // initialized flips on every pass below, so clicks alternate between showing the main
                // menu and entering the mask function.
                if (fragment.initialized) {
                    fragment.showMainMenu()
                } else {
                    fragment.context?.analysis(R.string.anal_add_2)
                    // On entering the mask function, whichever of eraser or restore is already
                    // selected is clicked again, so its handler reapplies its mode.
                    if (fragment.binding?.includeELayoutMask?.ivEraser?.isSelected == true) {
                        fragment.binding?.includeELayoutMask?.ivEraser?.performClick()
                    } else if (fragment.binding?.includeELayoutMask?.ivRestore?.isSelected == true) {
                        fragment.binding?.includeELayoutMask?.ivRestore?.performClick()
                    }

                    fragment.editorView?.selectLayer(fragment.editorView?.layers?.get(1))
                    // The function that was active is saved in previousFun before currentFun
                    // becomes 5 (mask).
                    fragment.previousFun = fragment.currentFun
                    fragment.currentFun = 5

                    // 更换选中图标
                    fragment.binding?.ivMask?.setImageResource(R.drawable.e_ic_mask_select)
                    fragment.binding?.includeELayoutMask?.clMask?.visibility = View.VISIBLE
                    fragment.binding?.clOptions?.visibility = View.VISIBLE
                    // Undo and redo are hidden while the mask panel is shown.
                    fragment.binding?.ivRedo?.visibility = View.GONE
                    fragment.binding?.ivUndo?.visibility = View.GONE
                    fragment.binding?.flMask?.visibility = View.VISIBLE

                    // The editor view is switched to MASK, so the editor works in mask mode from
                    // here on.
                    fragment.editorView?.currFun = EditorView.Fun.MASK

                    fragment.updateSeekBarProgress()
                }

                fragment.initialized = !fragment.initialized
            }
            16 -> {
                if (fragment.isTouchingAny()) return

                // blendSelected tracks whether the popup is showing. A tap while it is true only
                // dismisses the popup.
                if (fragment.blendSelected) {
                    fragment.popupWindow?.dismiss()
                } else {
                    // show popup
                    val view =
                        LayoutInflater.from(fragment.context).inflate(R.layout.e_window_pop_opt, null)
                    // The popup is inflated again on each open. Each row gets a new listener with
                    // codes 11 to 14, which sets maskMode and dismisses the popup.
                    val clSize = view.findViewById<ConstraintLayout>(R.id.cl_size)!!
                    clSize.setOnClickListener(
                        AddFragmentClickListener(
                            fragment,
                            11
                        )
                    )
                    val clFeather = view.findViewById<ConstraintLayout>(R.id.cl_feather)!!
                    clFeather.setOnClickListener(
                        AddFragmentClickListener(
                            fragment,
                            12
                        )
                    )
                    val clOffset = view.findViewById<ConstraintLayout>(R.id.cl_offset)!!
                    clOffset.setOnClickListener(
                        AddFragmentClickListener(
                            fragment,
                            13
                        )
                    )
                    val clAlpha = view.findViewById<ConstraintLayout>(R.id.cl_alpha)!!
                    clAlpha.setOnClickListener(
                        AddFragmentClickListener(
                            fragment,
                            14
                        )
                    )
                    val clTol = view.findViewById<ConstraintLayout>(R.id.cl_tol)!!
                    val clBlur = view.findViewById<ConstraintLayout>(R.id.cl_blur)!!
                    val clTrans = view.findViewById<ConstraintLayout>(R.id.cl_trans)!!

                    // 隐藏一些功能项
                    clOffset.visibility = View.GONE
                    clTol.visibility = View.GONE
                    clBlur.visibility = View.GONE
                    clTrans.visibility = View.GONE

                    // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the
                    // content's natural size, which then sizes the popup.
                    view.measure(0, 0)
                    fragment.popupWindow = PopupWindow(
                        view,
                        view.measuredWidth,
                        view.measuredHeight
                    )
                    // Setting outside-touchable, focusable and a background drawable lets a tap
                    // outside or the back key dismiss the popup, which runs
                    // FragmentDismissListener.
                    fragment.popupWindow?.isOutsideTouchable = true
                    fragment.popupWindow?.isFocusable = true
                    fragment.popupWindow?.setBackgroundDrawable(BitmapDrawable())
                    fragment.popupWindow?.setOnDismissListener(FragmentDismissListener(fragment))
                    // In left-to-right layouts, the y offset moves the popup up by its own height
                    // plus the options row height, so it sits above clOptions. For example, a 300
                    // px popup over a 120 px row gives -420. In RTL the offset is 0.
                    fragment.popupWindow?.showAsDropDown(
                        fragment.binding?.clOptions,
                        0,
                        if (AppUtil.isRtl()) {
                            0
                        } else {
                            -(view.measuredHeight + (fragment.binding?.clOptions?.height ?: 0))
                        },
                        Gravity.CENTER
                    )

                    fragment.blendSelected = true
                }
            }
            17 -> {
                if (fragment.isTouchingAny()) return

                // Eraser, restore and reverse behave as a single choice. The icon and label of
                // eraser are selected and the other two are cleared.
                fragment.binding?.includeELayoutMask?.ivEraser?.isSelected = true
                fragment.binding?.includeELayoutMask?.tvEraser?.isSelected = true

                fragment.binding?.includeELayoutMask?.ivRestore?.isSelected = false
                fragment.binding?.includeELayoutMask?.tvRestore?.isSelected = false

                fragment.binding?.includeELayoutMask?.ivReverse?.isSelected = false
                fragment.binding?.includeELayoutMask?.tvReverse?.isSelected = false
                // Mode 3 is set on the selected layer and reported to its listener before the
                // refresh. If no layer is selected, this is skipped, but the seek bar below is
                // still updated.
                fragment.editorView?.selectedLayer?.also {
                    it.mode = 3
                    it.onModeChangedListener?.invoke(3)
                    fragment.editorView?.refresh()
                }

                // The seek bar uses the same scaling as actions 11 to 14, but with the eraser
                // values.
                when (fragment.maskMode) {
                    0 -> {
                        fragment.binding?.seekBar?.setProgress(fragment.editorView?.maskEraserSize ?: 0f)
                    }
                    1 -> {
                        fragment.binding?.seekBar?.setProgress((fragment.editorView?.maskEraserFeather ?: 20f) * 2.5f)
                    }
                    2 -> {
                        // offset
                        fragment.binding?.seekBar?.setProgress(fragment.editorView?.offsetY?.div(2) ?: 0f)
                    }
                    3 -> {
                        // 透明
                        fragment.binding?.seekBar?.setProgress((fragment.editorView?.maskEraserAlpha ?: 255f) / 2.55f)
                    }
                }
            }
            18 -> {
                if (fragment.isTouchingAny()) return

                // This mirrors action 17 with restore selected: it sets mode 4 and uses the
                // restore values for size, feather and alpha.
                fragment.binding?.includeELayoutMask?.ivEraser?.isSelected = false
                fragment.binding?.includeELayoutMask?.tvEraser?.isSelected = false

                fragment.binding?.includeELayoutMask?.ivRestore?.isSelected = true
                fragment.binding?.includeELayoutMask?.tvRestore?.isSelected = true

                fragment.binding?.includeELayoutMask?.ivReverse?.isSelected = false
                fragment.binding?.includeELayoutMask?.tvReverse?.isSelected = false
                fragment.editorView?.selectedLayer?.also {
                    it.mode = 4
                    it.onModeChangedListener?.invoke(4)
                    fragment.editorView?.refresh()
                }

                when (fragment.maskMode) {
                    0 -> {
                        fragment.binding?.seekBar?.setProgress(fragment.editorView?.maskRestoreSize ?: 0f)
                    }
                    1 -> {
                        fragment.binding?.seekBar?.setProgress((fragment.editorView?.maskRestoreFeather ?: 20f) * 2.5f)
                    }
                    2 -> {
                        // offset
                        fragment.binding?.seekBar?.setProgress(fragment.editorView?.offsetY?.div(2) ?: 0f)
                    }
                    3 -> {
                        // 透明
                        fragment.binding?.seekBar?.setProgress((fragment.editorView?.maskRestoreAlpha ?: 255f) / 2.55f)
                    }
                }
            }
            else -> {
                // Reverse inverts the mask of the selected layer and redraws it. The reverse
                // icon's selected state is left as it is.
                if (fragment.isTouchingAny()) return

                fragment.editorView?.selectedLayer?.reverseMask()
                fragment.editorView?.refresh()
            }
        }
    }
}
