/*
 * Receives ruler value changes and list item clicks for the crop screens. A ruler change stores
 * the value for the current perspective mode and pushes it to the gesture view. An item click
 * applies a ratio on a CropFragment (case 0) or a CropRatioFragment (any case other than 0 and 1),
 * or forwards the item type of a CropFunItemFragment (case 1). The fragment is cast per branch, so
 * caseIndex and the fragment type must agree.
 */
package com.sysalor.editor.fragment.crop

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.editor.bean.CropRatioBean
import com.sysalor.editor.bean.FunItemBean
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.crop.RuleView
import app.debug.RetouchRegistry as Logger
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Item click and ruler listener shared by the crop fragments; [caseIndex] selects which fragment it serves.
 */
class CropEventListener(val fragment: BaseFragment,  val caseIndex: Int) : OnItemClickListener,
    RuleView.OnValueChangedListener {
    /**
     * The ruler callback always treats fragment as a CropPerspectiveItemFragment, whatever
     * caseIndex is.
     */
    override fun onValueChanged(value: Float, isUser: Boolean) {
        (fragment as CropPerspectiveItemFragment).run {
            Logger.instance.log("fromUser:" + isUser)
            // The stored value stays in ruler units, and the view and label get ten times that
            // value. For example, a ruler value of 1.5 is stored as 1.5, while the view receives
            // 15.0 and the label reads "15.0°".
            val displayValue = value * 10.0f
            when (selectedMode.value) {
                modePerspectiveX -> {
                    x = value
                    // The gesture view is updated only for user changes, so a programmatic ruler
                    // update records the value without moving the view.
                    if (isUser) {
                        gestureView?.perspectiveX = displayValue
                    }
                }
                modePerspectiveY -> {
                    y = value
                    if (isUser) {
                        gestureView?.perspectiveY = displayValue
                    }
                }
                modeRotate -> {
                    rotate = value
                    if (isUser) {
                        gestureView?.setRotate(displayValue)
                    }
                }
                else -> {}
            }
            // The label is updated even when no mode matches.
            binding?.tvDegree?.text = "$displayValue°"
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(caseIndex){
            0->{
                (fragment as CropFragment).run {
                    val bean: CropRatioBean? = ratioAdapter?.getItem(position)
                    // An item of type 11 is ignored before anything changes, including the
                    // max-size reset.
                    if (bean?.itemType == 11) {
                        return
                    }
                    editorCrop?.clearMaxSize()
                    // A null item still clears the max size before returning.
                    if (bean == null) {
                        return
                    }
                    // Any cropType other than 0 or 1 leaves the aspect ratio and selection
                    // unchanged.
                    when (bean.cropType) {
                        0 -> {
                            editorCrop?.resetAspectRatio()
                            ratioAdapter?.singleSelect(position, binding?.rvRatios)
                        }
                        1 -> {
                            editorCrop?.setCropAspectRatio(bean.getAspectRatio(bean.isSelect), 4)
                            ratioAdapter?.singleSelect(position, binding?.rvRatios)
                        }
                    }
                }
            }
            1->{
                (fragment as CropFunItemFragment).run {
                    // The item is cast to FunItemBean, so this adapter must hold only that type.
                    val bean = adapter.getItem(position) as FunItemBean
                    funItemClickListener(bean.itemType)
                }
            }
            else->{
                (fragment as CropRatioFragment).run {
                    val bean: CropRatioBean? = cropRatioAdapter?.getItem(position)
                    if (bean?.itemType == 11) {
                        return
                    }
                    editorCrop?.clearMaxSize()
                    if (bean == null) {
                        return
                    }
                    when (bean.cropType) {
                        0 -> {
                            editorCrop?.resetAspectRatio()
                            cropRatioAdapter?.singleSelect(position, binding?.cropRatioRecyclerView)
                        }
                        1 -> {
                            editorCrop?.setCropAspectRatio(bean.getAspectRatio(bean.isSelect), 4)
                            cropRatioAdapter?.singleSelect(position, binding?.cropRatioRecyclerView)
                        }
                    }
                }
            }
        }
    }
}
