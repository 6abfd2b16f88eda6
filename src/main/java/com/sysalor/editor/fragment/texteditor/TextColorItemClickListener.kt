/*
 * Handles taps in the text color screen. Kind 0 applies the tapped preset's color, gradient,
 * outline and shadow to the text through the fragment's text proxy, then updates the view model so
 * the controls match. Any other kind only moves the color view pager to the tapped position.
 */
package com.sysalor.editor.fragment.texteditor

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sysalor.editor.bean.textcolor.TextColorBean

class TextColorItemClickListener(
    val fragment: TextColorFragment,
    val kind: Int,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with(fragment) {
            when (kind) {
                0 -> {
                    // Returns early when there is no adapter or the item is null, so neither the
                    // text nor the view model changes.
                    val textColorBean = listAdapter?.getItem(position) as TextColorBean? ?: return
                    listAdapter?.select(colorRecyclerView, position)
                    // The list position itself is stored as the style index before the individual
                    // attributes are applied.
                    textProxy?.setTextStyleIndex(position)
                    val textColor = textColorBean.textColor
                    val gradientTextColor = textColorBean.textGradientColor
                    val strokeColor = textColorBean.outlineColor
                    val strokeWidth = textColorBean.outlineSize
                    val shadowColor = textColorBean.shadowColor
                    val shadowX = textColorBean.shadowX
                    val shadowY = textColorBean.shadowY
                    val shadowAlpha = textColorBean.opacity.toFloat()

                    textProxy?.setTextColor(textColor)
                    textProxy?.setGradientTextColor(gradientTextColor)
                    textProxy?.setTextStrokeColor(strokeColor)
                    textProxy?.setTextStrokeWidth(strokeWidth)
                    textProxy?.setTextShadowColor(shadowColor)
                    textProxy?.setTextShadowX(shadowX)
                    textProxy?.setTextShadowY(shadowY)
                    // The preset's opacity, converted to Float, is what goes to the shadow radius.
                    textProxy?.setTextShadowRadius(shadowAlpha)

                    // The proxy is written first, then the LiveData. Every select flag is set to
                    // false, so observers show no separate gradient, stroke, line, shadow,
                    // background, shader or image pick over the preset.
                    textEditViewModel.outlineSizeLiveData.value = textColorBean.outlineSize
                    textEditViewModel.selectGradientColorLiveData.value = false
                    textEditViewModel.selectStrokeColorLiveData.value = false
                    textEditViewModel.selectDeleteLineColorLiveData.value = false
                    textEditViewModel.selectUnderLineColorLiveData.value = false
                    textEditViewModel.selectShadowColorLiveData.value = false
                    textEditViewModel.selectBgColorLiveData.value = false
                    textEditViewModel.selectShaderBitmapLiveData.value = false
                    textEditViewModel.selectImageBitmapLiveData.value = false
                }
                else -> colorViewPager?.currentItem = position
            }
        }
    }
}
