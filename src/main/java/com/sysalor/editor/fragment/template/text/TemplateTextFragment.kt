/*
 * Builds the text-editing toolbar for a template's selected text layer. On initView it binds the
 * layout and takes the editor view from the hosting TemplateTextActivity. Only if the selected
 * layer is a TextLayer does it go on: it stores the layer, hides the side panels, hooks the
 * layer's edit callback to an edit dialog, and fills a horizontal list of text functions seeded
 * with the layer's bold, italic and colour. The child panel fragments are created with this
 * fragment. Item taps go to TemplateTextFunItemClickListener, which gets this fragment and the
 * adapter, and onDestroyView detaches the edit callback.
 */
package com.sysalor.editor.fragment.template.text

import android.graphics.Color
import android.text.Layout
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sysalor.editor.R
import com.sysalor.editor.activity.TemplateTextActivity
import com.sysalor.editor.adapter.text.TextFunAdapter
import com.sysalor.editor.bean.TextFunBean
import com.sysalor.editor.databinding.EFragmentEditorTextBinding
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.fragment.template.text.children.TTBgColorFragment
import com.sysalor.editor.fragment.template.text.children.TTBlendFragment
import com.sysalor.editor.fragment.template.text.children.TTConvertFragment
import com.sysalor.editor.fragment.template.text.children.TTShadowFragment
import com.sysalor.editor.fragment.template.text.children.TTSpacingFragment
import com.sysalor.editor.fragment.template.text.children.TTStrokeFragment
import com.sysalor.editor.fragment.template.text.children.TTUnderLineFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.viewmodel.TextViewModel

class TemplateTextFragment : BaseFragment() {

    /**
     * Set in initView from the host activity; it is null before that, or when the host is not a
     * TemplateTextActivity.
     */
    internal var editorView: EditorView? = null

    internal var templateTextActivity: TemplateTextActivity? = null
    /**
     * Only set when the selected layer is a TextLayer. Listeners in this package read it through
     * internal access and treat it as nullable.
     */
    internal var textLayer: TextLayer? = null

    internal var binding: EFragmentEditorTextBinding? = null

    private val viewModelDelegate: TextViewModel by viewModels()

    /**
     * Each child panel is built once per fragment instance, not once per initView call.
     */
    internal val strokeFragment: TTStrokeFragment = TTStrokeFragment()
    internal val shadowFragment = TTShadowFragment()
    internal val spacingFragment = TTSpacingFragment()
    internal val underLineFragment = TTUnderLineFragment()
    internal val convertFragment = TTConvertFragment()
    internal val bgColorFragment = TTBgColorFragment()
    private val blendFragment = TTBlendFragment()

    override fun loadData() {
    }

    override fun initView(rootView: View) {
        binding = EFragmentEditorTextBinding.bind(rootView)
        templateTextActivity = getActivity() as? TemplateTextActivity
        editorView = templateTextActivity?.editorView
        val layer = editorView?.selectedLayer
        // Any other selection ends setup here, so the list gets no adapter and no edit callback is
        // attached.
        if (layer !is TextLayer) {
            return
        }
        textLayer = layer

        hideEditorPanels()
        // Each edit request from the layer opens a new edit dialog through this fragment's child
        // fragment manager.
        textLayer?.onTextEditListener = {
            TemplateTextEditFragment.newInstance(true).show(childFragmentManager, "TextTemplateEditFragment")
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Function types 12 and 13 are not offered for template text
        val funList = viewModelDelegate.getFunList2().filter {
            it.funType != 12 && it.funType != 13
        }.toMutableList()
        val adapter = TextFunAdapter(R.layout.e_rv_item_editor_text_fun, funList)
        val isBold = textLayer?.isBold ?: false
        val isItalic = textLayer?.isItalic ?: false
        // Reflect the layer's current bold (9) and italic (10) state in the function list
        adapter.data?.forEachIndexed { _, textBean ->
            if (textBean.funType == 9) {
                textBean.isBold = isBold
            }
            if (textBean.funType == 10) {
                textBean.isItalic = isItalic
            }
        }
        // The bold and italic flags were written into the beans after the adapter was built, so
        // the list is redrawn to show them.
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener(TemplateTextFunItemClickListener(this, adapter))
        binding?.recyclerView?.adapter = adapter
        // When the layer has no colour, the swatch defaults to white.
        adapter.setColor(textLayer?.textColor ?: Color.WHITE)
    }

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_editor_text
    }

    private fun hideEditorPanels() {
        binding?.flContainer?.visibility = View.GONE
        templateTextActivity?.seekBar?.visibility = View.GONE
        templateTextActivity?.hideColorPicker()
    }

    /**
     * Back only hides the panels and the colour picker.
     */
    override fun onBackPressed() {
        hideEditorPanels()
    }

    override fun onDestroyView() {
        // Stop the shared layer from opening the edit dialog through this fragment once its view is gone.
        textLayer?.onTextEditListener = { }
        super.onDestroyView()
    }
}
