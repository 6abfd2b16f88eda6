/*
 * Drives long-press dragging in the sticker gallery list and reports where the dragged item sits
 * on screen. The first row cannot move, the others drag in any direction, and swiping is off. When
 * a drag begins, the listener gets DRAG_START with the adapter position and the item view is
 * tagged. When the helper clears the selection, the listener gets DRAG_END with that same
 * position. While drawing, the item's screen point is stored and pushed to onMovePointListener,
 * and location() returns the last point until resetLocation() zeros it.
 */
package com.sysalor.editor.adapter.sticker

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.editor.R
import app.debug.RetouchRegistry

class StickerGalleryTouchHelper : ItemTouchHelper.Callback() {

    private var touchX = 0f
    private var touchY = 0f

    /**
     * Position captured at drag start and kept so DRAG_END can report it; -1 means no drag or no
     * holder.
     */
    private var selectedPosition: Int = -1

    var onDragListener: ((Int, Int) -> Unit)? = null
    var onMovePointListener: (Float, Float) -> Unit = { x, y ->

    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return if (viewHolder.layoutPosition == 0) {
            makeMovementFlags(0, 0)
        } else {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        RetouchRegistry.instance.log("onMove")

        // Accepts every target; the only action here is a log line.
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {//为选中状态时
            selectedPosition = viewHolder?.adapterPosition ?: -1
            onDragListener?.invoke(DRAG_START, selectedPosition)

            viewHolder?.itemView?.setTag(R.id.e_recycler_view_adapter_support_drag, true)
        } else { //为拖动完成状态时
            // ItemTouchHelper calls this with a null holder when a drag ends, which is the only
            // place that fires DRAG_END and clears the saved position.
            if (viewHolder == null) {
                onDragListener?.invoke(DRAG_END, selectedPosition)
                selectedPosition = -1
            }
        }
    }

    override fun onChildDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val IntArray = intArrayOf(0, 0) //保存控件的坐标

        viewHolder?.itemView?.getLocationOnScreen(IntArray) //将控件坐标存到数组中

        // Screen x of the item's left edge and y of its vertical centre: an item whose top is at y
        // 400 with height 120 gives centerY 460.
        val centerY =
            IntArray[1].toFloat() + (viewHolder?.takeIf { viewHolder.itemView != null }
                ?.let { viewHolder.itemView.height / 2f })!!

        RetouchRegistry.instance.log("centerY:$centerY")

        val location =
            IntArray[0].toFloat() to centerY

        touchX = location.first
        touchY = location.second

        onMovePointListener(touchX, touchY)
    }

    fun location(): Pair<Float, Float> {
        return touchX to touchY
    }

    fun resetLocation() {
        touchX = 0f
        touchY = 0f
    }

    companion object {
        val DRAG_START = 0
        val DRAG_END = 1
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
    }
}
