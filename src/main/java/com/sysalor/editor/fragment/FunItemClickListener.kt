/*
 * Handles taps in two editing menus, sticker and text, with one click listener; the `type` value
 * picks which menu and how the two constructor objects are cast. Each tap reads the tapped menu
 * item and hides the color picker unless the item is the color entry. It then resets the editor
 * view's and layer's `currFun` back to DEFAULT and branches on the item's number. A branch either
 * opens a dialog, swaps a panel fragment into `fl_container`, toggles a style flag, or transforms
 * the sticker. The state it touches lives on the host fragment and its activity: mode fields, a
 * selected child fragment, and the visibility of shared buttons and the seek bar.
 */
package com.sysalor.editor.fragment

import android.view.View
import androidx.fragment.app.FragmentTransaction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.activity.TemplateTextActivityObj
import com.sysalor.editor.adapter.sticker.StickerFunAdapter
import com.sysalor.editor.adapter.text.TextFunAdapter
import com.sysalor.editor.fragment.sticker.EditorStickerDialogFragment
import com.sysalor.editor.fragment.textlayer.TextBlendFragment
import com.sysalor.editor.fragment.textlayer.TextEditFragment
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.StickerLayer
import com.sysalor.editor.view.editor.layer.TextLayer
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * `type` 0 means the sticker menu, where `data1` must be an EditorStickerFragment and `data2` a
 * StickerFunAdapter. Any other value means the text menu, where the order is swapped: `data1` is a
 * TextFunAdapter and `data2` an EditorTextFragment. A mismatch throws ClassCastException on the
 * first click.
 */
