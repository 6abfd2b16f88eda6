/*
 * Builds drag-and-swipe support for a BaseQuickAdapter. A DragAndSwipeCallback is wrapped in an
 * ItemTouchHelper that is created once in init. The class also checks positions against the
 * adapter's data list and turns holder positions into data indices.
 */
package app.loadmore2

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.editor.fragment.InitAdapterListener

class AdapterPositionHelper(
    val adapter: BaseQuickAdapter<*, *>
) : BaseDraggableModule(adapter) {
    var listener: InitAdapterListener? = null
    val config = DragAndSwipeCallback(this)
    var loadMoreEnabledFlag = false
    val touchHelper: ItemTouchHelper

    init {
        // The drag callback reports back to this helper
        config.setDragMoveFlags(15)
        this.touchHelper = ItemTouchHelper(config)
    }

    fun isValidPosition(position: Int): Boolean =
        position >= 0 && position < adapter.data.size

    /**
     * Subtracts the header rows, so with 2 headers, adapter position 5 maps to data index 3. A
     * header row gives a negative result.
     */
    fun toDataPosition(holder: RecyclerView.ViewHolder): Int =
        holder.adapterPosition - adapter.headerLayoutCount
}
