/*
 * Edits the stroke of the editor's selected text layer through a panel of width, color and alpha
 * rows. Setup reads the selected layer, then wires the activity's shared seek bar and color picker
 * to it, and `mode` decides which property a seek bar move writes. Clicking a row sets `mode`,
 * loads the layer's current value into the seek bar and switches which controls look active. The
 * width row is clicked once after layout so the panel opens on it, and back hides the shared
 * controls again.
 */
package com.sysalor.editor.fragment.textlayer

import android.graphics.Color
import android.view.View
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.databinding.EFragmentTextStrokeBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.EditorTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TextStrokeFragment : BaseFragment() {

    private var editorView: EditorView? = null
    internal var editorActivity: EditorActivity? = null
    internal var textLayer: TextLayer? = null
    /**
     * Which property seek bar moves write: 0 is stroke width and 2 is stroke alpha, and any other
     * value makes the listener do nothing. Clicking the color row leaves it unchanged.
     */
    internal var mode = 0

    internal lateinit var binding: EFragmentTextStrokeBinding

    override fun loadData() {
    }

    override fun initView(rootView: View) {
        binding = EFragmentTextStrokeBinding.bind(rootView)

        editorActivity = activity as? EditorActivity
        editorView = editorActivity?.editorView

        val editorTextFragment = parentFragment as? EditorTextFragment
        textLayer = editorView?.selectedLayer as? TextLayer
        // With no text layer selected, setup stops here: no listener is wired, no row is clicked
        // and the color swatch keeps its layout tint.
        textLayer ?: return

        binding.ivChildBack.root.setOnClickListener {
            // The seek bar and color picker belong to the activity, so they are hidden here or
            // they would stay on screen after leaving.
            // Back returns the text panel to its tool list.
            (parentFragment as? EditorTextFragment)?.onBackPressed()
            editorActivity?.seekBar?.visibility = View.GONE
            editorActivity?.hideColorPicker()
        }
        // The seek bar belongs to the activity, so this listener reads its moves through whichever
        // `mode` the last row click set.
        editorActivity?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                when (mode) {
                    0 -> {
                        // Width is stored at a fifth of the progress, so progress 12 gives 2.4.
                        // The fromUser check means a progress change not made by the user only
                        // refreshes the label and leaves the layer as it is.
                        if (fromUser) textLayer?.textStrokeWidth = progress / 5f
                        binding.tvWidthValue.text = progress.toString()
                    }
                    2 -> {
                        // Percent to 0–255 alpha, rounded: progress 50 gives 50 × 2.55 + 0.5 =
                        // 128.0, so 128, and progress 100 gives 255.
                        if (fromUser) textLayer?.textStrokeAlpha = (progress * 2.55 + 0.5).toInt()
                        binding.tvAlphaValue.text = progress.toString()
                    }
                }
            }

            override fun onStartTrackingTouch(bar: GreatSeekBar?) = Unit

            override fun onStopTrackingTouch(bar: GreatSeekBar?) = Unit
        })
        // Assigning replaces any handler already on the activity's color picker, so picked colors
        // now go to this layer's stroke and to the swatch.
        editorActivity?.colorPickerFragment?.onColorChangedListener = {
            textLayer?.textStrokeColor = it
            binding.ivColor.tintColor = it
        }

        binding.clWidth.setOnClickListener {
            mode = 0
            // Inverse of the listener's division by 5, truncated: width 2.5 gives 12.5, so
            // progress 12, which maps back to 2.4.
            editorActivity?.seekBar?.progress = (((textLayer?.textStrokeWidth ?: 0f) * 5).toInt()).toFloat()
            editorActivity?.seekBar?.visibility = View.VISIBLE
            editorActivity?.hideColorPicker()
            // Of the four selectable views, only lineSpacing is selected for the width row; the
            // color row selects radius and the alpha row selects spacing. The other rows' icons,
            // titles and values are disabled.
            binding.text.isSelected = false
            binding.lineSpacing.isSelected = true
            binding.radius.isSelected = false
            binding.spacing.isSelected = false
            binding.ivIconWidth.isEnabled = true
            binding.tvTitleWidth.isEnabled = true
            binding.tvWidthValue.isEnabled = true
            binding.ivIconColor.isEnabled = false
            binding.tvTitleColor.isEnabled = false
            binding.ivColor.isEnabled = false
            binding.ivIconAlpha.isEnabled = false
            binding.tvTitleAlpha.isEnabled = false
            binding.tvAlphaValue.isEnabled = false
        }
        binding.clColor.setOnClickListener {
            // Color editing uses the picker instead of the seek bar, so the bar is hidden here and
            // `mode` is not changed.
            editorActivity?.seekBar?.visibility = View.GONE
            editorActivity?.showColorPicker(textLayer?.strokeColor)
            binding.text.isSelected = false
            binding.lineSpacing.isSelected = false
            binding.radius.isSelected = true
            binding.spacing.isSelected = false
            binding.ivIconWidth.isEnabled = false
            binding.tvTitleWidth.isEnabled = false
            binding.tvWidthValue.isEnabled = false
            binding.ivIconColor.isEnabled = true
            binding.tvTitleColor.isEnabled = true
            binding.ivColor.isEnabled = true
            binding.ivIconAlpha.isEnabled = false
            binding.tvTitleAlpha.isEnabled = false
            binding.tvAlphaValue.isEnabled = false
        }
        binding.clAlpha.setOnClickListener {
            mode = 2
            // Alpha back to percent, truncated: 128 / 2.55 ≈ 50.2 gives progress 50.
            editorActivity?.seekBar?.progress = (((textLayer?.textStrokeAlpha ?: 0).toFloat() / 2.55f).toInt()).toFloat()
            editorActivity?.seekBar?.visibility = View.VISIBLE
            editorActivity?.hideColorPicker()
            binding.text.isSelected = false
            binding.lineSpacing.isSelected = false
            binding.radius.isSelected = false
            binding.spacing.isSelected = true
            binding.ivIconWidth.isEnabled = false
            binding.tvTitleWidth.isEnabled = false
            binding.tvWidthValue.isEnabled = false
            binding.ivIconColor.isEnabled = false
            binding.tvTitleColor.isEnabled = false
            binding.ivColor.isEnabled = false
            binding.ivIconAlpha.isEnabled = true
            binding.tvTitleAlpha.isEnabled = true
            binding.tvAlphaValue.isEnabled = true
        }

        // Posted so the click runs after the view is laid out, making width the starting row and
        // loading the current width into the seek bar.
        binding.clWidth.post { binding.clWidth.performClick() }
        binding.ivColor.tintColor = textLayer?.strokeColor ?: Color.BLACK
    }

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_text_stroke
    }
}
