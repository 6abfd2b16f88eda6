/*
 * Edits the row and column spacing of the text layer selected in the activity's editor view.
 * initView shows the layer's current spacing as integers. It then points the activity's shared
 * seek bar at that layer, applying each user-made progress value to the spacing chosen by
 * selectedTab. The row click listeners receive this fragment, and a posted StyleResetRunnable runs
 * after setup.
 */
package com.sysalor.editor.fragment.template.text.children

import android.annotation.SuppressLint
import android.view.View
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.TemplateTextActivity
import com.sysalor.editor.databinding.EFragmentTextSpacingBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.template.text.TemplateTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TTSpacingFragment : BaseFragment() {
    // 当前选中的选项：0 = 行间距, 1 = 列间距
    var selectedTab = 0
    var editorView: EditorView? = null
    var textLayer: TextLayer? = null
    var templateFragment: TemplateTextFragment? = null
    var templateActivity: TemplateTextActivity? = null
    var binding: EFragmentTextSpacingBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_text_spacing
    }

    override fun initView(rootView: View) {
        binding = EFragmentTextSpacingBinding.bind(rootView)
        templateActivity = activity as? TemplateTextActivity
        editorView = templateActivity?.editorView
        templateFragment = parentFragment as? TemplateTextFragment
        // Null when the selection is not a TextLayer; the seek bar then still updates the labels
        // but changes no layer.
        textLayer = editorView?.selectedLayer as? TextLayer
        binding?.tvRowValue?.text = textLayer?.rowSpacing?.toInt()?.toString() ?: "0"
        binding?.tvColsValue?.text = textLayer?.colsSpacing?.toInt()?.toString() ?: "0"
        binding?.ivChildBack
                ?.root
                ?.setOnClickListener(SpacingOptionClickListener(this, 0))

        templateActivity?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                // Only progress changes made by the user are applied to the layer.
                if (!fromUser) return
                with(selectedTab) {
                    when (selectedTab) {
                        //行间距
                        0 -> {
                            // Progress is passed unscaled, so the layer and the label get the same
                            // number: progress 12 sets 12 and shows "12".
                            textLayer?.setRowSpacing(progress)
                            binding?.tvRowValue?.text = progress.toString()
                        }
                        //列间距
                        1 -> {
                            textLayer?.setColsSpacing(progress)
                            binding?.tvColsValue?.text = progress.toString()
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {

            }
        })

        binding?.clRow?.setOnClickListener(SpacingOptionClickListener(this, 1))
        binding?.clCols?.setOnClickListener(SpacingOptionClickListener(this, 2))
        // Queued on the row view so it runs after initView returns, with both click listeners and
        // the seek bar listener already in place.
        binding?.clRow?.post(StyleResetRunnable(this, 2))
    }

    override fun loadData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
