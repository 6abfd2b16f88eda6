/*
 * Drives the text-layer editing screen: when the editor view's selected layer is a text layer, it
 * wires the host activity's shared top bar, seek bars and a horizontal tool list to that layer.
 * The main seek bar scales the layer. A second seek bar edits the eraser or restore brush size,
 * feather and alpha on the editor view, chosen by the layer's mode and optionMode. Clicks on the
 * bar buttons and tool items go, with numeric codes, to listener objects that receive this
 * fragment. switchToHome resets the layer and view to their default function and removes any child
 * tool fragment. onBackPressed steps back from text editing, then from a child tool, then out to
 * the editor home.
 */
package com.sysalor.editor.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.adapter.text.TextFunAdapter
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.databinding.EFragmentEditorTextBinding
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.fragment.textlayer.TextBgColorFragment
import com.sysalor.editor.fragment.textlayer.TextBlendFragment
import com.sysalor.editor.fragment.textlayer.TextConvertFragment
import com.sysalor.editor.fragment.textlayer.TextShadowFragment
import com.sysalor.editor.fragment.textlayer.TextSpacingFragment
import com.sysalor.editor.fragment.textlayer.TextStrokeFragment
import com.sysalor.editor.fragment.textlayer.TextUnderLineFragment
import com.sysalor.editor.fragment.textlayer.TextEditFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.viewmodel.TextViewModel

class EditorTextFragment : BaseFragment() {
    companion object {
        /**
         * Request code checked in onActivityResult; a successful result with it adds the cached
         * output bitmap as a sticker.
         */
        const val REQUEST_EDIT_TEMPLATE_TEXT_CODE = 9991
    }

    /**
     * Scoped to this fragment; supplies the function list shown in the horizontal tool list.
     */
    val textViewModelLazy: TextViewModel by viewModels()

    /**
     * Taken from the host activity in initView; stays null when the host is not an EditorActivity.
     */
    var editorView: EditorView? = null
    var editorActivity: EditorActivity? = null
    /**
     * Set only when the editor's selected layer is a TextLayer at initView; otherwise it stays
     * null and every textLayer?. call does nothing.
     */
    var textLayer: TextLayer? = null
    /**
     * Tool fragments are created once, when this fragment is constructed.
     */
    val strokeFragment = TextStrokeFragment()
    val shadowFragment = TextShadowFragment()
    val spacingFragment = TextSpacingFragment()
    val underLineFragment = TextUnderLineFragment()
    val convertFragment = TextConvertFragment()
    val blendFragment = TextBlendFragment()
    val bgColorFragment = TextBgColorFragment()

    var currentChildFragment: BaseFragment? = null // 当前Fragment

    /**
     * onBackPressed checks this before anything else, and hideTextEdit clears it.
     */
    var isTextEditShowing = false
    var isChildLoaded = false

    var popupWindow: PopupWindow? = null

    // 切割橡皮擦操作
    var optionMode = 0 //0 橡皮擦大小 1 橡皮擦硬度 3 透明度
    var binding: EFragmentEditorTextBinding? = null
    /**
     * Decides whether hideTextEdit brings the activity's seek bar back or leaves it gone.
     */
    var showSeekBar = false

    override fun getLayoutId() = R.layout.e_fragment_editor_text

    override fun loadData() {
    }

