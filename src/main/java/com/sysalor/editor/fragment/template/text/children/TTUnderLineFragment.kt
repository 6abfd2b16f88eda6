/*
 * Lets the user edit the selected text layer's underline margin, width, color and alpha, using the
 * host activity's shared seek bar and color picker. Before wiring anything, initView fills the
 * four value labels from the layer, converting stored values back to the seek bar's scale. It does
 * not stop when no TextLayer is selected: the labels then show defaults, and the installed
 * listeners write to a null layer, which does nothing. As in the stroke fragment, `type` selects
 * the property the seek bar edits, and row clicks go to TextUnderLineClickListener with an index.
 */
package com.sysalor.editor.fragment.template.text.children

import android.graphics.Color
import android.view.View
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.TemplateTextActivity
import com.sysalor.editor.databinding.EFragmentTextUnderLineBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.template.text.TemplateTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TTUnderLineFragment : BaseFragment() {
    var editorView: EditorView? = null
    var templateTextActivity: TemplateTextActivity? = null
    var templateTextFragment: TemplateTextFragment? = null
    var textLayer: TextLayer? = null

    // Item the seek bar currently edits: 0 = margin, 1 = width, 3 = alpha
    var type = 0
    var binding: EFragmentTextUnderLineBinding? = null

    override fun getLayoutId(): Int =
        R.layout.e_fragment_text_under_line

    override fun loadData() {}

    override fun initView(rootView: View) {
        binding = EFragmentTextUnderLineBinding.bind(rootView)
        templateTextActivity = getActivity() as? TemplateTextActivity
        editorView = templateTextActivity?.editorView
        templateTextFragment = parentFragment as? TemplateTextFragment
        textLayer = editorView?.selectedLayer as? TextLayer

        // Shows the stored margin as its progress, (margin + 100) / 2, or 50 when there is no
        // text layer.
        binding?.tvMarginValue?.text = (((textLayer?.textUnderLineMargin ?: 0f) + 100f) / 2f).toInt().toString()
        // The width label shows the stored width truncated to an integer, or 10 when there is no
        // layer.
        binding?.tvWidthValue?.text = (textLayer?.textUnderLineWidth ?: 10f).toInt().toString()
        binding?.ivColor?.tintColor = textLayer?.textUnderLineColor ?: Color.BLACK
        // The alpha label divides the stored 0–255 value by 2.55 and truncates: 255 shows 100, and
        // 128 shows 50.
        binding?.tvAlphaValue?.text = ((textLayer?.textUnderLineAlpha?.toFloat() ?: 0f) / 2.55f).toInt().toString()

        binding?.let {
            it.ivChildBack?.root?.setOnClickListener(TextUnderLineClickListener(this, 0))
        }

        templateTextActivity?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: GreatSeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                when (type) {
                    0 -> {
                        // The margin maps linearly around the midpoint: progress 0 gives -100, 50
                        // gives 0, and 100 gives 100. This is the inverse of the label formula
                        // above.
                        textLayer?.textUnderlineMargin = progress * 2f - 100f
                        binding?.tvMarginValue?.text = progress.toString()
                    }
                    1 -> {
                        textLayer?.textUnderlineWidth = progress.toFloat()
                        binding?.tvWidthValue?.text = progress.toString()
                    }
                    3 -> {
                        // This conversion truncates without rounding, so progress 50 gives 127.5,
                        // which becomes 127.
                        textLayer?.textUnderlineAlpha = (progress * 2.55f).toInt()
                        binding?.tvAlphaValue?.text = progress.toString()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}
        })

        // Takes over the activity picker's single callback, so picked colors go to the underline
        // and the swatch until another fragment replaces it.
        templateTextActivity?.colorPickerFragment?.onColorChangedListener = { color ->
            textLayer?.textUnderlineColor = color
            binding?.ivColor?.tintColor = color
        }

        binding?.clMargin?.setOnClickListener(TextUnderLineClickListener(this, 1))
        binding?.clWidth?.setOnClickListener(TextUnderLineClickListener(this, 2))
        binding?.clColor?.setOnClickListener(TextUnderLineClickListener(this, 3))
        binding?.clAlpha?.setOnClickListener(TextUnderLineClickListener(this, 4))

        // Posting defers the click until the current initialization finishes, so the margin row is
        // handled first.
        binding?.clMargin?.post {
            binding?.clMargin?.performClick()
        }
    }
}
