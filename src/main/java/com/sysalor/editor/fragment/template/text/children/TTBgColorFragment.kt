/*
 * Lets the user edit the background color, alpha and corner radius of the editor's selected text
 * layer. initView finds the host activity, the parent fragment and the selected layer, and returns
 * before wiring anything if the selection is not a text layer. One seek bar on the activity edits
 * either alpha or corner, as chosen by currentMode. BgColorClickListener instances tagged 0 to 3
 * are attached to the back button and the three rows.
 */
package com.sysalor.editor.fragment.template.text.children

import android.view.View
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.TemplateTextActivity
import com.sysalor.editor.databinding.EFragmentTextBgColorBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.template.text.TemplateTextFragment
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.view.editor.EditorView

class TTBgColorFragment : BaseFragment() {

    private var editorView: EditorView? = null
    internal var templateTextActivity: TemplateTextActivity? = null

    internal var templateTextFragment: TemplateTextFragment? = null
    internal var textLayer: TextLayer? = null

    internal var binding: EFragmentTextBgColorBinding? = null

    /**
     * Seek bar progress from 0 to 100 maps linearly onto 0 to maxAlpha and 0 to maxCorner.
     */
    internal val maxAlpha = 255f
    internal val maxCorner = 50f

    internal val modeAlpha = 1
    internal val modeCorner = 2

    /**
     * Chooses which property the shared seek bar edits.
     */
    internal var currentMode = modeAlpha

    override fun getLayoutId(): Int = R.layout.e_fragment_text_bg_color

    override fun initView(rootView: View) {
        binding = EFragmentTextBgColorBinding.bind(rootView)

        // Stays null outside a TemplateTextActivity, so the later activity calls do nothing.
        templateTextActivity = getActivity().let {
            if (it is TemplateTextActivity) {
                it
            } else {
                null
            }
        }
        editorView = templateTextActivity?.editorView
        templateTextFragment = getParentFragment().let {
            if (it is TemplateTextFragment) {
                it
            } else {
                null
            }
        }
        val layer = editorView?.selectedLayer
        textLayer = if (layer is TextLayer) layer else null
        if (textLayer == null) {
            return
        }

        binding?.ivChildBack?.root?.setOnClickListener(BgColorClickListener(this, 0))
        // The seek bar works in percent of the maximum alpha or corner value
        templateTextActivity?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: GreatSeekBar?, i: Int, b: Boolean) {
                when (currentMode) {
                    modeAlpha -> {
                        // For example, progress 40 gives an alpha of 255 * 40 / 100 = 102, while
                        // the label shows 40.
                        val alpha = (maxAlpha * i / 100f).toInt()
                        textLayer?.textBackgroundAlpha = alpha
                        binding?.tvAlphaValue?.text = "$i"
                    }
                    modeCorner -> {
                        // Progress 40 gives a corner of 50 * 40 / 100 = 20.
                        val corner = (maxCorner * i / 100f).toInt()
                        textLayer?.textBackgroundCorner = corner
                        binding?.tvCornerValue?.text = "$i"
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {

            }

        })
        // Resets to alpha mode and sets the bar from the layer, so an alpha of 102 shows as 40
        // percent.
        currentMode = modeAlpha
        val alpha = (textLayer?.textBackgroundAlpha ?: 0).toFloat()
        templateTextActivity?.seekBar?.setProgress(alpha / maxAlpha * 100)

        val color = textLayer?.textBackgroundColor ?: 0
        binding?.ivColor?.setTintColor(color)

        val corner = textLayer?.textBackgroundCorner
        // With no stored corner the label shows 20; a corner of 25 shows 50.
        val cornerProgress = if (corner != null) corner / maxCorner * 100 else 20f
        binding?.tvCornerValue?.text = cornerProgress.toInt().toString()


        // Replaces any earlier picker listener, so picked colors go to this layer and its swatch.
        templateTextActivity?.colorPickerFragment?.onColorChangedListener = {
            textLayer?.textBackgroundColor = it
            binding?.ivColor?.setTintColor(it)
        }

        binding?.clColor?.setOnClickListener(BgColorClickListener(this, 1))
        binding?.clAlpha?.setOnClickListener(BgColorClickListener(this, 2))
        binding?.clCorner?.setOnClickListener(BgColorClickListener(this, 3))

        // Posted to the view's message queue, so it runs after initView returns.
        binding?.clColor?.post(StyleResetRunnable(this, 0))
    }

    override fun loadData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
