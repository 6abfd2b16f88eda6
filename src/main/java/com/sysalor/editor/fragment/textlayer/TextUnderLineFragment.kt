/*
 * Edits the underline of the editor's selected text layer through a panel of margin, width, color
 * and alpha rows. Setup first fills each row's value label from the layer, then wires the
 * activity's shared seek bar and color picker so that a bar move writes the property chosen by
 * `mode`. Clicking a row sets `mode`, loads that property into the seek bar and enables only that
 * row's icon, title and value. The margin row is clicked once after layout. Every layer access is
 * null-safe, so with no text layer selected the panel still wires up but changes nothing.
 */
package com.sysalor.editor.fragment.textlayer

import android.graphics.Color
import android.view.View
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.databinding.EFragmentTextUnderLineBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.EditorTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TextUnderLineFragment : BaseFragment() {

    private var editorView: EditorView? = null
    internal var editorActivity: EditorActivity? = null
    internal var editorTextFragment: EditorTextFragment? = null
    internal var textLayer: TextLayer? = null
    /**
     * Seek bar target: 0 is margin, 1 is width and 3 is alpha. The color row leaves it as it was,
     * and any other value makes bar moves do nothing.
     */
    internal var mode = 0

    internal lateinit var binding: EFragmentTextUnderLineBinding

    override fun loadData() {
    }

    override fun initView(rootView: View) {
        binding = EFragmentTextUnderLineBinding.bind(rootView)

        editorActivity = activity as? EditorActivity
        editorView = editorActivity?.editorView

        editorTextFragment = parentFragment as? EditorTextFragment
        textLayer = editorView?.selectedLayer as? TextLayer

        // Margin is shown as (margin + 100) / 2, the inverse of the listener's progress × 2 − 100:
        // margin 20 shows 60, and no layer shows 50.
        binding.tvMarginValue.text = (((textLayer?.textUnderLineMargin ?: 0f) + 100f) / 2f).toInt().toString()
        binding.tvWidthValue.text = (textLayer?.textUnderLineWidth ?: 10f).toInt().toString()
        binding.ivColor.tintColor = textLayer?.textUnderLineColor ?: Color.BLACK
        // Alpha 0–255 is shown as a truncated percent: 255 / 2.55 gives 100, and 127 gives 49.
        binding.tvAlphaValue.text = ((textLayer?.textUnderLineAlpha?.toFloat() ?: 0f) / 2.55f).toInt().toString()

        binding.ivChildBack.root.setOnClickListener {
            // The seek bar and color picker are the activity's, so they are hidden on back or they
            // would stay visible.
            // Back returns the text panel to its tool list.
            (parentFragment as? EditorTextFragment)?.onBackPressed()
            editorActivity?.seekBar?.visibility = View.GONE
            editorActivity?.hideColorPicker()
        }
        editorActivity?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            // There is no fromUser check, so each progress change that reaches this listener is
            // written to the layer, not just to the label.
            override fun onProgressChanged(bar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                when (mode) {
                    0 -> {
                        // Progress 0 gives margin −100, 50 gives 0, and 60 gives 20.
                        textLayer?.textUnderlineMargin = progress.toFloat() * 2 - 100
                        binding.tvMarginValue.text = progress.toString()
                    }
                    1 -> {
                        // Width is stored as the progress itself, so the label and the layer hold
                        // the same number.
                        textLayer?.textUnderlineWidth = progress.toFloat()
                        binding.tvWidthValue.text = progress.toString()
                    }
                    3 -> {
                        // Percent to 0–255 alpha, truncated: progress 50 gives 127.5, stored as
                        // 127.
                        textLayer?.textUnderlineAlpha = (progress * 2.55f).toInt()
                        binding.tvAlphaValue.text = progress.toString()
                    }
                }
            }

            override fun onStartTrackingTouch(bar: GreatSeekBar?) = Unit

            override fun onStopTrackingTouch(bar: GreatSeekBar?) = Unit
        })
        // Assigning replaces any handler already on the activity's color picker, so picked colors
        // now go to this layer's underline and to the swatch.
        editorActivity?.colorPickerFragment?.onColorChangedListener = {
            textLayer?.textUnderlineColor = it
            binding.ivColor.tintColor = it
        }

        binding.clMargin.setOnClickListener {
            mode = 0
            // Same mapping as the label: margin 20 gives progress 60. A missing layer counts as
            // margin 100 here, so progress 100.
            editorActivity?.seekBar?.progress = ((((textLayer?.textUnderLineMargin ?: 100f) + 100f) / 2f).toInt()).toFloat()
            editorActivity?.seekBar?.visibility = View.VISIBLE
            editorActivity?.hideColorPicker()

            // Exactly one row is selected, and only that row's icon, title and value are enabled;
            // the other three click handlers set the same pattern for their own row.
            binding.clMargin.isSelected = true
            binding.clWidth.isSelected = false
            binding.clColor.isSelected = false
            binding.clAlpha.isSelected = false

            binding.ivIconMargin.isEnabled = true
            binding.tvTitleMargin.isEnabled = true
            binding.tvMarginValue.isEnabled = true

            binding.ivIconWidth.isEnabled = false
            binding.tvTitleWidth.isEnabled = false
            binding.tvWidthValue.isEnabled = false

            binding.ivIconColor.isEnabled = false
            binding.tvTitleColor.isEnabled = false
            binding.ivColor.isEnabled = false

            binding.ivIconAlpha.isEnabled = false
            binding.tvTitleAlpha.isEnabled = false
            binding.tvAlphaValue.isEnabled = false
        }
        binding.clWidth.setOnClickListener {
            mode = 1
            // Width goes to the bar unscaled but truncated to whole units, so 10.7 gives 10; a
            // missing layer counts as 10.
            editorActivity?.seekBar?.progress = ((textLayer?.textUnderLineWidth ?: 10f).toInt()).toFloat()
            editorActivity?.seekBar?.visibility = View.VISIBLE
            editorActivity?.hideColorPicker()

            binding.clMargin.isSelected = false
            binding.clWidth.isSelected = true
            binding.clColor.isSelected = false
            binding.clAlpha.isSelected = false

            binding.ivIconMargin.isEnabled = false
            binding.tvTitleMargin.isEnabled = false
            binding.tvMarginValue.isEnabled = false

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
            // Color editing uses the picker instead of the seek bar, so the bar is hidden and
            // `mode` keeps its last value.
            editorActivity?.seekBar?.visibility = View.GONE
            editorActivity?.showColorPicker(textLayer?.textUnderLineColor)

            binding.clMargin.isSelected = false
            binding.clWidth.isSelected = false
            binding.clColor.isSelected = true
            binding.clAlpha.isSelected = false

            binding.ivIconMargin.isEnabled = false
            binding.tvTitleMargin.isEnabled = false
            binding.tvMarginValue.isEnabled = false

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
            mode = 3
            // Alpha back to percent, truncated: 127 / 2.55 ≈ 49.8 gives progress 49.
            editorActivity?.seekBar?.progress = (((textLayer?.textUnderLineAlpha?.toFloat() ?: 0f) / 2.55f).toInt()).toFloat()
            editorActivity?.seekBar?.visibility = View.VISIBLE
            editorActivity?.hideColorPicker()

            binding.clMargin.isSelected = false
            binding.clWidth.isSelected = false
            binding.clColor.isSelected = false
            binding.clAlpha.isSelected = true

            binding.ivIconMargin.isEnabled = false
            binding.tvTitleMargin.isEnabled = false
            binding.tvMarginValue.isEnabled = false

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

        // Posted so the click runs after layout, making margin the starting row and loading the
        // current margin into the seek bar.
        binding.clMargin.post { binding.clMargin.performClick() }
    }

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_text_under_line
    }
}
