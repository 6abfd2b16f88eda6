/*
 * A panel for transforming the selected text layer: two flip toggles, quarter-turn rotation and
 * bending through the activity's shared seek bar. Setup looks up the activity, editor view, parent
 * fragment and selected text layer, clears the selected state of the option views, and installs a
 * seek bar listener. That listener acts only on user drags while bendMode is 4, so the bend option
 * has to be tapped before drags change anything. Flip and rotate taps change the layer directly
 * and refresh the editor.
 */
package com.sysalor.editor.fragment.textlayer

import android.view.View
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.databinding.EFragmentTextConvertBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.EditorTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TextConvertFragment : BaseFragment() {
    internal lateinit var binding: EFragmentTextConvertBinding

    internal var editorView: EditorView? = null
    internal var editorActivity: EditorActivity? = null
    internal var editorTextFragment: EditorTextFragment? = null
    internal var textLayer: TextLayer? = null

    /**
     * 当前编辑模式，4 表示弯曲
     */
    internal var bendMode = 0

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_text_convert
    }

    override fun loadData() {
    }

    override fun initView(rootView: View) {
        binding = EFragmentTextConvertBinding.bind(rootView)
        editorActivity = activity as? EditorActivity
        editorView = editorActivity?.editorView
        editorTextFragment = parentFragment as? EditorTextFragment
        textLayer = editorView?.selectedLayer as? TextLayer

        //恢复默认状态
        binding.clPerspective.isSelected = false
        binding.clBend.isSelected = false
        binding.clHFlip.isSelected = false
        binding.clVFlip.isSelected = false
        binding.clRotate.isSelected = false

        // Back closes this panel through the editor text fragment.
        binding.ivChildBack.root.setOnClickListener { editorTextFragment?.onBackPressed() }

        // The seek bar belongs to the activity and other panels share it, so this listener
        // replaces the one set by any panel shown before.
        editorActivity?.seekBar?.setOnSeekBarChangeListener(object :
            GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: GreatSeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Programmatic changes are ignored, such as the setProgress call made when bend is
                // tapped, so showing the current value does not write it back.
                if (!fromUser) {
                    return
                }
                when (bendMode) {
                    4 -> {
                        // Maps progress from 0 to 100 onto -360 to 360 degrees: 0 gives -360, 50
                        // gives 0 and 100 gives 360. The ends are then held just inside at plus or
                        // minus 359.99.
                        var progress1 = 7.2f * progress - 360
                        if (progress1 >= 360) {
                            progress1 = 359.99f
                        }
                        if (progress1 <= -360) {
                            progress1 = -359.99f
                        }
                        textLayer?.textBendValue = progress1
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {}

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {}
        })
        binding.clPerspective.setOnClickListener {
            //透视
        }
        binding.clHFlip.setOnClickListener {
            //水平翻转
            textLayer?.let { textLayer ->
                textLayer.flipVertical = !textLayer.flipVertical
                editorView?.refresh()
            }
        }
        binding.clVFlip.setOnClickListener {
            //垂直翻转
            textLayer?.let { textLayer ->
                textLayer.flipHorizontal = !textLayer.flipHorizontal
                editorView?.refresh()
            }
        }
        binding.clRotate.setOnClickListener {
            //点击旋转
            textLayer?.let { textLayer ->
                val rotate = textLayer.rotate
                // Only an exact 360 wraps to 0, so starting from a multiple of 90 the angle cycles
                // through 0, 90, 180 and 270.
                val tagetRotate = rotate + 90
                if (tagetRotate == 360f) {
                    textLayer.rotate = 0f
                } else {
                    textLayer.rotate = tagetRotate
                }
                editorView?.refresh()
            }
        }
        binding.clBend.setOnClickListener {
            //点击弯曲
            bendMode = 4
            editorActivity?.apply {
                seekBar?.visibility = View.VISIBLE
                // This reverses the drag mapping: a bend of 0 gives (0 + 360) / 7.2 = 50, the
                // middle of the bar, and -360 gives 0.
                seekBar?.setProgress(((textLayer?.textBendValue ?: 0f) + 360) / 7.2f)
            }
        }
    }
}
