/*
 * Edits the row and column spacing of the text layer selected in the activity's editor view
 * through the activity's shared seek bar. initView fills both value labels and installs a seek bar
 * listener that writes to the property chosen by seekMode. Each row sets that mode, loads the
 * current spacing into the bar and highlights itself, and row spacing is preselected after layout.
 */
package com.sysalor.editor.fragment.textlayer

import android.view.View

import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.databinding.EFragmentTextSpacingBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.EditorTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TextSpacingFragment : BaseFragment() {

    private var editorView: EditorView? = null
    internal var editorActivity: EditorActivity? = null

    internal var textLayer: TextLayer? = null

    /**
     * 0 writes row spacing and 1 writes column spacing; it starts at 0, and the posted click on
     * clRow sets it to 0 again.
     */
    internal var seekMode = 0

    private var _binding: EFragmentTextSpacingBinding? = null
    internal val binding get() = _binding!!

    override fun loadData() {

    }

    override fun initView(rootView: View) {
        _binding = EFragmentTextSpacingBinding.bind(rootView)
        binding.apply {
            editorActivity = activity as? EditorActivity
            editorView = editorActivity?.editorView
            parentFragment as? EditorTextFragment
            textLayer = editorView?.selectedLayer as? TextLayer

            // Spacing values are shown truncated to whole numbers, with 0 when there is no text
            // layer.
            tvRowValue.text = (textLayer?.rowSpacing ?: 0.0f).toInt().toString()
            tvColsValue.text = (textLayer?.colsSpacing ?: 0.0f).toInt().toString()
            ivChildBack.root.setOnClickListener {
                activity?.onBackPressed()
            }
            // The seek bar is the activity's, so this replaces any listener another fragment set
            // on it.
            editorActivity?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                    // Only progress changes made by the user are applied to the layer.
                    if (!fromUser) return
                    when (seekMode) {
                        0 -> {
                            textLayer?.setRowSpacing(progress)
                            tvRowValue.text = progress.toString()
                        }
                        1 -> {
                            textLayer?.setColsSpacing(progress)
                            tvColsValue.text = progress.toString()
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
                }
            })

            clRow.setOnClickListener {
                pvInfo.visibility = View.VISIBLE
                seekMode = 0
                // The stored spacing is truncated before loading, so 7.9 puts the bar at 7;
                // seekMode is already 0, so a later drag writes row spacing.
                editorActivity?.seekBar?.progress = (textLayer?.rowSpacing?.toInt() ?: 0).toFloat()
                clRow.setBackgroundResource(R.drawable.e_text_setting_selected_shape)
                clCols.background = null
            }
            clCols.setOnClickListener {
                pvInfo.visibility = View.VISIBLE
                seekMode = 1
                // Same truncation as the row handler, but seekMode 1 sends later drags to column
                // spacing.
                editorActivity?.seekBar?.progress = (textLayer?.colsSpacing?.toInt() ?: 0).toFloat()
                clRow.background = null
                clCols.setBackgroundResource(R.drawable.e_text_setting_selected_shape)
            }

            // Preselect row spacing once laid out
            clRow.post {
                clRow.performClick()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.e_fragment_text_spacing
}
