/*
 * Applies a finished request to the shape adapter, with type choosing the action: 0 redraws the
 * single row at position, and any other type treats the value as a page of items.
 */
package com.sysalor.editor.fragment.shape

import com.sysalor.editor.bean.MaterialDataItemBean
import io.reactivex.functions.Consumer

class ShapeListDataConsumer(
    private val fragment: EditorShapeFragment,
    private val position: Int,
    private val type: Int
) : Consumer<Any> {
    override fun accept(o: Any) {
        when (this.type) {
            0 -> {
                fragment.shapeAdapter?.notifyItemChanged(position)
            }

            else -> {
                // Here position holds the page that was requested
                val data = o as MutableList<*>?
                if (data?.isNotEmpty() == true) {
                    // Page 1 replaces the whole list and later pages append, so with pageNo 3 a
                    // page of five items is added after the existing rows and pageNo becomes 4.
                    if (position == 1) {
                        fragment.shapeAdapter?.setNewInstance(data as MutableList<MaterialDataItemBean>)
                    } else {
                        fragment.shapeAdapter?.addData(data as MutableList<MaterialDataItemBean>)
                    }
                    fragment.pageNo = fragment.pageNo + 1
                    fragment.shapeAdapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    // A null or empty page marks the list as finished, so load-more stops asking.
                    fragment.shapeAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }
        }
    }

}
