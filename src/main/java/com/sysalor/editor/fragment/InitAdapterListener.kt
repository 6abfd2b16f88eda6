/*
 * Saves the strip's new order after a drag. onItemDragEnd collects each item's itemType in list
 * order, hands the list to the view model, and then redraws the whole list.
 */
package com.sysalor.editor.fragment

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.sysalor.editor.bean.FunItemBean

class InitAdapterListener(val fragment: EditorHomeFragment) : OnItemDragListener {
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
    }

    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        val ids = fragment.funAdapter?.data?.map {
            (it as FunItemBean).itemType
        } ?: ArrayList<Int>()
        when {
            // An empty or missing list saves nothing, for example when the adapter is gone.
            ids.isNotEmpty() -> {
                fragment.mainViewModel.saveOrderIds(ids.toMutableList())
            }
        }
        fragment.funAdapter?.notifyDataSetChanged()
    }

}