class FunItemClickListener(
    val type: Int,
    val data1 : Any,
    val data2: Any)
    : OnItemClickListener{
    /**
     * Menu items are looked up through the adapter passed in the constructor, not the `adapter`
     * parameter, so the two must be the same list.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (type ==0) {
            val sticf = data1 as EditorStickerFragment
            val stickerAdapter = data2 as StickerFunAdapter
            // Ignores taps while a gesture is in progress on the editor view. A null editor view
            // does not block the tap, because `null == true` is false.
            if (sticf.editorView?.touching == true) {
                return
            }
            val menuBean = stickerAdapter.getItem(position)
            if (menuBean.itemType != 2) { //其他操作收起颜色选择
                sticf.editorActivity?.hideColorPicker()
            }
            // Both modes reset before the `when`, so picking any other item exits perspective
            // mode. Only case 3 sets a non-default mode in this branch.
            sticf.editorView?.currFun = EditorView.Fun.DEFAULT
            sticf.stickerLayer?.currFun = StickerLayer.Fun.DEFAULT
            when (menuBean.itemType) {
                1 -> {
                    // 打开贴纸弹窗
                    stickerAdapter.unSelectAll()
                    val fragment = EditorStickerDialogFragment.newInstance()
                    // Each sticker picked in the dialog is forwarded to the activity along with a
                    // 0f argument.
                    fragment.addStickerListener { sticf.editorActivity?.addSticker(it, 0f) }
                    fragment.show(sticf.parentFragmentManager, "stickerDialog")
                }
                2 -> {
                    stickerAdapter.unSelectAll()
                    // The four child-toolbar buttons are hidden while the blend panel occupies the
                    // container.
                    sticf.editorActivity?.ivChildClose?.visibility = View.GONE
                    sticf.editorActivity?.ivChildBack?.visibility = View.GONE
                    sticf.editorActivity?.ivChildBack2?.visibility = View.GONE
                    sticf.editorActivity?.ivChildDone?.visibility = View.GONE
                    // The blend panel is recorded as current and refreshed before it is attached.
                    // The `!!` in the replace throws if `blendFragment` is null.
                    // commitAllowingStateLoss lets the commit go through even after the fragment's
                    // state was saved.
                    sticf.currentBlendFragment = sticf.blendFragment
                    sticf.blendFragment?.refresh()
                    val transaction: FragmentTransaction =
                        sticf.childFragmentManager.beginTransaction()
                    transaction.replace(R.id.fl_container, sticf.blendFragment!!)
                    transaction.commitAllowingStateLoss()
                    sticf.binding?.flContainer?.setVisibility(View.VISIBLE)
                }
                3 -> {
                    // Perspective is the only sticker item that stays highlighted; every other
                    // case clears the selection.
                    stickerAdapter.singleSelect(position,sticf.binding?.recyclerView)
                    sticf.editorActivity?.seekBar?.visibility = View.GONE
                    sticf.editorView?.currFun = EditorView.Fun.PERSPECTIVE //透视
                    sticf.stickerLayer?.currFun = StickerLayer.Fun.STICKER_PERSPECTIVE
                    // Location markers are hidden and the quadrilateral handles are shown, then
                    // the view is redrawn so the handles appear at once.
                    sticf.stickerLayer?.isShowLocation = false
                    sticf.stickerLayer?.isShowQuadrilateral = true
                    sticf.editorView?.refresh()
                }
                4 -> {
                    stickerAdapter.unSelectAll()
                    // Passes -1f for the first factor and 1f for the second; case 5 swaps them.
                    sticf.stickerLayer?.flip(-1f, 1f)
                }
                5 -> {
                    stickerAdapter.unSelectAll()
                    sticf.stickerLayer?.flip(1f, -1f)
                }
                6 -> {
                    stickerAdapter.unSelectAll()
                    sticf.stickerLayer?.rotate(90f)
                }
            }
        } else {
            // Note the swapped order compared with the sticker branch: adapter first, fragment
            // second.
            val adapter2 = data1 as TextFunAdapter
            val textf = data2 as EditorTextFragment
            val menuBean = adapter2.getItem(position)
            if (menuBean.funType != 2) { //其他操作收起颜色选择
                textf.editorActivity?.hideColorPicker()
            }
            // When the editor view is null, the only effect is hiding the color picker above;
            // modes and selection stay untouched.
            val editorView = textf.editorView ?: return
            editorView.currFun = EditorView.Fun.DEFAULT
            textf.textLayer?.currFun = TextLayer.Fun.DEFAULT
            // Every item except color clears the highlight, so the color item keeps its selected
            // state between taps. Case 2 relies on that state to toggle.
            if (menuBean.funType != 2) {
                adapter2.resetSelect()
            }
            when (menuBean.funType) {
                1 -> {
                    val editDialogFragment = TextEditFragment.newInstance(true)
                    editDialogFragment.show(
                        textf.childFragmentManager,
                        "TextEditDialog"
                    )
                }
                2 -> {
                    // 颜色选择：再次点击时收起
                    if (adapter2.getItem(position).isSelect) {
                        adapter2.resetSelect()
                    } else {
                        adapter2.singleSelect(position,textf.binding?.recyclerView)
                    }
                    // The listener is reassigned on each tap, so picker changes go to this text
                    // fragment and adapter even if the sticker menu used the picker before.
                    textf.editorActivity?.colorPickerFragment?.onColorChangedListener = TextColorCallback(textf, adapter2)
                    if (textf.editorActivity?.colorPickerShowing == true) {
                        textf.editorActivity?.hideColorPicker()
                        textf.editorActivity?.seekBar?.visibility = View.VISIBLE
                    } else {
                        // The picker opens with the layer's current text color; the seek bar is
                        // hidden while the picker shows and restored when it closes.
                        textf.editorActivity?.showColorPicker(textf.textLayer?.textColor)
                        textf.editorActivity?.seekBar?.visibility = View.GONE
                    }
                }
                // Cases 3 to 8 and 11 share one pattern. Set the layer mode if the panel has one,
                // hide the toolbar buttons and seek bar, and record the panel as
                // `currentChildFragment`. Then refresh it, replace it into `fl_container`, and
                // show the container. Each `!!` throws if that panel is null.
                3 -> {
                    textf.textLayer?.currFun = TextLayer.Fun.TEXT_STROKE
                    textf.editorActivity?.ivChildClose?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack2?.visibility = View.GONE
                    textf.editorActivity?.ivChildDone?.visibility = View.GONE
                    textf.editorActivity?.seekBar?.visibility = View.GONE
                    textf.currentChildFragment = textf.strokeFragment
                    textf.strokeFragment?.refresh()
                    val transaction: FragmentTransaction =
                        textf.childFragmentManager.beginTransaction()
                    transaction.replace(R.id.fl_container, textf.strokeFragment!!)
                    transaction.commitAllowingStateLoss()
                    textf.binding?.flContainer?.setVisibility(View.VISIBLE)
                }
                4 -> {
                    textf.textLayer?.currFun = TextLayer.Fun.TEXT_SHADOW
                    textf.editorActivity?.ivChildClose?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack2?.visibility = View.GONE
                    textf.editorActivity?.ivChildDone?.visibility = View.GONE
                    textf.editorActivity?.seekBar?.visibility = View.GONE
                    textf.currentChildFragment = textf.shadowFragment
                    textf.shadowFragment?.refresh()
                    val transaction: FragmentTransaction =
                        textf.childFragmentManager.beginTransaction()
                    transaction.replace(R.id.fl_container, textf.shadowFragment!!)
                    transaction.commitAllowingStateLoss()
                    textf.binding?.flContainer?.setVisibility(View.VISIBLE)
                }
                // Spacing, blend (6) and convert (7) leave the text layer mode at DEFAULT.
                5 -> {
                    textf.editorActivity?.ivChildClose?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack2?.visibility = View.GONE
                    textf.editorActivity?.ivChildDone?.visibility = View.GONE
                    textf.editorActivity?.seekBar?.visibility = View.GONE
                    textf.currentChildFragment = textf.spacingFragment
                    textf.spacingFragment?.refresh()
                    val transaction: FragmentTransaction =
                        textf.childFragmentManager.beginTransaction()
                    transaction.replace(R.id.fl_container, textf.spacingFragment!!)
                    transaction.commitAllowingStateLoss()
                    textf.binding?.flContainer?.setVisibility(View.VISIBLE)
                }
                6 -> {
                    textf.editorActivity?.ivChildClose?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack2?.visibility = View.GONE
                    textf.editorActivity?.ivChildDone?.visibility = View.GONE
                    textf.editorActivity?.seekBar?.visibility = View.GONE
                    textf.currentChildFragment = textf.blendFragment
                    textf.blendFragment?.refresh()
                    val transaction: FragmentTransaction =
                        textf.childFragmentManager.beginTransaction()
                    transaction.replace(R.id.fl_container, textf.blendFragment!!)
                    transaction.commitAllowingStateLoss()
                    textf.binding?.flContainer?.setVisibility(View.VISIBLE)
                }
                7 -> {
                    textf.editorActivity?.ivChildClose?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack2?.visibility = View.GONE
                    textf.editorActivity?.ivChildDone?.visibility = View.GONE
                    textf.editorActivity?.seekBar?.visibility = View.GONE
                    textf.currentChildFragment = textf.convertFragment
                    textf.convertFragment?.refresh()
                    val transaction: FragmentTransaction =
                        textf.childFragmentManager.beginTransaction()
                    transaction.replace(R.id.fl_container, textf.convertFragment!!)
                    transaction.commitAllowingStateLoss()
                    textf.binding?.flContainer?.setVisibility(View.VISIBLE)
                }
                8 -> {
                    textf.textLayer?.currFun = TextLayer.Fun.TEXT_UNDERLINE
                    // Underline redraws the editor right after the mode change, before its panel
                    // is attached.
                    textf.editorView?.refresh()
                    textf.editorActivity?.ivChildClose?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack2?.visibility = View.GONE
                    textf.editorActivity?.ivChildDone?.visibility = View.GONE
                    textf.editorActivity?.seekBar?.visibility = View.GONE
                    textf.currentChildFragment = textf.underLineFragment
                    textf.underLineFragment?.refresh()
                    val transaction: FragmentTransaction =
                        textf.childFragmentManager.beginTransaction()
                    transaction.replace(R.id.fl_container, textf.underLineFragment!!)
                    transaction.commitAllowingStateLoss()
                    textf.binding?.flContainer?.setVisibility(View.VISIBLE)
                }
                9 -> {
                    // The bold flag is stored on the menu item and copied to the layer. The layer
                    // takes the menu's toggled value, not the negation of its own.
                    // notifyDataSetChanged rebinds the whole list so the item shows its new state.
                    menuBean.isBold = !menuBean.isBold
                    adapter2.notifyDataSetChanged()
                    textf.textLayer?.isBold = menuBean.isBold
                    textf.editorView?.refresh()
                }
                10 -> {
                    menuBean.isItalic = !menuBean.isItalic
                    adapter2.notifyDataSetChanged()
                    textf.textLayer?.isItalic = menuBean.isItalic
                    textf.editorView?.refresh()
                }
                11 -> {
                    textf.textLayer?.currFun = TextLayer.Fun.TEXT_BG_COLOR
                    textf.editorView?.refresh()
                    textf.editorActivity?.ivChildClose?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack?.visibility = View.GONE
                    textf.editorActivity?.ivChildBack2?.visibility = View.GONE
                    textf.editorActivity?.ivChildDone?.visibility = View.GONE
                    // Unlike the other panels, the background-color panel keeps the seek bar
                    // visible.
                    textf.editorActivity?.seekBar?.visibility = View.VISIBLE
                    textf.currentChildFragment = textf.bgColorFragment
                    textf.bgColorFragment?.refresh()
                    val transaction: FragmentTransaction =
                        textf.childFragmentManager.beginTransaction()
                    transaction.replace(R.id.fl_container, textf.bgColorFragment!!)
                    transaction.commitAllowingStateLoss()
                    textf.binding?.flContainer?.setVisibility(View.VISIBLE)
                }
                12 -> {
                    ToastUtil.longBottom(R.string.a202)
                    // The template screen is started from the text fragment with 9991, so its
                    // result is delivered to that fragment.
                    TemplateTextActivityObj.startActivityForResult(
                        textf,
                        9991
                    )
                }
                13 -> {
                    // 切换竖排文字
                    menuBean.isStyle = !menuBean.isStyle
                    adapter2.notifyDataSetChanged()
                    textf.textLayer?.setVertical(menuBean.isStyle)
                    textf.editorView?.refresh()
                }
            }
        }
    }
}
