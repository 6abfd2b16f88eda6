/*
 * Drives the mask-editing controls for the sticker layer selected in the editor's EditorView,
 * using views that belong to the hosting EditorActivity. initView wires the layer's mask-edit and
 * mode-change callbacks together with the activity's exit button, options button and seek bar, and
 * a mask-edit request closes the sticker dialog and enters mask mode. The options popup switches
 * the layer between modes 3, 4 and Layer.MODE_DEFAULT and picks which parameter the seek bar
 * edits, stored in editMode. The seek bar writes size, feather or alpha for the current mode into
 * EditorView, and mode changes read those values back into the bar. Back presses close the dialog
 * first, then leave mask mode, then return to the editor home.
 */
package com.sysalor.editor.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.databinding.EFragmentEditorSticker2Binding
import com.sysalor.editor.extension.isVisible
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.StickerLayer
import com.sysalor.editor.view.editor.layer.Layer

class EditorStickerFragment2 : BaseFragment() {
    private var activity: EditorActivity? = null
    internal val editorActivity: EditorActivity? get() = activity
    internal var editorView: EditorView? = null
    internal var maskMode = false

    // 0: size, 1: feather, 3: alpha
    internal var editMode = 0

    /**
     * Looked up again on every access, so it follows the editor's current selection and is null
     * whenever the selected layer is not a StickerLayer.
     */
    val stickerLayer: StickerLayer?
        get() = editorView?.selectedLayer as? StickerLayer

    // The layer that received this fragment's listeners in initView.
    private var boundLayer: StickerLayer? = null

    internal var popupWindow: PopupWindow? = null
    internal var popupShowing = false
    override fun getLayoutId() = R.layout.e_fragment_editor_sticker2

    override fun loadData() {
    }

    override fun initView(rootView: View) {
        EFragmentEditorSticker2Binding.bind(rootView)
        activity = getActivity() as? EditorActivity
        editorView = activity?.editorView
        // With no sticker layer selected at this point, none of the listeners below are attached,
        // including the exit and options buttons and the seek bar.
        if (stickerLayer == null) {
            return
        }
        // Remembered separately so onDestroyView clears the listeners on the same layer even if
        // the selection has changed since.
        boundLayer = stickerLayer
        stickerLayer?.onMaskEditListener = setOnMaskEditListener@{
            // Returns early when ClickUtil reports a fast repeat tap, so one gesture cannot run
            // the mask-entry steps twice.
            if (ClickUtil.isFastDoubleClick(11)) {
                return@setOnMaskEditListener
            }
            context?.let { it1 ->
                analysis(it1, R.string.anal_sticker_1)
            }
            // The dialog is dismissed before mask mode starts, so it does not stay open over the
            // mask controls.
            hideStickerDialog()
            enterMaskMode()
        }
        activity?.clMaskExit?.setOnClickListener {
            onBackPressed()
        }
        activity?.clOptions?.setOnClickListener {
            showOptionPopupWindow()
        }
        activity?.let { activity ->
            activity.seekBarOptSize?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress set from code, such as by onModeChangedListener below, is ignored,
                    // so restoring the bar never writes a converted value back into EditorView.
                    if (!fromUser) {
                        return
                    }
                    //根据编辑类型更新界面
                    // mode 3: eraser, mode 4: restore
                    val mode = stickerLayer?.mode
                    editorView?.let {
                        // The outer choice is the parameter (editMode) and the inner one is the
                        // layer mode; any other mode changes nothing but still refreshes.
                        when(editMode) {
                            0 -> {
                                when(mode) {
                                    3 -> it.maskEraserSize = progress.toFloat()
                                    4 -> it.maskRestoreSize = progress.toFloat()
                                    else -> {
                                        //不执行
                                    }
                                }
                                it.refresh()
                            }
                            1 -> {
                                when(mode) {
                                    // Progress is divided by 2.5 to get feather, so progress 50
                                    // gives 20f; onModeChangedListener multiplies by 2.5 to go
                                    // back.
                                    3 -> it.maskEraserFeather = progress / 2.5f
                                    4 -> it.maskRestoreFeather = progress / 2.5f
                                    else -> {
                                        //不执行
                                    }
                                }
                                it.refresh()
                            }
                            3 -> {
                                when(mode) {
                                    // Progress 0..100 is scaled by 2.55, so 100 gives 255f and 40
                                    // gives 102f; the reverse path divides by 2.55.
                                    3 -> it.maskEraserAlpha = progress * 2.55f
                                    4 -> it.maskRestoreAlpha = progress * 2.55f
                                    else -> {
                                        //不执行
                                    }
                                }
                                it.refresh()
                            }
                        }
                    }
                }

                // isShowMode stays true only while the thumb is held, and both ends call refresh
                // so the view redraws in each state.
                override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
                    editorView?.run {
                        isShowMode = true
                        refresh()
                    }
                }

