package e4

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener

/**
 * Long click on a child view of an item; the click is always consumed. Its own method is called
 * by the adapter library through the library interface it extends.
 */
interface ItemChildLongPressListener : OnItemChildLongClickListener {
    fun onItemChildLongPress(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        onItemChildLongPress(adapter, view, position)
        return true
    }
}
