/*
 * Drives the sticker-editing panel for whichever layer is selected in the host EditorActivity's
 * EditorView, and hands control back to the editor home when that layer is not a StickerLayer.
 * initView wires the activity's shared top-bar buttons and option seek bar to this fragment. The
 * seek bar and the layer's mode-change listener translate values in both directions between slider
 * progress and the editor view's mask eraser or restore brush settings, chosen by the layer mode
 * and optionMode. Back presses unwind in a fixed order: a visible sticker dialog first, then mask
 * mode, then an open blend panel, then the whole fragment.
 */
package com.sysalor.editor.fragment

import android.graphics.Bitmap
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.adapter.sticker.StickerFunAdapter
import com.sysalor.editor.databinding.EFragmentEditorStickerBinding
import com.sysalor.editor.fragment.stickerlayer.StickerBlendFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.StickerLayer
import com.sysalor.editor.viewmodel.sticker.StickerViewModel

class EditorStickerFragment : BaseFragment() {

    var editorActivity: EditorActivity? = null
    var editorView: EditorView? = null
    var stickerLayer: StickerLayer? = null

    private val viewModel by viewModels<StickerViewModel>()
    internal val blendFragment = StickerBlendFragment()
    var currentBlendFragment: StickerBlendFragment? = null

    var inMaskMode = false
    var ready = false

    var popupWindow: PopupWindow? = null

    /**
     * Only 0, 1 and 3 are handled by the seek bar and mode listeners; any other value makes both
     * of them do nothing.
     */
    var optionMode = 0 // 0 - size, 1 - feather, 3 - opacity

    var binding: EFragmentEditorStickerBinding?=null

    /**
     * Holds the activity seek bar's visibility to restore when mask mode ends, because
     * switchToHome hides that seek bar.
     */
    var seekBarVisible = false

    override fun initView(rootView: View) {
        binding=EFragmentEditorStickerBinding.bind(rootView)
        editorActivity = activity as? EditorActivity
        editorView = editorActivity?.editorView
        val layer = editorView?.selectedLayer
        if (layer is StickerLayer) {
            stickerLayer = layer
        } else {
            // With no sticker layer there is nothing to edit, so the rest of the wiring is
            // skipped.
            switchToEditorHome()
            return
        }

        switchToHome()

        editorActivity?.childTopBar?.visibility = View.VISIBLE
        // The integer passed with each button tells StickerOptionClickListener which top-bar
        // control fired.
        editorActivity?.ivChildBack?.setOnClickListener(StickerOptionClickListener(this, 0))
        editorActivity?.ivChildBack2?.setOnClickListener(StickerOptionClickListener(this, 2))
        editorActivity?.ivChildDone?.setOnClickListener(StickerOptionClickListener(this, 3))
        editorActivity?.ivChildClose?.setOnClickListener(StickerOptionClickListener(this, 4))
        editorActivity?.ivMask?.setOnClickListener(StickerOptionClickListener(this, 5))
        editorActivity?.clOptions?.setOnClickListener(StickerOptionClickListener(this, 6))

        editorActivity?.seekBarOptSize?.setOnSeekBarChangeListener(object :
            GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: GreatSeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only user drags are applied, so programmatic setProgress calls from
                // onModeChangedListener do not write values back into the editor view.
                if (fromUser) {
                    // layer mode: 3 - erase, 4 - restore
                    val mode = stickerLayer?.mode
                    // In modes other than 3 or 4 the value is discarded, but the view still
                    // refreshes.
                    when (optionMode) {
                        0 -> {
                            if (mode == 3) {
                                editorView?.maskEraserSize = progress.toFloat()
                            } else if (mode == 4) {
                                editorView?.maskRestoreSize = progress.toFloat()
                            }
                            editorView?.refresh()
                        }
                        1 -> {
                            // Progress maps to feather by dividing by 2.5, so progress 50 gives a
                            // feather of 20.
                            val feather = progress / 2.5f
                            if (mode == 3) {
                                editorView?.maskEraserFeather = feather
                            } else if (mode == 4) {
                                editorView?.maskRestoreFeather = feather
                            }
                            editorView?.refresh()
                        }
                        3 -> {
                            // Progress 0 to 100 scales to an alpha of 0 to 255, so progress 40
                            // gives 102.
                            val alpha = progress * 2.55f
                            if (mode == 3) {
                                editorView?.maskEraserAlpha = alpha
                            } else if (mode == 4) {
                                editorView?.maskRestoreAlpha = alpha
                            }
                            editorView?.refresh()
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
                // The editor view stays in show mode for as long as the thumb is held, and it
                // redraws at both the start and the end of the drag.
                editorView?.isShowMode = true
                editorView?.refresh()
            }

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
                editorView?.isShowMode = false
                editorView?.refresh()
            }
        })
        // Whenever the layer switches between erase (3) and restore (4), the slider is reloaded
        // with that brush's stored value for the current optionMode, inverting the
        // onProgressChanged conversions.
        stickerLayer?.onModeChangedListener = { mode ->
            when (mode) {
                3 -> {
                    when (optionMode) {
                        0 -> editorActivity?.seekBarOptSize?.setProgress(
                            editorView?.maskEraserSize ?: 0f
                        )
                        // A missing feather falls back to 20, shown as progress 20 × 2.5 = 50.
                        1 -> editorActivity?.seekBarOptSize?.setProgress(
                            (editorView?.maskEraserFeather
                                ?: 20f) * 2.5f)
                        // A missing alpha falls back to 255, shown as progress 255 / 2.55 = 100.
                        3 -> editorActivity?.seekBarOptSize?.setProgress(
                            (editorView?.maskEraserAlpha ?: 255f) / 2.55f
                        )
                    }
                }
                4 -> {
                    when (optionMode) {
                        0 -> editorActivity?.seekBarOptSize?.setProgress(
                            editorView?.maskRestoreSize ?: 0f
                        )
                        1 -> editorActivity?.seekBarOptSize?.setProgress(
                            (editorView?.maskRestoreFeather
                                ?: 20f) * 2.5f)
                        3 -> editorActivity?.seekBarOptSize?.setProgress(
                            (editorView?.maskRestoreAlpha ?: 255f) / 2.55f
                        )
                    }
                }
            }
        }

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.layoutManager = linearLayoutManager
        // The adapter receives a new mutable list built from the view model's entries, not the
        // view model's own list.
        val stickerFunAdapter = StickerFunAdapter(R.layout.e_rv_item_sticker_fun, viewModel.funList.toMutableList())
        val funItemClickListener = FunItemClickListener(0, this, stickerFunAdapter)
        stickerFunAdapter.setOnItemClickListener { a, v, p -> funItemClickListener.onItemClick(a, v, p) }
        binding?.recyclerView?.adapter = stickerFunAdapter
    }

