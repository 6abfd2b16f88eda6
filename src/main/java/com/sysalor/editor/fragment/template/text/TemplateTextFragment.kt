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

    private var editorView: EditorView? = null

    private var activity: TemplateTextActivity? = null
    internal var textLayer: TextLayer? = null

    private var binding: EFragmentEditorTextBinding? = null

    private val viewModelDelegate: TextViewModel by viewModels()

    /**
     * Panels are built once with this fragment and are reused on every click, not recreated.
     */
    private val strokeFragment: TTStrokeFragment = TTStrokeFragment()
    private val shadowFragment = TTShadowFragment()
    private val spacingFragment = TTSpacingFragment()
    private val underLineFragment = TTUnderLineFragment()
    private val convertFragment = TTConvertFragment()
    private val bgColorFragment = TTBgColorFragment()
    private val blendFragment = TTBlendFragment()

    override fun loadData() {
    }

    override fun initView(rootView: View) {
        binding = EFragmentEditorTextBinding.bind(rootView)
        activity = getActivity() as? TemplateTextActivity
        editorView = activity?.editorView
        val layer = editorView?.selectedLayer
        // Only a selected text layer can be edited here; with any other selection no click
        // listener, list or adapter is installed.
        if (layer !is TextLayer) {
            return
        }
        textLayer = layer

        hideEditorPanels()
        // Tapping the text to edit it opens the edit dialog under this fragment's child manager.
        textLayer?.onTextEditListener = {
            TemplateTextEditFragment.newInstance(true).show(childFragmentManager, "TextTemplateEditFragment")
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Function types 12 and 13 are not offered for template text
        val funList = viewModelDelegate.funList2.filter {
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
        // Redraw is needed because the beans were changed after the adapter was built.
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener { _, _, position ->
            layer.isEditModel = true
            var corner: Float
            textLayer?.let { textLayer ->
                when ((adapter.data[position] as TextFunBean).funType) {
                    TextFunAdapter.TYPE_COLOR -> {
                        binding?.flContainer?.visibility = View.VISIBLE
                        activity?.seekBar?.visibility = View.VISIBLE
                        activity?.showColorPicker(TemplateTextColorListener(this, adapter), textLayer.textColor)
                        editorView?.currFun = EditorView.Fun.TEXT
                    }
                    TextFunAdapter.TYPE_BG_COLOR -> {
                        // All panels share fl_container, so replace swaps out whichever one was
                        // showing; the same instances are reused, so their state lasts as long as
                        // this fragment.
                        childFragmentManager.beginTransaction()
                            .replace(R.id.fl_container, bgColorFragment)
                            .commit()
                        activity?.seekBar?.visibility = View.VISIBLE
                        activity?.hideColorPicker()
                        binding?.flContainer?.visibility = View.VISIBLE
                        editorView?.currFun = EditorView.Fun.TEXT_BG_COLOR
                    }
                    TextFunAdapter.TYPE_STROKE -> {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.fl_container, strokeFragment)
                            .commit()
                        corner = textLayer.corner.x
                        // Maps corner.x from -30..30 onto a 0..60 seek bar and clamps outside that
                        // range; e.g. corner -12.5 truncates to -12, giving progress 18, and 45
                        // gives 60.
                        activity?.seekBar!!.progress = if (corner in (-30F..30F)) corner.toInt() + 30 else if (corner > 30) 60 else 0
                        activity?.hideColorPicker()
                        binding?.flContainer?.visibility = View.VISIBLE
                        activity?.seekBar?.visibility = View.VISIBLE
                        editorView?.currFun = EditorView.Fun.TEXT_STROKE
                    }
                    TextFunAdapter.TYPE_SHADOW -> {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.fl_container, shadowFragment)
                            .commit()
                        binding?.flContainer?.visibility = View.VISIBLE
                        activity?.hideColorPicker()
                        activity?.seekBar?.visibility = View.GONE
                        editorView?.currFun = EditorView.Fun.TEXT_SHADOW
                    }
                    TextFunAdapter.TYPE_SPACING -> {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.fl_container, spacingFragment)
                            .commit()
                        binding?.flContainer?.visibility = View.VISIBLE
                        activity?.hideColorPicker()
                        activity?.seekBar?.visibility = View.GONE
                        editorView?.currFun = EditorView.Fun.SPACING
                    }
                    TextFunAdapter.TYPE_BOLD -> {
                        (adapter.data[position] as TextFunBean).isBold = !(adapter.data[position] as TextFunBean).isBold
                        textLayer.isBold = (adapter.data[position] as TextFunBean).isBold
                        adapter.notifyDataSetChanged()
                    }
                    TextFunAdapter.TYPE_ITALIC -> {
                        (adapter.data[position] as TextFunBean).isItalic = !(adapter.data[position] as TextFunBean).isItalic
                        textLayer.isItalic = (adapter.data[position] as TextFunBean).isItalic
                        adapter.notifyDataSetChanged()
                    }
                    TextFunAdapter.TYPE_ALIGN -> {
                        // Steps to the next Layout.Alignment in declaration order and wraps from
                        // the last back to the first; an alignment not found gives index -1, so
                        // the first entry is chosen.
                        textLayer.textAlign = Layout.Alignment.values()[(Layout.Alignment.values().indexOf(textLayer.textAlign) + 1) % Layout.Alignment.values().size]
                        editorView?.refresh()
                    }
                    TextFunAdapter.TYPE_UNDERLINE -> {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.fl_container, underLineFragment)
                            .commit()
                        binding?.flContainer?.visibility = View.VISIBLE
                        activity?.hideColorPicker()
                        activity?.seekBar?.visibility = View.GONE
                        editorView?.currFun = EditorView.Fun.TEXT_UNDERLINE
                    }
                    TextFunAdapter.TYPE_CONVERT -> {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.fl_container, convertFragment)
                            .commit()
                        binding?.flContainer?.visibility = View.VISIBLE
                        activity?.hideColorPicker()
                        activity?.seekBar?.visibility = View.GONE
                        editorView?.currFun = EditorView.Fun.TEXT_CONVERT
                    }
                }
            }
        }
        binding?.recyclerView?.adapter = adapter
        // The swatch starts at the layer's color, or white when there is no text layer.
        adapter.setColor(textLayer?.textColor ?: Color.WHITE)
    }

    override fun getLayoutId(): Int {
        return R.layout.e_fragment_editor_text
    }

    /**
     * Closes the container, seek bar and color picker together, so no panel from an earlier
     * function stays open.
     */
    private fun hideEditorPanels() {
        binding?.flContainer?.visibility = View.GONE
        activity?.seekBar?.visibility = View.GONE
        activity?.hideColorPicker()
    }

    /**
     * Back only closes the open panels and does not call the base handler.
     */
    override fun onBackPressed() {
        hideEditorPanels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
