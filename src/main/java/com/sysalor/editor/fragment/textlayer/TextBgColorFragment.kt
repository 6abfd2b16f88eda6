/*
 * Lets the user edit the selected text layer's background. The activity's shared seek bar sets
 * either the background alpha or the corner radius, depending on mode. Tapping a row switches mode
 * and reloads the bar from the layer's current value, and the activity's color picker sets the
 * background color. If no TextLayer is selected, initView returns before any listener is set.
 */
package com.sysalor.editor.fragment.textlayer

import android.annotation.SuppressLint
import android.view.View
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.databinding.EFragmentTextBgColorBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.EditorTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TextBgColorFragment : BaseFragment() {

    private var editorView: EditorView? = null
    internal var editorActivity: EditorActivity? = null
    internal var textLayer: TextLayer? = null
    internal var binding: EFragmentTextBgColorBinding? = null

    /**
     * Alpha at full progress, since the seek bar runs 0..100; progress 40 gives (255*40)/100 =
     * 102.
     */
    internal val maxAlpha = 255f

    /**
     * Corner radius at full progress; progress 40 gives (50*40)/100 = 20.
     */
    internal val maxCorner = 50f

    internal val alphaMode = 1
    internal val cornerMode = 2

    /**
     * Decides which layer property the shared seek bar writes; the row click handlers set it.
     */
    internal var mode = alphaMode

    override fun getLayoutId() = R.layout.e_fragment_text_bg_color

    override fun initView(rootView: View) {
        binding = EFragmentTextBgColorBinding.bind(rootView)
        editorActivity = activity as? EditorActivity
        editorView = editorActivity?.editorView
        val isTextFragment = parentFragment is EditorTextFragment
        textLayer = editorView?.selectedLayer as? TextLayer
        // With no selected TextLayer, the back button, seek bar and color picker stay unwired.
        if (textLayer == null) return
        binding?.ivChildBack?.root?.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // listener
        editorActivity?.seekBar?.setOnSeekBarChangeListener(object :
            GreatSeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                // The value labels show the raw 0..100 progress, not the converted alpha or
                // radius.
                if (mode == alphaMode) {
                    val alpha = ((maxAlpha * progress) / 100f).toInt()
                    textLayer?.textBackgroundAlpha = alpha
                    binding?.tvAlphaValue?.text = progress.toString()
                } else if (mode == cornerMode) {
                    val corner = ((maxCorner * progress) / 100f).toInt()
                    textLayer?.textBackgroundCorner = corner
                    binding?.tvCornerValue?.text = progress.toString()
                }
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}
        })

        // Set before the first setProgress so that progress is read as alpha.
        mode = alphaMode

        // Converts the stored alpha back to percent; alpha 102 gives 102/255*100 = 40.
        editorActivity?.seekBar?.setProgress(
            (textLayer?.textBackgroundAlpha?.toFloat()?.div(maxAlpha))?.times(100f) ?: 0f
        )
        binding?.ivColor?.setTintColor(textLayer?.textBackgroundColor ?: 0)
        // Shows the corner as a percent of maxCorner, so radius 20 shows 40; the fallback 20
        // applies only when the chain yields null.
        binding?.tvCornerValue?.text = ((textLayer?.textBackgroundCorner?.toFloat()?.div(maxCorner))?.times(100f)?: 20f).toInt().toString()
        // Replaces the activity-owned picker's listener, so picked colors go to this layer.
        editorActivity?.colorPickerFragment?.onColorChangedListener = { color: Int ->
            textLayer?.textBackgroundColor = color
            binding?.ivColor?.setTintColor(color)
        }
        // The color row also selects alpha mode, so the bar shows alpha while a color is picked.
        binding?.clColor?.setOnClickListener {
            mode = alphaMode
            editorActivity?.seekBar?.setProgress(
                (textLayer?.textBackgroundAlpha?.toFloat()?.div(maxAlpha))?.times(100f)
                    ?: 0f
            )
        }
        binding?.clAlpha?.setOnClickListener {
            mode = alphaMode
            editorActivity?.seekBar?.setProgress(
                (textLayer?.textBackgroundAlpha?.toFloat()?.div(maxAlpha))?.times(100f)
                    ?: 0f
            )
        }
        binding?.clCorner?.setOnClickListener {
            mode = cornerMode
            editorActivity?.seekBar?.setProgress(
                (textLayer?.textBackgroundCorner?.toFloat()?.div(maxCorner))?.times(100f)
                    ?: 0f
            )
        }
        // Posted so the click runs after initView returns, making the color row the starting
        // selection.
        binding?.clColor?.post {
            binding?.clColor?.performClick()
        }
    }

    override fun loadData() {

    }
}
