/*
 * Edits the text of the editor's currently selected text layer in a full-screen dialog. initView
 * takes the layer from the host EditorActivity's EditorView, fills the EditText with the layer's
 * text and typeface, and adds two child fragments: a typeface list, whose callback updates this
 * fragment's typeface fields and the EditText, and an emoticon list, whose callback appends text.
 * Each alignment and done button gets a TextEditClickListener built with this fragment and a code
 * from 0 to 3, and a TextStylePanelRunnable with code 1 is posted after focus is requested.
 * onActivityCreated then builds a PanelSwitchHelper once, so the keyboard and the two panels can
 * be switched and the panel icons' selected state kept in step.
 */
package com.sysalor.editor.fragment.textlayer

import com.effective.android.panel.PanelSwitchHelper
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.WindowManager
import com.effective.android.panel.view.panel.PanelView
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorActivity
import com.sysalor.editor.databinding.EDialogTextEditBinding
import com.sysalor.editor.dialog.BaseDialogFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer

class TextEditFragment : BaseDialogFragment() {
    companion object {
        const val TAG = "TextEditDialog"
        /**
         * The flag is stored under the "isEditMode" key, which initView reads back from the
         * arguments.
         */
        fun newInstance(isEditMode: Boolean): TextEditFragment {
            val textEditFragment = TextEditFragment()
            val bundle = Bundle()
            bundle.putBoolean("isEditMode", isEditMode)
            textEditFragment.arguments = bundle
            return textEditFragment
        }
    }

    /**
     * Stays null until initView runs, and also stays null when the fragment has no arguments
     * bundle.
     */
    internal var isEditMode: Boolean? = null
    internal var editorView: EditorView? = null
    internal var textLayer: TextLayer? = null

    private var panelManager: PanelSwitchHelper? = null

    /**
     * Copied from the layer's resourceType, and falls back to 0 when no text layer is selected.
     */
    internal var typefaceIndex = 0

    internal var binding: EDialogTextEditBinding? = null
    internal var typeface: Typeface = Typeface.DEFAULT
    internal var typefaceId: String =  ""
    internal var typefacePath: String = ""

    override fun getLayoutId(): Int {
        return R.layout.e_dialog_text_edit
    }

    override fun initView(rootView: View) {
        binding = EDialogTextEditBinding.bind(rootView)
        context?.analysis(R.string.anal_com_editor, R.string.anal_word, R.string.anal_page_start)

        // The safe call yields null rather than false when the arguments bundle is missing.
        isEditMode = arguments?.getBoolean("isEditMode")

        editorView = (activity as? EditorActivity)?.editorView
        // The safe cast yields null when the selected layer is not a TextLayer, so every value
        // seeded below falls back to its default.
        textLayer = editorView?.selectedLayer as? TextLayer
        val layerTypeface = textLayer?.typeface
        typefaceId = textLayer?.typefaceId ?: ""
        // Like typefaceId, this ends up as an empty string when the layer or its typeface data is
        // absent.
        typefacePath = textLayer?.textTypefaceData?.resourcePath ?: ""
        typefaceIndex = textLayer?.textTypefaceData?.resourceType ?: 0

        // With adjust-resize, the dialog shrinks above the soft keyboard instead of being covered
        // by it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val text = textLayer?.text
        binding?.etText?.hint = getString(R.string.e_input_text_tip)
        binding?.etText?.setText(text)
        // When the layer has no typeface, the field keeps Typeface.DEFAULT and the EditText keeps
        // its own typeface.
        if (layerTypeface != null) {
            binding?.etText?.typeface = layerTypeface
            typeface = layerTypeface
        }
        binding?.etText?.requestFocus()
        // Puts the caret after the last character, so "Hello" gives selection index 5.
        binding?.etText?.setSelection(binding?.etText?.text.toString().length)
        // Posting runs the runnable after the EditText has been laid out and focused, not during
        // initView.
        binding?.etText?.post(TextStylePanelRunnable(this, 1))

        binding?.ivLeft?.setOnClickListener(TextEditClickListener(this, 0))
        binding?.ivCenter?.setOnClickListener(TextEditClickListener(this, 1))
        binding?.ivRight?.setOnClickListener(TextEditClickListener(this, 2))

        binding?.ivDone?.setOnClickListener(TextEditClickListener(this, 3))

        //显示字体列表
        val textTypefaceFragment = TextTypefaceFragment.newInstance(typefaceId)
        // The lambda's typefaceId and typeface parameters shadow the fields, so each assignment is
        // qualified with this@TextEditFragment.
        textTypefaceFragment.addClickTypefaceListener { typefaceId, typeface, fontFilePath, index ->
            this@TextEditFragment.typefaceId = typefaceId
            this@TextEditFragment.typeface = typeface
            this@TextEditFragment.typefacePath = fontFilePath
            // The resource type is 1 for a file font and 0 for an asset font.
            this@TextEditFragment.typefaceIndex = if (index) 1 else 0
            binding?.etText?.setTypeface(typeface)
        }
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fl_typeface_content,
                textTypefaceFragment,
                null
            )
            .commit()

