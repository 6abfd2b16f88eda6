/*
 * Serves two callbacks from one object, and each casts the stored fragment to the subtype it
 * needs. A brush touch uses MelnoTroFragment: the size preview, if shown, is hidden via a runnable
 * posted to the view, and a BlemishRemovalTask is then queued on the thread pool. An item click
 * uses RemoveSmartFragment and toggles the selection at that position. A fragment of any other
 * type makes the cast throw.
 */
package com.sysalor.editor.fragment.remove

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.util.ThreadPoolUtil
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.editor.view.remove.gesture.OnBlemishRemovalGestureListener
import com.chad.library.adapter.base.listener.OnItemClickListener

class RemoveFragmentCallbacks(val fragment: BaseFragment) : OnBlemishRemovalGestureListener.OnBlemishBrushListener, OnItemClickListener {
    override fun onTouchBitmap(touchX: Float, touchY: Float, brushSize: Float) {
        val brushFragment = fragment as MelnoTroFragment
        val removeView = brushFragment.removeView
        if (removeView != null) {
            if (removeView.isShowSizePreview) {
                removeView.post(brushFragment.hideSeekBarRunnable)
            }
            // The touch callback returns at once while the removal runs on a pool thread. Each
            // touch queues its own task.
            ThreadPoolUtil.execute(
                BlemishRemovalTask(removeView, touchX, touchY, brushFragment, brushSize)
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val smartFragment = fragment as RemoveSmartFragment
        smartFragment.toggleSelect(position)
    }
}
