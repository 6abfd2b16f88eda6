/*
 * Handles item clicks in the two lists of the text color tab: branch 0 serves the gradient list
 * and any other branch serves the solid color list. Picking a gradient clears the solid color
 * selection and sets the text color to 0. It then posts false to selectStyleLiveData and launches
 * applyGradientSelection for the tapped GradientColorBean. Picking a solid color first calls
 * clearGradientSelection, then applies the bean's color and marks that position selected.
 */
package com.sysalor.editor.fragment.texteditor

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.editor.bean.ColorBean
import com.sysalor.editor.bean.textcolor.GradientColorBean
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnItemClickListener

class TextTabColorItemClickListener(private val fragment: TextTabColorFragment, private val branch: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (branch) {
            0 -> {
                with(fragment) {
                    colorRecyclerView?.let {
                        colorAdapter?.unSelectAll(it)
                    }
                    textProxy?.setTextColor(0)
                    // The false value is set before the gradient is applied, so observers of this
                    // LiveData run first.
                    textEditViewModelLazy.value.selectStyleLiveData.value = false
                    // The coroutine runs on the fragment's lifecycleScope, so it is cancelled when
                    // that scope ends; a null adapter or item skips it.
                    gradientAdapter?.let { gradientAdapter ->
                        (gradientAdapter.getItem(position) as GradientColorBean?)?.let { bean ->
                            lifecycleScope.launch { applyGradientSelection(bean, position) }
                        }
                    }
                }
            }
            else -> {
                with(fragment) {
                    clearGradientSelection()
                    colorAdapter?.let { adapter ->
                        (adapter.getItem(position) as ColorBean?)?.let { bean ->
                            textProxy?.setTextColor(bean.color)
                            // Selection is marked only when the item at position is non-null, and
                            // only after its color is applied.
                            adapter.select(colorRecyclerView, position)
                        }
                    }
                }
            }
        }
    }
}
