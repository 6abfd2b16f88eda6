/*
 * Presents a full-screen dialog for editing the text of the text layer currently selected in the
 * host activity's editor view. initView copies the layer's text, font and typeface data into the
 * edit field and the fragment's own fields. It then hosts two child fragments: a typeface picker
 * whose callback overwrites those fields and the field's font, and an emoticon picker that appends
 * to the text. onActivityCreated builds a panel switch helper once, which marks the typeface or
 * emoticon icon as selected to match the panel being shown.
 */
package com.sysalor.editor.fragment.template.text

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.effective.android.panel.view.panel.PanelView
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.activity.TemplateTextActivity
import com.sysalor.editor.databinding.EDialogTextEditBinding
import com.sysalor.editor.dialog.BaseDialogFragment
import com.sysalor.editor.fragment.template.text.children.TTEditorFunEmoticonsFragment
import com.sysalor.editor.fragment.template.text.children.TTTypefaceFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer
import com.effective.android.panel.PanelSwitchHelper
import app.animation2.TaskRunnable

class TemplateTextEditFragment : BaseDialogFragment() {

    companion object {
        const val TAG = "TextTemplateEditFragment"

        /**
         * The flag goes under the "isEditMode" key, which initView reads back into editMode.
         */
        fun newInstance(isEditMode: Boolean): TemplateTextEditFragment {
            val fragment = TemplateTextEditFragment()
            val bundle = Bundle()
            bundle.putBoolean("isEditMode", isEditMode)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until initView runs, and stays null afterwards if the fragment has no arguments
     * bundle.
     */
    internal var editMode: Boolean? = null
    internal var editorView: EditorView? = null

    var textLayer: TextLayer? = null

    /**
     * Empty when there is no layer or the layer has no typeface id.
     */
    internal var typefaceId: String = ""
    internal var typeface: Typeface = Typeface.DEFAULT
    /**
     * This starts from the layer's font, and stays -1 without a layer until a typeface is picked.
     */
    internal var typefaceIndex: Int = -1
    internal var typefacePath: String = ""
    private var panelManager: PanelSwitchHelper? = null
    var binding:EDialogTextEditBinding?=null
    override fun getLayoutId(): Int {
        return R.layout.e_dialog_text_edit
    }

    override fun initView(rootView: View) {
        binding =EDialogTextEditBinding.bind(rootView)
        //统计页面入口
        context?.analysis(
                R.string.anal_com_editor,
                R.string.anal_word,
                R.string.anal_page_start
        )

        editMode = arguments?.getBoolean("isEditMode")

        // If the activity is not a TemplateTextActivity, editorView and textLayer both stay null,
        // the fields keep their defaults and the edit field starts empty.
        editorView = (activity as? TemplateTextActivity)?.editorView

        // A selected layer that is not a TextLayer is also treated as no layer.
        textLayer = editorView?.selectedLayer as? TextLayer

        /* 获取到layer拥有的字体*/
        val typeface: Typeface? = textLayer?.typeface

        typefaceId = textLayer?.typefaceId ?: ""
        typefacePath = textLayer?.textTypefaceData?.resourcePath ?: ""
        // The index is taken from the layer's typeface resource type.
        typefaceIndex = textLayer?.textTypefaceData?.resourceType ?: -1

        // Resizes the dialog window when the soft keyboard opens, so the content shrinks instead
        // of being covered.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding?.apply {
            //1.1获取text layer的文字
            val text = textLayer?.text
            //1.2设置hint
            etText.hint = getString(R.string.e_input_text_tip)
            //1.3设置文字显示到edittext
            etText.setText(text)
            //1.4设置font
            typeface?.let {
                // If the layer has no typeface, the field keeps its own font and the typeface
                // field stays Typeface.DEFAULT.
                etText.typeface = it
                this@TemplateTextEditFragment.typeface = it
            }
            //1.5请求焦点
            etText.requestFocus()
            //1.6.使光标移动到文字最后
            etText.setSelection(etText.text.toString().length)
            // Posting defers the task until after the text, font, focus and cursor set above have
            // been applied.
            etText.post(TaskRunnable(this@TemplateTextEditFragment, 4))

            /*3.设置单击事件*/
            ivLeft.setOnClickListener(TextEditClickListener(this@TemplateTextEditFragment, 0))
            // Each button gets the same listener class with a distinct index from 0 to 3.
            ivCenter.setOnClickListener(TextEditClickListener(this@TemplateTextEditFragment, 1))
            ivRight.setOnClickListener(TextEditClickListener(this@TemplateTextEditFragment, 2))
            ivDone.setOnClickListener(TextEditClickListener(this@TemplateTextEditFragment, 3))

            //4.初始化字体fragment
            val typefaceFragment = TTTypefaceFragment.newInstance(typefaceId)
            // All four typeface fields are replaced together, so they always describe the same
            // picked font.
            typefaceFragment.addClickTypefaceListener { mTypefaceId, mTypeface, mTypefacePath, index ->
                typefaceId = mTypefaceId
                this@TemplateTextEditFragment.typeface = mTypeface
                typefacePath = mTypefacePath
                typefaceIndex = index

                // If binding is null here, the fields still update but no font is applied to the
                // view.
                binding?.etText?.typeface = mTypeface
            }
            // replace removes any fragment already in the container, so repeated setup does not
            // stack pickers.
            childFragmentManager.beginTransaction()
                    .replace(R.id.fl_typeface_content, typefaceFragment)
                    .commit()

            //5.初始化表情fragment
            val emoticonsKeyboardFragment: TTEditorFunEmoticonsFragment =
                    TTEditorFunEmoticonsFragment.newInstance()
            emoticonsKeyboardFragment.addEmoticonsListener { emoticons ->
                val mEtText = binding?.etText
                // The emoticon is always appended at the end, whatever the cursor position: for
                // example, "ab" plus a two-character emoticon gives length 4.
                val ssb = SpannableStringBuilder()
                ssb.append(mEtText?.text).append(emoticons)
                // Copies the builder into a fixed spanned snapshot before it is set as the field's
                // text.
                val charSequence: CharSequence = SpannedString(ssb)
                mEtText?.setText(charSequence)
                // Moves the cursor to the end, which is 4 in the example above.
                mEtText?.setSelection(charSequence.length)
            }
            childFragmentManager.beginTransaction()
                    .replace(R.id.fl_emoticons_content, emoticonsKeyboardFragment)
                    .commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the full-screen style is in place before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.e_Dialog_FullScreen)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The guard builds the helper only once per fragment instance.
        if (null == panelManager) {
            PanelSwitchHelper.Builder(this).apply {
                addKeyboardStateListener {
                    onKeyboardChange { _, _ -> }
                }
                addPanelChangeListener {
                    // With the keyboard shown or no panel open, neither icon is selected.
                    onKeyboard {
                        binding?.apply {
                            ivTypeface.isSelected = false
                            ivEmoticons.isSelected = false
                        }
                    }
                    onNone {
                        binding?.apply {
                            ivTypeface.isSelected = false
                            ivEmoticons.isSelected = false
                        }
                    }
                    onPanel {
                        // The icons are compared by the panel's view id, so at most one of them is
                        // selected.
                        if (it is PanelView) {
                            binding?.apply {
                                ivTypeface.isSelected = it.id == R.id.panel_typeface
                                ivEmoticons.isSelected = it.id == R.id.panel_emoticons
                            }
                        }
                    }
                    onPanelSizeChange { panelView, _, _, _, _, _ ->
                        if (panelView is PanelView) {
                            panelView.id
                        }
                    }
                }
                addContentScrollMeasurer {
                    // A distance of 0 means the content does not scroll when a panel opens.
                    getScrollDistance { 0 }
                    getScrollViewId {
                        // Falls back to 0 if the binding is not set.
                        binding?.scrollView?.id ?: 0
                    }
                }
            }.build().also { manager -> panelManager = manager }
        }
    }
}