                override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
                    editorView?.run {
                        isShowMode = false
                        refresh()
                    }
                }
            })
        }
        // Brings the bar in line with the stored value for the new mode and current editMode; with
        // no EditorView the fallbacks are 0, 20f times 2.5 = 50 and 255f / 2.55 = 100.
        stickerLayer?.onModeChangedListener = { mode ->
            val seekBarOptSize = activity?.seekBarOptSize
            val view = editorView
            when (mode) {
                3 -> {
                    when (editMode) {
                        0 -> seekBarOptSize?.progress = view?.maskEraserSize ?: 0f
                        1 -> seekBarOptSize?.progress = (view?.maskEraserFeather ?: 20f) * 2.5f
                        3 -> seekBarOptSize?.progress = (view?.maskEraserAlpha ?: 255f) / 2.55f
                    }
                }
                4 -> {
                    when (editMode) {
                        0 -> seekBarOptSize?.progress = view?.maskRestoreSize ?: 0f
                        1 -> seekBarOptSize?.progress = (view?.maskRestoreFeather ?: 20f) * 2.5f
                        3 -> seekBarOptSize?.progress = (view?.maskRestoreAlpha ?: 255f) / 2.55f
                    }
                }
                else -> {
                    //不执行
                }
            }
        }
    }

    // Dismisses the sticker dialog if it is showing
    private fun hideStickerDialog() {
        // Same tag lookup as onBackPressed; a missing fragment or one that is not visible is left
        // alone.
        val fragment = parentFragmentManager.findFragmentByTag("stickerDialog") as DialogFragment?
        if (fragment != null && fragment.isVisible) {
            fragment.dismiss()
        }
    }

    /**
     * Undoes enterMaskMode: shows the unselected layers again and restores the seek bar to the
     * visibility saved before mask mode.
     */
    internal fun exitMaskMode() {
        editorView?.showUnSelectLayer()
        activity?.hideMaskFragment(getString(R.string.anal_sticker_3))
        activity?.seekBar?.run {
            visibility = if (seekBarWasVisible) View.VISIBLE else View.GONE
        }
        maskMode = false
    }

    //是否设置选择状态
    private var isSelectMask = false

    private fun showOptionPopupWindow() {
        // A null layer or mode yields false, so the size, feather and alpha buttons start
        // disabled.
        isSelectMask = stickerLayer?.mode.let { it == 3 || it == 4 }

        // A second tap on the options button while the popup is open only closes it.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            return
        }

        @SuppressLint("InflateParams")
        val contentView = layoutInflater.inflate(R.layout.e_popup_window_sticker2, null)

        popupWindow = PopupWindow(
            contentView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            isTouchable = true
            // Not focusable, with outside touches delivered to the popup, so it can close on a tap
            // elsewhere without taking key focus from the activity.
            isFocusable = false
            update()
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(0x00000000))
            animationStyle = R.style.EditorPopupWindowAnimationStyle
        }

        // The non-null assertions fail at once if the popup layout lacks any of these ids.
        val rgMode = contentView.findViewById<RadioGroup>(R.id.rgMode)!!
        val rbFree = contentView.findViewById<RadioButton>(R.id.rbFree)!!
        val rbErase = contentView.findViewById<RadioButton>(R.id.rbErase)!!
        val rbRestore = contentView.findViewById<RadioButton>(R.id.rbRestore)!!
        val rbSize = contentView.findViewById<RadioButton>(R.id.rbSize)!!
        val rbFeather = contentView.findViewById<RadioButton>(R.id.rbFeather)!!
        val rbAlpha = contentView.findViewById<RadioButton>(R.id.rbAlpha)!!

        // Any check first dismisses the popup, so the state updates further down apply to a popup
        // already closing.
        rgMode.setOnCheckedChangeListener { _, checkedId ->
            popupWindow?.dismiss()

            when (checkedId) {
                rbFree.id -> {
                    stickerLayer?.mode = Layer.MODE_DEFAULT
                    isSelectMask = false
                }
                rbErase.id -> {
                    stickerLayer?.mode = 3
                    isSelectMask = true
                }
                rbRestore.id -> {
                    stickerLayer?.mode = 4
                    isSelectMask = true
                }
                // Size defaults to 10f here when EditorView is missing, while
                // onModeChangedListener falls back to 0f.
                rbSize.id -> {
                    editMode = 0
                    isSelectMask = false
                    // The bar is shown for each of size, feather and alpha, whatever the current
                    // layer mode is.
                    activity?.seekBarOptSize?.visibility = View.VISIBLE
                    when (stickerLayer?.mode) {
                        3 -> activity?.seekBarOptSize?.progress = editorView?.maskEraserSize ?: 10f
                        4 -> activity?.seekBarOptSize?.progress = editorView?.maskRestoreSize ?: 10f
                        else -> {
                            //不执行
                        }
                    }
                }
                rbFeather.id -> {
                    editMode = 1
                    isSelectMask = false
                    activity?.seekBarOptSize?.visibility = View.VISIBLE
                    when (stickerLayer?.mode) {
                        3 -> activity?.seekBarOptSize?.progress = ((editorView?.maskEraserFeather) ?: 20f) * 2.5f
                        4 -> activity?.seekBarOptSize?.progress = ((editorView?.maskRestoreFeather) ?: 20f) * 2.5f
                        else -> {
                            //不执行
                        }
                    }
                }
                rbAlpha.id -> {
                    editMode = 3
                    isSelectMask = false
                    activity?.seekBarOptSize?.visibility = View.VISIBLE
                    when (stickerLayer?.mode) {
                        3 -> activity?.seekBarOptSize?.progress = ((editorView?.maskEraserAlpha) ?: 255f) / 2.55f
                        4 -> activity?.seekBarOptSize?.progress = ((editorView?.maskRestoreAlpha) ?: 255f) / 2.55f
                        else -> {
                            //不执行
                        }
                    }
                }
                else -> {
                    //不执行
                }
            }

            // After choosing size, feather or alpha, isSelectMask is false, so those three buttons
            // are disabled again.
            if (isSelectMask) {
                rbSize.isEnabled = true
                rbFeather.isEnabled = true
                rbAlpha.isEnabled = true
            } else {
                rbSize.isEnabled = false
                rbFeather.isEnabled = false
                rbAlpha.isEnabled = false
            }

            // Highlighting uses isSelected rather than the group's checked state, matching how the
            // popup is first set up below.
            if (stickerLayer?.mode == 3) {
                rbErase.isSelected = true
            } else if (stickerLayer?.mode == 4) {
                rbRestore.isSelected = true
            } else if (stickerLayer?.mode == Layer.MODE_DEFAULT) {
                rbFree.isSelected = true
            }
        }

        // Highlights the parameter from the last choice, because the rebuilt popup has no memory
        // of it.
        when (editMode) {
            0 -> rbSize.isSelected = true
            1 -> rbFeather.isSelected = true
            3 -> rbAlpha.isSelected = true
        }

        when (stickerLayer?.mode) {
            3 -> rbErase.isSelected = true
            4 -> rbRestore.isSelected = true
            Layer.MODE_DEFAULT -> rbFree.isSelected = true
            else -> {
                //不执行
            }
        }

        if (isSelectMask) {
            rbSize.isEnabled = true
            rbFeather.isEnabled = true
            rbAlpha.isEnabled = true
        } else {
            rbSize.isEnabled = false
            rbFeather.isEnabled = false
            rbAlpha.isEnabled = false
        }

        // Anchored to the options button and moved up by 60 dp, converted to pixels by DimenUtil,
        // so the popup overlaps its anchor.
        popupWindow?.showAsDropDown(activity?.clOptions, 0, -DimenUtil.dp2px(context, 60))
    }

    private var seekBarWasVisible = false

    internal fun enterMaskMode() {
        editorView?.hideUnSelectLayer()
        activity?.showMaskFragment(getString(R.string.anal_sticker_2))
        // Saved here before hiding so exitMaskMode can put the bar back exactly as it was; a
        // missing bar counts as hidden.
        seekBarWasVisible = activity?.seekBar?.isVisible ?: false
        activity?.seekBar?.visibility = View.GONE
        maskMode = true
    }

    /**
     * Priority order: an open sticker dialog is closed and nothing else happens, then mask mode is
     * left, and only outside mask mode does the editor go home.
     */
    override fun onBackPressed() {
        val fragment = parentFragmentManager.findFragmentByTag("stickerDialog") as DialogFragment?
        if (fragment != null && fragment.isVisible) {
            fragment.dismiss()
            return
        }
        if (maskMode) {
            exitMaskMode()
        } else {
            activity?.switchToEditorHome()
            activity?.addItemToEditor(true)
        }
    }

    override fun onDestroyView() {
        // Clearing the callbacks stops the layer from calling into this fragment after its views
        // are gone, and dismissing the popup stops it outliving the view it was anchored to.
        boundLayer?.onModeChangedListener = null
        boundLayer?.onMaskEditListener = null
        boundLayer = null
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }
}