    override fun initView(rootView: View) {
        binding = EFragmentEditorTextBinding.bind(rootView)

        editorActivity = activity as? EditorActivity
        editorView = editorActivity?.editorView
        val selectedLayer = editorView?.selectedLayer
        // Any other layer type leaves the fragment unwired: no listeners, top bar or tool list are
        // set up.
        if (selectedLayer !is TextLayer) {
            return
        }
        textLayer = selectedLayer

        // Runs before the listeners below, so the main seek bar is bound to scaling and the child
        // buttons start hidden.
        switchToHome()

        // The edit dialog is shown on the child fragment manager, so it is tied to this fragment.
        textLayer?.setOnTextEditListener {
            val textEditFragment = TextEditFragment.newInstance(true)
            textEditFragment.show(childFragmentManager, "TextEditDialog")
        }

        // The shared top bar buttons all use one listener class, told apart by the codes 3 to 8;
        // switchToHome uses code 0 for the tutorial button.
        editorActivity?.childTopBar?.visibility = View.VISIBLE
        editorActivity?.ivChildBack?.setOnClickListener(
            TextOptionClickListener(this, 3)
        )
        editorActivity?.ivChildBack2?.setOnClickListener(
            TextOptionClickListener(this, 4)
        )

        editorActivity?.ivChildDone?.setOnClickListener(
            TextOptionClickListener(this, 5)
        )

        editorActivity?.ivChildClose?.setOnClickListener(
            TextOptionClickListener(this, 6)
        )
        editorActivity?.ivMask?.setOnClickListener(
            TextOptionClickListener(this, 7)
        )
        editorActivity?.clOptions?.setOnClickListener(
            TextOptionClickListener(this, 8)
        )
        editorActivity?.seekBarOptSize?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                // Only changes with fromUser true are written to the editor view; progress
                // reported as not from the user is dropped.
                if (fromUser.not()) {
                    return
                }
                // Layer mode 3 edits the eraser values and mode 4 the restore values; any other
                // mode changes nothing but still refreshes.
                val mode = textLayer?.mode
                when (optionMode) {
                    0 -> {
                        when (mode) {
                            // Size takes the progress value as is.
                            3 -> editorView?.maskEraserSize = progress.toFloat()
                            4 -> editorView?.maskRestoreSize = progress.toFloat()
                            else -> {
                            }
                        }
                        editorView?.refresh()
                    }
                    1 -> {
                        when (mode) {
                            // Feather is progress / 2.5, so progress 50 gives 20, the same value
                            // used as the fallback when syncing back.
                            3 -> editorView?.maskEraserFeather = progress / 2.5f
                            4 -> editorView?.maskRestoreFeather = progress / 2.5f
                            else -> {
                            }
                        }
                        editorView?.refresh()
                    }
                    3 -> {
                        when (mode) {
                            // Alpha is progress * 2.55: progress 100 gives 255, progress 40 gives
                            // 102.
                            3 -> editorView?.maskEraserAlpha = progress * 2.55f
                            4 -> editorView?.maskRestoreAlpha = (progress * 2.55f)
                            else -> {
                            }
                        }
                        editorView?.refresh()
                    }
                    else -> {
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
                // isShowMode is on only while the bar is being dragged, and each change is
                // followed by a refresh so the view redraws.
                editorView?.isShowMode = true
                editorView?.refresh()
            }

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
                editorView?.isShowMode = false
                editorView?.refresh()
            }
        })

        // On a mode switch the option seek bar is loaded with the stored value for the new mode,
        // using the inverse of the conversions above: feather 20 shows 50, alpha 255 shows 100.
        textLayer?.setOnModeChangedListener {
            val seekbar = editorActivity?.seekBarOptSize
            when (it) {
                3 -> {
                    when (optionMode) {
                        0 -> {
                            // Falls back to 0 when there is no editor view.
                            val size = editorView?.maskEraserSize ?: 0f
                            seekbar?.setProgress(size)
                        }
                        1 -> {
                            val fff = editorView?.maskEraserFeather ?: 20f
                            seekbar?.setProgress(
                                fff * 2.5f
                            )
                        }
                        3 -> {
                            val alpha = editorView?.maskEraserAlpha ?: 255f
                            seekbar?.setProgress(
                                alpha / 2.55f
                            )
                        }
                        else -> {

                        }
                    }
                }
                4 -> {
                    when (optionMode) {
                        0 -> {
                            // Mode 4 size is passed to the seek bar without conversion.
                            val size = editorView?.maskRestoreSize ?: 0f
                            seekbar?.setProgress(size)
                        }
                        1 -> {
                            val fff = editorView?.maskRestoreFeather ?: 20f
                            seekbar?.setProgress(
                                fff * 2.5f
                            )
                        }
                        3 -> {
                            val alpha = editorView?.maskRestoreAlpha ?: 255f
                            seekbar?.setProgress(
                                alpha / 2.55f
                            )
                        }
                        else -> {

                        }
                    }
                }
                else -> {

                }
            }
        }

        // 功能Recyclerview
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding?.recyclerView?.layoutManager = manager
        // The adapter gets its own mutable copy of the view model's list.
        val adapter = TextFunAdapter(R.layout.e_rv_item_editor_text_fun, textViewModelLazy.getFunList().toMutableList())
        // The bold and italic items start from the layer's current style, or false when there is
        // no layer.
        var allUpper = textLayer?.isBold ?: false
        var isItalic = textLayer?.isItalic ?: false
        adapter.data.forEachIndexed { _, textFunBean ->
            // 9: 粗体, 10: 斜体
            if (textFunBean.funType == 9) {
                textFunBean.isBold = allUpper
            }
            if (textFunBean.funType == 10) {
                textFunBean.isItalic = isItalic
            }
        }
        // The beans were changed in place, so the whole list is redrawn.
        adapter.notifyDataSetChanged()
        // Item clicks are forwarded to a listener built with code 1, this adapter and this
        // fragment.
        val funItemClickListener = FunItemClickListener(1, adapter, this)
        adapter.setOnItemClickListener { a, v, p -> funItemClickListener.onItemClick(a, v, p) }

        binding?.recyclerView?.adapter = adapter
        // The tool list starts with the layer's text color, or white when there is no layer.
        adapter.setColor(textLayer?.textColor ?: Color.WHITE)
    }

    fun hideTextEdit() {
        // Undoes text-edit mode: the view shows unselected layers, the activity hides its mask
        // fragment with this string, and the seek bar returns only if showSeekBar is set.
        editorView?.showUnSelectLayer()
        editorActivity?.hideMaskFragment(getString(R.string.anal_font_3))
        editorActivity?.seekBar?.visibility = if (showSeekBar) View.VISIBLE else View.GONE
        isTextEditShowing = false
    }

    /**
     * Shows a tool panel in place of the seek bar. The activity's color picker opens with the
     * layer's shadow color selected.
     */
    fun showPanel(panel: androidx.fragment.app.Fragment) {
        editorActivity?.seekBar?.visibility = View.GONE
        if (panel === editorActivity?.colorPickerFragment) {
            editorActivity?.showColorPicker(textLayer?.shadowColor)
        } else {
            panel.view?.visibility = View.VISIBLE
        }
    }

    /** Closes the color picker and brings back the seek bar. */
    fun hidePanel() {
        editorActivity?.hideColorPicker()
        editorActivity?.seekBar?.visibility = View.VISIBLE
    }

    /** disabled: the child tool is switched off, so neither the picker nor the seek bar shows. */
    fun notifyPanelStatus(disabled: Boolean) {
        if (disabled) {
            editorActivity?.hideColorPicker()
            editorActivity?.seekBar?.visibility = View.GONE
        } else {
            editorActivity?.seekBar?.visibility = View.VISIBLE
        }
    }

    fun switchToHome() {
        // Both the layer and the view go back to their default function before the buttons and
        // panel are reset.
        textLayer?.currFun = TextLayer.Fun.DEFAULT
        editorView?.currFun = EditorView.Fun.DEFAULT
        editorActivity?.hideColorPicker()

        editorActivity?.seekBar?.visibility = View.VISIBLE
        editorActivity?.ivChildClose?.visibility = View.GONE
        editorActivity?.ivChildBack?.visibility = View.GONE
        editorActivity?.ivChildBack2?.visibility = View.GONE
        editorActivity?.ivChildDone?.visibility = View.GONE
        editorActivity?.ivChildTutorial?.visibility = View.VISIBLE

        // Replaces whatever listener the main seek bar had, so on the home screen it only scales
        // the layer.
        editorActivity?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                textLayer?.scaleTextLayer(progress)
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}
        })

        // Seek bar position from lastScale: up to 1 it is scale * 50 (0.5 gives 25, 1 gives 50);
        // above 1 it is (scale - 1) * 25 + 50 (2 gives 75, 3 gives 100). With no layer, scale
        // counts as 1.
        var scale = textLayer?.lastScale ?: 1f
        if (scale > 1) {
            scale = (scale - 1) * 25 + 50
            editorActivity?.seekBar?.setProgress(0f, scale)
        } else {
            scale *= 50
            editorActivity?.seekBar?.setProgress(0f, scale)
        }
        editorActivity?.ivChildTutorial?.setOnClickListener(
            TextOptionClickListener(this, 0)
        )

        editorView?.currFun = EditorView.Fun.DEFAULT
        binding?.flContainer?.visibility = View.GONE
        // The child fragment is removed with the enter and out animations, and any failure is
        // printed and ignored. currentChildFragment keeps its value here, so onBackPressed clears
        // it after calling this.
        if (currentChildFragment != null) {
            try {
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.e_anim_fragment_enter, R.anim.e_anim_fragment_out, 0, 0)
                transaction.remove(currentChildFragment!!)
                transaction.commit()
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for REQUEST_EDIT_TEMPLATE_TEXT_CODE is handled. The bitmap comes from
        // BitmapCache, not from the intent, and is added only when isUseful() holds.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_EDIT_TEMPLATE_TEXT_CODE) {
                val bmp = BitmapCache.outputBitmap
                if (bmp.isUseful()) {
                    editorActivity?.addSticker(bmp!!, resources.getDimension(R.dimen.dp_157))
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back works one level at a time: first it closes text editing; then, with no child tool
        // open, it returns the activity to the editor home; otherwise it returns to this
        // fragment's home and clears the child.
        if (isTextEditShowing) {
            hideTextEdit()
            return
        }
        if (currentChildFragment == null) {
            editorActivity?.switchToEditorHome()
            editorActivity?.addItemToEditor(true)
            return
        }
        switchToHome()
        currentChildFragment = null
    }

}
