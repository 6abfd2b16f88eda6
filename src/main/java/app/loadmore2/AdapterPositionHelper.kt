package app.loadmore2

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.k0_2
import app.adapter.drag.ItemDragCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.editor.fragment.InitAdapterListener

class AdapterPositionHelper(
    val adapter: BaseQuickAdapter<*, *>
) {
    var listener: InitAdapterListener? = null
    val config = ItemDragCallback()
    var loadMoreEnabledFlag = false
    val touchHelper: k0_2

    init {
        // The drag callback reports back to this helper
        config.moveFlags = 15
        config.dragModule = this
        this.touchHelper = k0_2(config)
    }

    /**
     * True only for indexes inside adapter.data; header rows are not counted.
     */
    fun isValidPosition(position: Int): Boolean =
        position >= 0 && position < adapter.data.size

    /**
     * Subtracts header rows, e.g. adapter position 3 with 1 header gives data index 2. A header or
     * unbound holder gives a negative value, which isValidPosition rejects.
     */
    fun toDataPosition(holder: RecyclerView.ViewHolder): Int =
        holder.adapterPosition - adapter.headerLayoutCount
}
