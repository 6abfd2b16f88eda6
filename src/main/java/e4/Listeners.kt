package e4

import androidx.recyclerview.widget.GridLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * Short names of the adapter listeners: each one's own method, called by the adapter library
 * through the library interface it extends.
 */

/** Span of an item in a grid. */
interface a_2 : GridSpanSizeLookup {
    fun b(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int

    override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int =
        b(gridLayoutManager, viewType, position)
}

/** Long click on a child view of an item; the click is always consumed. */
interface b_2 : OnItemChildLongClickListener {
    fun a(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        a(adapter, view, position)
        return true
    }
}

/** Click on a child view of an item. */
interface c_2 : OnItemChildClickListener {
    fun c(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        c(adapter, view, position)
}

/** Click on an item. */
interface d_2 : OnItemClickListener {
    fun d(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) =
        d(adapter, view, position)
}

/** The list reached its end and asks for more. */
interface f_2 : OnLoadMoreListener {
    fun a()

    override fun onLoadMore() = a()
}
