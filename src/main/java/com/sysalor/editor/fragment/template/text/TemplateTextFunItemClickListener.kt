/*
 * Handles taps on the text-tool function list of the template text screen. Each tap first resets
 * the editor and the text layer to their default modes, then picks an action by the item's
 * funType. Type 1 opens the text edit dialog, type 2 toggles the color picker, and 9 and 10 toggle
 * bold and italic in place. Every other type swaps a settings panel into the fragment's
 * fl_container area.
 */
package com.sysalor.editor.fragment.template.text

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.editor.R
import com.sysalor.editor.adapter.text.TextFunAdapter
import com.sysalor.editor.bean.TextFunBean
import com.sysalor.editor.fragment.template.text.children.TTBlendFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer
import com.chad.library.adapter.base.listener.OnItemClickListener

class TemplateTextFunItemClickListener(
        private val fragment: TemplateTextFragment,
        val adapter: TextFunAdapter
) : OnItemClickListener {
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View,
                   position: Int) {
        // The adapter passed to the constructor is read, not the one passed in, so it must be the
        // list that was tapped.
        val item = adapter.getItem(position) as TextFunBean
        // Fun type 2 is the text color
        if (item.funType != 2) {
            // This runs before the editorView null check, so the picker closes even when the
            // method returns early.
            fragment.templateTextActivity?.hideColorPicker()
        }
        val editorView = fragment.editorView ?: return
        // Both modes drop back to DEFAULT on every tap, so only the branch below can set a new
        // mode. Types 5, 6 and 7 leave the layer in DEFAULT.
        editorView.currFun = EditorView.Fun.DEFAULT
        fragment.textLayer?.currFun = TextLayer.Fun.DEFAULT
        // The color item keeps its highlight state here because its branch toggles selection
        // itself.
        if (item.funType != 2) {
            adapter.resetSelect()
        }
        when (item.funType) {
            1 -> {
                TemplateTextEditFragment.newInstance(true).show(fragment.childFragmentManager, "TextTemplateEditFragment")
            }
            2 -> {
                // A second tap on the already selected color item clears the selection, so the
                // item works as an on/off switch.
                if ((adapter.getItem(position) as TextFunBean).isSelect) {
                    adapter.resetSelect()
                } else {
                    adapter.singleSelect(position, fragment.binding?.recyclerView)
                }
                // The listener is set again on every tap, so picker changes go to a
                // TemplateTextColorListener bound to this fragment and adapter.
                fragment.templateTextActivity?.run {
                    colorPickerFragment
                            ?.onColorChangedListener =
                                    TemplateTextColorListener(
                                            fragment,
                                            adapter
                                    )
                }
                // This toggles the picker, and the seek bar is visible only while the picker is
                // hidden. The picker opens with the current layer's text color, which is null when
                // there is no layer.
                if (fragment.templateTextActivity?.colorPickerShowing == true) {
                    fragment.templateTextActivity?.hideColorPicker()
                    fragment.templateTextActivity?.seekBar?.visibility = View.VISIBLE
                } else {
                    val textLayer = fragment.textLayer
                    fragment.templateTextActivity?.showColorPicker(textLayer?.textColor)
                    fragment.templateTextActivity?.seekBar?.visibility = View.GONE
                }
            }
            9 -> {
                // For example, if isBold is false, the item becomes true and the layer gets
                // setBold(true). The list is redrawn so the item shows its new state.
                val bold = !item.isBold
                item.isBold = bold
                adapter.notifyDataSetChanged()
                fragment.textLayer?.setBold(bold)
                fragment.editorView?.refresh()
            }
            10 -> {
                val italic = !item.isItalic
                item.isItalic = italic
                adapter.notifyDataSetChanged()
                fragment.textLayer?.setItalic(italic)
                fragment.editorView?.refresh()
            }
            // Each panel branch follows the same steps. It sets the layer mode, refreshes the
            // panel, replaces the contents of fl_container and makes the container visible. Only
            // this branch keeps the seek bar visible.
            11 -> {
                fragment.textLayer?.currFun = TextLayer.Fun.TEXT_BG_COLOR
                fragment.editorView?.refresh()
                fragment.templateTextActivity?.seekBar?.visibility = View.VISIBLE
                val overlayColorFragment = fragment.bgColorFragment
                overlayColorFragment?.refresh()
                val supportFragmentManager = fragment.childFragmentManager
                val beginTransaction = supportFragmentManager.beginTransaction()
                // bgColorFragment must be non-null here, because the !! throws otherwise.
                // commitAllowingStateLoss lets the swap go through even after the fragment state
                // has been saved.
                beginTransaction.replace(R.id.fl_container, overlayColorFragment!!)
                beginTransaction.commitAllowingStateLoss()
                fragment.binding?.flContainer?.visibility = View.VISIBLE
            }
            8 -> {
                fragment.textLayer?.currFun = TextLayer.Fun.TEXT_UNDERLINE
                fragment.editorView?.refresh()
                fragment.templateTextActivity?.seekBar?.visibility = View.GONE
                val underLineFragment = fragment.underLineFragment
                underLineFragment?.refresh()
                val supportFragmentManager = fragment.childFragmentManager
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.fl_container, underLineFragment!!)
                beginTransaction.commitAllowingStateLoss()
                fragment.binding?.flContainer?.visibility = View.VISIBLE
            }
            4 -> {
                fragment.textLayer?.currFun = TextLayer.Fun.TEXT_SHADOW
                fragment.templateTextActivity?.seekBar?.visibility = View.GONE
                val shadowFragment = fragment.shadowFragment
                shadowFragment?.refresh()
                val supportFragmentManager = fragment.childFragmentManager
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.fl_container, shadowFragment!!)
                beginTransaction.commitAllowingStateLoss()
                fragment.binding?.flContainer?.visibility = View.VISIBLE
            }
            3 -> {
                fragment.textLayer?.currFun = TextLayer.Fun.TEXT_STROKE
                fragment.templateTextActivity?.seekBar?.visibility = View.GONE
                val strokeFragment = fragment.strokeFragment
                strokeFragment?.refresh()
                val supportFragmentManager = fragment.childFragmentManager
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.fl_container, strokeFragment!!)
                beginTransaction.commitAllowingStateLoss()
                fragment.binding?.flContainer?.visibility = View.VISIBLE
            }
            7 -> {
                fragment.templateTextActivity?.seekBar?.visibility = View.GONE
                val convertFragment = fragment.convertFragment
                convertFragment?.refresh()
                val supportFragmentManager = fragment.childFragmentManager
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.fl_container, convertFragment!!)
                beginTransaction.commitAllowingStateLoss()
                fragment.binding?.flContainer?.visibility = View.VISIBLE
            }
            5 -> {
                fragment.templateTextActivity?.seekBar?.visibility = View.GONE
                val spacingFragment = fragment.spacingFragment
                spacingFragment?.refresh()
                val supportFragmentManager = fragment.childFragmentManager
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.fl_container, spacingFragment!!)
                beginTransaction.commitAllowingStateLoss()
                fragment.binding?.flContainer?.visibility = View.VISIBLE
            }
            6 -> {
                fragment.templateTextActivity?.seekBar?.visibility = View.GONE
                val supportFragmentManager = fragment.childFragmentManager
                val beginTransaction = supportFragmentManager.beginTransaction()
                // A fresh TTBlendFragment is built on each tap, so the blend panel has no refresh
                // step and holds no earlier state.
                beginTransaction.replace(R.id.fl_container, TTBlendFragment())
                beginTransaction.commitAllowingStateLoss()
                fragment.binding?.flContainer?.visibility = View.VISIBLE
            }
        }
    }
}
