/*
 * Gives the selected text layer horizontal and vertical flips and a bend control. Flip taps mirror
 * the layer and redraw immediately. The rotate tap sets type, marks only that option selected, and
 * shows the activity's shared seek bar positioned from the layer's current bend value. The seek
 * bar listener installed in initView writes a bend value only while type is TYPE_ROTATE and only
 * for user drags.
 */
package com.sysalor.editor.fragment.template.text.children

import android.view.View
import com.sysalor.common.view.GreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.activity.TemplateTextActivity
import com.sysalor.editor.databinding.EFragmentTextConvertBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.template.text.TemplateTextFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TTConvertFragment : BaseFragment() {

    var editorView: EditorView? = null
    var templateTextActivity: TemplateTextActivity? = null
    var templateTextFragment: TemplateTextFragment? = null
    var textLayer: TextLayer? = null
    /**
     * Chooses what the shared seek bar controls; while it is TYPE_NONE, drags change nothing.
     */
    var type: Int = Type.TYPE_NONE

    /**
     * Null until initView binds the inflated root view.
     */
    internal var binding: EFragmentTextConvertBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_text_convert
    }

    override fun initView(rootView: View) {
        binding = EFragmentTextConvertBinding.bind(rootView)
        templateTextActivity = getActivity() as? TemplateTextActivity
        editorView = templateTextActivity?.editorView
        templateTextFragment = getParentFragment() as? TemplateTextFragment
        textLayer = editorView?.selectedLayer as? TextLayer

        // Every option starts unselected; only the rotate tap later marks one as selected.
        binding?.clPerspective?.isSelected = false
        binding?.clBend?.isSelected = false
        binding?.clHFlip?.isSelected = false
        binding?.clVFlip?.isSelected = false
        binding?.clRotate?.isSelected = false
        binding?.ivChildBack?.root?.setOnClickListener {
            templateTextFragment?.onBackPressed()
        }

        // This replaces any listener another child fragment left on the shared bar, such as the
        // blend screen's opacity listener, so drags here no longer change alpha.
        templateTextActivity?.seekBar?.setOnSeekBarChangeListener(object : GreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: GreatSeekBar?, progress: Int, fromUser: Boolean) {
                // Programmatic progress changes, such as the one set when rotate is tapped, are
                // skipped so that positioning the bar never rewrites the bend.
                if (!fromUser) {
                    return
                }
                when (type) {
                    Type.TYPE_ROTATE -> {
                        // Progress 0..100 maps to a bend of -360..360, kept strictly inside that range
                        var bendValue = progress * 7.2f - 360
                        // For example, progress 50 gives 0, and progress 100 gives 360, which
                        // becomes 359.99; progress 0 gives -360, which becomes -359.99.
                        if (bendValue >= 360) {
                            bendValue = 359.99f
                        }

                        if (bendValue <= -360) {
                            bendValue = -359.99f
                        }
                        textLayer?.setTextBendValue(bendValue)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: GreatSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: GreatSeekBar?) {
            }
        })

        binding?.clPerspective?.setOnClickListener {
            templateTextFragment?.onBackPressed()
        }

        binding?.clHFlip?.setOnClickListener {
            textLayer?.let {
                // flip mirrors the text in place about its frame centre; a second tap restores it.
                it.flip(-1f, 1f)
                editorView?.refresh()
            }
        }

        binding?.clVFlip?.setOnClickListener {
            textLayer?.let {
                // Mirrors the text vertically in the same way; a second tap restores it.
                it.flip(1f, -1f)
                editorView?.refresh()
            }
        }
        binding?.clRotate?.setOnClickListener {
            // Switching the type is what lets the already-installed listener start routing drags
            // to the bend value.
            type = Type.TYPE_ROTATE

            binding?.clPerspective?.isSelected = false
            binding?.clBend?.isSelected = false
            binding?.clHFlip?.isSelected = false
            binding?.clVFlip?.isSelected = false
            binding?.clRotate?.isSelected = true

            templateTextActivity?.seekBar?.visibility = View.VISIBLE
            // This inverts the drag mapping: bend 0 gives progress 50 and bend 180 gives 75. A
            // null layer counts as bend 0.
            templateTextActivity?.seekBar?.progress = (((textLayer?.textBendValue ?: 0f) + 360f) / 7.2f)
        }

        binding?.clBend?.setOnClickListener {

        }
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The seek bar modes that type can hold; only TYPE_ROTATE is acted on.
     */
    object Type {
        const val TYPE_NONE = 0
        const val TYPE_ROTATE = 4
    }
}
