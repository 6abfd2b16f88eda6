/*
 * Edits the drop shadow of the text layer selected in the activity's editor view. initView shows
 * the layer's current shadow values in the labels. It then points the activity-owned seek bar and
 * color picker at that layer, so their callbacks write straight into it. The property the seek bar
 * changes depends on selectedTab. The layer is looked up once, so a selection made later is not
 * followed.
 */
package com.sysalor.editor.fragment.template.text.children

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.TemplateTextActivity
import com.sysalor.editor.databinding.EFragmentTextShadowBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.template.text.TemplateTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TTShadowFragment : BaseFragment() {
    // 当前选中的选项：2 = x偏移, 3 = y偏移, 4 = 半径
    var selectedTab = 0
    var editorView: EditorView? = null
    var textLayer: TextLayer? = null
    var templateFragment: TemplateTextFragment? = null
    var templateTextActivity: TemplateTextActivity? = null
    var binding: EFragmentTextShadowBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_text_shadow
    }

    override fun initView(rootView: View) {
        binding = EFragmentTextShadowBinding.bind(rootView)
        templateTextActivity = activity as? TemplateTextActivity
        editorView = templateTextActivity?.editorView
        templateFragment = parentFragment as? TemplateTextFragment
        // Null when nothing or a non-text layer is selected; layer writes below then do nothing,
        // though the labels still update.
        textLayer = editorView?.selectedLayer as? TextLayer
        binding?.ivChildBack
            ?.root
            ?.setOnClickListener(ShadowOptionClickListener(this, 0))
        binding?.tvXValue?.text = textLayer?.shadowX?.toInt()?.toString() ?: "0"
        binding?.tvYValue?.text = textLayer?.shadowY?.toInt()?.toString() ?: "0"
        // Falls back to 15 only without a text layer; otherwise it shows the layer's radius
        // truncated to an integer.
        binding?.tvRadiusValue?.text =
            textLayer?.shadowRadius?.toInt()?.toString() ?: "15"
        templateTextActivity
            ?.seekBar
            ?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        with(selectedTab) {
                            when (selectedTab) {
                                2 -> {
                                    // 文字阴影x偏移量
                                    textLayer?.textShadowX = progress.toFloat()
                                    binding?.tvXValue?.text = progress.toString()
                                }
                                3 -> {
                                    // 文字阴影y偏移量
                                    textLayer?.textShadowY = progress.toFloat()
                                    binding?.tvYValue?.text = progress.toString()
                                }
                                4 -> {
                                    // 文字阴影半径
                                    textLayer?.textShadowRadius = (if (progress <= 0) 1 else progress) / 1.5F
                                    binding?.tvRadiusValue?.text = progress.toString()
                                }
                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {

                }
            })

        // The picker belongs to the activity; this lambda sends each picked color to the shadow
        // and mirrors it on the swatch.
        templateTextActivity?.colorPickerFragment?.onColorChangedListener = {
            textLayer?.textShadowColor = it
            binding?.ivColor?.tintColor = it
        }
        binding?.clSwitch?.setOnClickListener(ShadowOptionClickListener(this, 1))
        binding?.clColor?.setOnClickListener(ShadowOptionClickListener(this, 2))
        binding?.clX?.setOnClickListener(ShadowOptionClickListener(this, 3))
        binding?.clY?.setOnClickListener(ShadowOptionClickListener(this, 4))
        binding?.clRadius?.setOnClickListener(ShadowOptionClickListener(this, 5))
        // Posted rather than run directly, so it runs later on the UI thread, after initView
        // returns and every listener above is set.
        binding?.clSwitch?.post(StyleResetRunnable(this, 1))
        binding?.ivColor?.tintColor = textLayer?.shadowColor ?: Color.BLACK
    }

    override fun loadData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
