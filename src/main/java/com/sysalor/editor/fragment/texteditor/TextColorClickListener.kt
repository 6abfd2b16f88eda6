package com.sysalor.editor.fragment.texteditor

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Routes a color tap to the tab chosen by mTabIndex: 0 outline, 1 shadow, 2 strikethrough,
 * anything else underline. mTextFragment is cast to that tab's fragment type, so a mismatched pair
 * throws ClassCastException on the first tap.
 */
class TextColorClickListener(
    private val mTextFragment: BaseTextFragment,
    private val mTabIndex: Int
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mTabIndex) {
            0 -> {
                (mTextFragment as TextTabOutlineFragment).apply {
                    // getItem yields null for a position outside the data, so the tap ends here
                    // before any text state changes.
                    val item = colorAdapter?.getItem(position) ?: return
                    textEditViewModel.selectStyleLiveData.value = false
                    // Tapping the selected color again removes the outline
                    if (colorAdapter?.data?.get(position)?.isSelected == true) {
                        colorAdapter?.data?.get(position)?.isSelected = false
                        // Color and width are both zeroed, so no outline stays behind from a
                        // leftover width.
                        textProxy?.textStrokeColor = 0
                        textProxy?.textStrokeWidth = 0F
                        // Puts the size slider back to 0 to match the zero width.
                        sizeSeekBar?.setProgress(0f)
                        colorAdapter?.notifyItemChanged(position)
                    } else {
                        // Give the outline a visible width if it has none yet
                        if ((textProxy?.textStrokeWidth ?: 0f) * 5f == 0f) {
                            sizeSeekBar?.setProgress(30f)
                        }
                        textProxy?.textStrokeColor = item.color
                        colorAdapter?.select(colorRecycler, position)
                    }
                }
            }
            // Shadow is switched on before the branch, and the deselect branch below turns it off
            // again.
            1 -> {
                (mTextFragment as TextTabShadowFragment).apply {
                    val item = colorAdapter?.getItem(position) ?: return
                    textEditViewModel.selectStyleLiveData.value = false
                    textProxy?.textShadowState = true
                    // Tapping the selected color again removes the shadow
                    if (colorAdapter?.data?.get(position)?.isSelected == true) {
                        colorAdapter?.data?.get(position)?.isSelected = false
                        textProxy?.textShadowState = false
                        textProxy?.textShadowColor = 0
                        // Only this row is redrawn, since no other item's selection changed.
                        colorAdapter?.notifyItemChanged(position)
                    } else {
                        textProxy?.textShadowColor = item.color
                        colorAdapter?.select(colorPreview, position)
                    }
                }
            }
            2 -> {
                (mTextFragment as TextTabStrikethroughFragment).apply {
                    val item = colorAdapter?.getItem(position) ?: return
                    // Tapping the selected color again removes the strikethrough
                    if (colorAdapter?.data?.get(position)?.isSelected == true) {
                        colorAdapter?.data?.get(position)?.isSelected = false
                        textProxy?.textDeleteLineColor = 0
                        textProxy?.textDeleteLineState = false
                        colorAdapter?.notifyItemChanged(position)
                    } else {
                        textProxy?.textDeleteLineState = true
                        textProxy?.textDeleteLineColor = item.color
                        colorAdapter?.select(colorRecyclerView, position)
                    }
                }
            }
            else -> {
                (mTextFragment as TextTabUnderlineFragment).apply {
                    // Tapping the selected color again removes the underline
                    if (colorAdapter?.data?.get(position)?.isSelected == true) {
                        colorAdapter?.data?.get(position)?.isSelected = false
                        textProxy?.textUnderLineColor = 0
                        textProxy?.textUnderLineState = false
                        colorAdapter?.notifyItemChanged(position)
                    } else {
                        // The item is looked up only when selecting, so deselecting does not
                        // depend on getItem.
                        val item = colorAdapter?.getItem(position) ?: return
                        textProxy?.textUnderLineState = true
                        textProxy?.textUnderLineColor = item.color
                        colorAdapter?.select(colorRecycler, position)
                    }
                }
            }
        }
    }
}