        //显示表情文字列表
        val textEditorFunEmoticonsFragment = TextEditorFunEmoticonsFragment.newInstance()
        // The emoticon is always added at the end, whatever the caret position. For example, "Hi"
        // plus a two-character emoticon gives length 4, and the caret moves to index 4.
        textEditorFunEmoticonsFragment.addEmoticonsListener { emojiText ->

            val spannableStringBuilder = SpannableStringBuilder()
            val currentText = binding?.etText?.text
            spannableStringBuilder
                .append(currentText)
                .append(emojiText)
            val spannedString = SpannedString(spannableStringBuilder)
            binding?.etText?.setText(spannedString)
            binding?.etText?.setSelection(spannedString.length)
        }
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fl_emoticons_content,
                textEditorFunEmoticonsFragment,
                null
            )
            .commit()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The null check builds the helper at most once per fragment instance, even if this
        // callback runs again.
        if (panelManager == null) {
            // Keyboard / panel switching for the typeface and emoticon panels
            val panelConfigurator = PanelSwitchHelper.Builder(this)
            panelConfigurator.addKeyboardStateListener {
                onKeyboardChange { visible, height ->
                }
            }

            panelConfigurator.addEditTextFocusChangeListener {

            }

            panelConfigurator.addViewClickListener {

            }

            // When the keyboard shows or nothing is open, both icons are cleared. When a panel
            // opens, only the icon whose id matches that panel is marked selected.
            panelConfigurator.addPanelChangeListener {
                onKeyboard {
                    binding?.ivTypeface?.let {
                        it.isSelected = false
                    }
                    binding?.ivEmoticons?.let {
                        it.isSelected = false
                    }
                }
                onNone {
                    binding?.ivTypeface?.let {
                        it.isSelected = false
                    }
                    binding?.ivEmoticons?.let {
                        it.isSelected = false
                    }
                }
                onPanel {
                    if (it is PanelView) {
                        binding?.ivTypeface?.let { iv ->
                            iv.isSelected = it.id == R.id.panel_typeface
                        }
                        binding?.ivEmoticons?.let { iv ->
                            iv.isSelected = it.id == R.id.panel_emoticons
                        }
                    }
                }
                onPanelSizeChange { panelView, good, type, height, widthHeight, heightHeight ->
                    if (panelView is PanelView) {
                        when (panelView.id) {
                            R.id.panel_typeface -> {

                            }
                            R.id.panel_emoticons -> {

                            }
                            else -> {
                            }
                        }
                    }
                }
            }

            // A scroll distance of 0 keeps the content from shifting when a panel opens. The id
            // falls back to 0 when the binding is null.
            panelConfigurator.addContentScrollMeasurer {
                getScrollDistance { defaultDistance ->
                    0
                }
                getScrollViewId {
                    binding?.scrollView?.id ?: 0
                }
            }

            panelConfigurator.contentScrollOutsideEnable(true)
            panelManager = panelConfigurator.build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for the full-screen
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.e_Dialog_FullScreen)
    }
}