    override fun getLayoutId() = R.layout.e_fragment_editor_sticker

    override fun loadData() {

    }

    fun exitMaskMode() {
        editorView?.showUnSelectLayer()
        // Exiting mask mode shows the unselected layer again, hides the mask panel, and restores
        // the seek bar's saved visibility.
        editorActivity?.hideMaskFragment(getString(R.string.anal_sticker_3))
        editorActivity?.seekBar?.visibility = if (seekBarVisible) View.VISIBLE else View.GONE
        inMaskMode = false
    }

    override fun onBackPressed() {
        val stickerDialog =
            parentFragmentManager.findFragmentByTag("stickerDialog")
        // A visible sticker dialog consumes the back press before any panel state is unwound.
        if (stickerDialog != null && (stickerDialog as DialogFragment).isVisible) {
            stickerDialog.dismiss()
            return
        }
        when {
            inMaskMode -> exitMaskMode()
            // With no blend panel open, back leaves the sticker editor entirely.
            currentBlendFragment == null -> switchToEditorHome()
            else -> {
                switchToHome()
                // switchToHome only removes the blend fragment, so the reference is cleared here
                // so that the next back press takes the earlier branch.
                currentBlendFragment = null
            }
        }
    }

    fun switchToEditorHome() {
        editorActivity?.switchToEditorHome()

        editorActivity?.addItemToEditor(true)
    }


    /**
     * Resets both the layer and the editor view to their DEFAULT function, and hides the child
     * controls and the panel container.
     */
    fun switchToHome() {
        stickerLayer?.currFun = StickerLayer.Fun.DEFAULT
        editorActivity?.hideColorPicker()
        editorActivity?.seekBar?.visibility = View.GONE

        editorActivity?.ivChildClose?.visibility = View.GONE
        editorActivity?.ivChildBack?.visibility = View.GONE
        editorActivity?.ivChildBack2?.visibility = View.GONE
        editorActivity?.ivChildDone?.visibility = View.GONE
        editorActivity?.ivChildTutorial?.visibility = View.GONE

        editorView?.currFun = EditorView.Fun.DEFAULT
        binding?.flContainer?.visibility = View.GONE
        try {
            // Removal commits with commitAllowingStateLoss, so it also runs after state is saved;
            // any exception from the transaction is swallowed.
            if (currentBlendFragment != null) {
                val beginTransaction = childFragmentManager.beginTransaction()
                beginTransaction.setCustomAnimations(
                    R.anim.e_anim_fragment_enter, R.anim.e_anim_fragment_out, 0, 0
                )
                beginTransaction.remove(currentBlendFragment!!)
                beginTransaction.commitAllowingStateLoss()
            }
        } catch (ignore: Exception) {
        }

    }

    override fun onDestroyView() {
        // Replacing the listener with a no-op stops later layer mode changes from updating this
        // fragment's seek bar once its view is gone.
        stickerLayer?.onModeChangedListener = { _ -> }
        super.onDestroyView()
    }

    /**
     * Adapts a Bitmap-consuming function type into a call to the activity's addSticker, always
     * passing 0f as the second argument.
     */
    private class SwitchToStickerCallback(
        private val fragment: EditorStickerFragment
    ) : Function1<Bitmap, Unit> {
        override fun invoke(bitmap: Bitmap) {
            fragment.editorActivity?.addSticker(bitmap, 0f)
        }
    }
}
