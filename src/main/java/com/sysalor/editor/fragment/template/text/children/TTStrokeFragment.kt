/*
 * Lets the user edit the selected text layer's stroke width, color and alpha through a seek bar
 * and color picker owned by the host activity. initView binds the layout and looks up the
 * activity, editor view, parent fragment and selected layer. It then replaces the activity's seek
 * bar and color picker callbacks, so they drive whichever fragment ran initView last. The `type`
 * field decides which layer property the seek bar writes. Row clicks go to TextStrokeClickListener
 * with a row index.
 */
package com.sysalor.editor.fragment.template.text.children

import android.graphics.Color
import android.view.View
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.TemplateTextActivity
import com.sysalor.editor.databinding.EFragmentTextStrokeBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.template.text.TemplateTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TTStrokeFragment : BaseFragment() {
    var editorView: EditorView? = null
    var templateTextActivity: TemplateTextActivity? = null
    var templateTextFragment: TemplateTextFragment? = null
    var textLayer: TextLayer? = null

    // Item the seek bar currently edits: 0 = width, 2 = alpha
    var type = 0
    var binding: EFragmentTextStrokeBinding? = null

    override fun getLayoutId(): Int =
        R.layout.e_fragment_text_stroke

    override fun loadData() {}

    override fun initView(rootView: View) {
        binding = EFragmentTextStrokeBinding.bind(rootView)
        templateTextActivity = getActivity() as? TemplateTextActivity
        editorView = templateTextActivity?.editorView
        templateTextFragment = parentFragment as? TemplateTextFragment
        textLayer = editorView?.selectedLayer as? TextLayer
        // With no TextLayer selected, no listeners are installed here, so the activity's seek bar
        // and color picker keep whatever callbacks they already had.
        if (textLayer == null) {
            return
        }
        binding?.let {
            it.ivChildBack?.root?.setOnClickListener(TextStrokeClickListener(this, 0))
        }

        templateTextActivity?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: GreatSeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Width is progress / 5, so 10 gives 2.0. For alpha, the added 0.5 rounds to the
                // nearest integer before toInt truncates: 50 gives 127.5 + 0.5 = 128, and 100
                // gives 255.
                when (type) {
                    0 -> {
                        textLayer?.textStrokeWidth = progress / 5f
                        binding?.tvWidthValue?.text = progress.toString()
                    }
                    2 -> {
                        textLayer?.textStrokeAlpha = (progress * 2.55 + 0.5f).toInt()
                        binding?.tvAlphaValue?.text = progress.toString()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}
        })

        // Replaces the picker's single callback, so each color picked updates both the layer and
        // the swatch.
        templateTextActivity?.colorPickerFragment?.onColorChangedListener = { color ->
            textLayer?.textStrokeColor = color
            binding?.ivColor?.tintColor = color
        }

        binding?.clWidth?.setOnClickListener(TextStrokeClickListener(this, 1))
        binding?.clColor?.setOnClickListener(TextStrokeClickListener(this, 2))
        binding?.clAlpha?.setOnClickListener(TextStrokeClickListener(this, 3))

        // Posting queues the click on the view's message queue, so it runs only after the current
        // initialization finishes.
        binding?.clWidth?.post {
            binding?.clWidth?.performClick()
        }

        // The swatch starts from the layer's stroke color and falls back to black.
        binding?.ivColor?.tintColor = textLayer?.strokeColor ?: Color.BLACK
    }
}
