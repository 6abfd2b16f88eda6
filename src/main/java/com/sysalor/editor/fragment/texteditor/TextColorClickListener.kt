/*
 * Handles taps on a color swatch in one of four text-style tabs. The tab index given at
 * construction picks the tab: 0 is outline, 1 is shadow, 2 is strikethrough and any other value is
 * underline. The fragment passed in is cast to that tab's fragment type, and the handler then
 * drives its color adapter, recycler and text proxy. Each tab toggles the same way. Tapping the
 * swatch that is already selected clears its flag, resets the effect on the proxy and refreshes
 * that row. Tapping any other swatch applies its color and moves the adapter's selection to it.
 */
package com.sysalor.editor.fragment.texteditor

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * The fragment must be the subtype that matches the tab index, or the cast in onItemClick throws
 * ClassCastException.
 */
class TextColorClickListener(
    private val mTextFragment: BaseTextFragment,
    private val mTabIndex: Int
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (mTabIndex) {
            0 -> {
                (mTextFragment as TextTabOutlineFragment).apply {
                    // A null item ends the tap with no change. The style flag is set to false on
                    // each tap that has an item, but only in the outline and shadow tabs.
                    val item = colorAdapter?.getItem(position) ?: return
                    textEditViewModel.selectStyleLiveData.value = false
                    // Tapping the selected color again removes the outline
                    if (colorAdapter?.data?.get(position)?.isSelected == true) {
                        colorAdapter?.data?.get(position)?.isSelected = false
                        // Clearing sets both a zero color and a zero width, and the size seek bar
                        // is put back to 0 so it agrees with them.
                        textProxy?.setTextStrokeColor(0)
                        textProxy?.setTextStrokeWidth(0F)
                        sizeSeekBar?.setProgress(0f)
                        colorAdapter?.notifyItemChanged(position)
                    } else {
                        // Give the outline a visible width if it has none yet
                        if ((textProxy?.textStrokeWidth ?: 0f) * 5f == 0f) {
                            sizeSeekBar?.setProgress(30f)
                        }
                        textProxy?.setTextStrokeColor(item.color)
                        colorAdapter?.select(colorRecycler, position)
                    }
                }
            }
            1 -> {
                (mTextFragment as TextTabShadowFragment).apply {
                    val item = colorAdapter?.getItem(position) ?: return
                    textEditViewModel.selectStyleLiveData.value = false
                    // The shadow is switched on before the branch. On a deselect the next lines
                    // switch it off again, so the final state follows the branch.
                    textProxy?.setTextShadowState(true)
                    // Tapping the selected color again removes the shadow
                    if (colorAdapter?.data?.get(position)?.isSelected == true) {
                        colorAdapter?.data?.get(position)?.isSelected = false
                        textProxy?.setTextShadowState(false)
                        textProxy?.setTextShadowColor(0)
                        colorAdapter?.notifyItemChanged(position)
                    } else {
                        textProxy?.setTextShadowColor(item.color)
                        colorAdapter?.select(colorRecyclerView, position)
                    }
                }
            }
            2 -> {
                (mTextFragment as TextTabStrikethroughFragment).apply {
                    // The strikethrough tab leaves the style flag untouched.
                    val item = colorAdapter?.getItem(position) ?: return
                    // Tapping the selected color again removes the strikethrough
                    if (colorAdapter?.data?.get(position)?.isSelected == true) {
                        colorAdapter?.data?.get(position)?.isSelected = false
                        textProxy?.setTextDeleteLineColor(0)
                        textProxy?.setTextDeleteLineState(false)
                        colorAdapter?.notifyItemChanged(position)
                    } else {
                        textProxy?.setTextDeleteLineState(true)
                        textProxy?.setTextDeleteLineColor(item.color)
                        colorAdapter?.select(colorRecyclerView, position)
                    }
                }
            }
            else -> {
                (mTextFragment as TextTabUnderlineFragment).apply {
                    // Tapping the selected color again removes the underline
                    if (colorAdapter?.data?.get(position)?.isSelected == true) {
                        colorAdapter?.data?.get(position)?.isSelected = false
                        textProxy?.setTextUnderLineColor(0)
                        textProxy?.setTextUnderLineState(false)
                        colorAdapter?.notifyItemChanged(position)
                    } else {
                        // Unlike the other tabs, this one fetches the item only when selecting, so
                        // a deselect still works when getItem returns null.
                        val item = colorAdapter?.getItem(position) ?: return
                        textProxy?.setTextUnderLineState(true)
                        textProxy?.setTextUnderLineColor(item.color)
                        colorAdapter?.select(colorRecycler, position)
                    }
                }
            }
        }
    }
}
