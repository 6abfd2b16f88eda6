/*
 * Runs one inpaint pass from the UI. It shows the loading view, limits the remove view to scaling,
 * and hides the go button. It then computes the result off the main thread. On success it adds the
 * result as a new clear item; in both outcomes it hides loading and lifts the scale-only limit.
 */
package com.sysalor.editor.fragment.remove

import android.view.View
import com.sysalor.editor.view.remove.RemoveItemClear
import com.sysalor.editor.view.remove.core.IRemoveItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MelnoTroFragment.inpaint(isUsedNetworkImage: Boolean) {
    binding?.viewRemoveLoading?.visibility = View.VISIBLE
    removeView?.setEnableOnlyScale(true)
    binding?.clGo?.visibility = View.GONE
    // The function suspends here, so the loading and scale-only state set above stays in place
    // until inpaintBitmap returns on the IO dispatcher.
    val bitmap = withContext(Dispatchers.IO) {
        inpaintBitmap(isUsedNetworkImage)
    }
    if (null != bitmap) {
        val newItem: IRemoveItem = RemoveItemClear(removeView)
        newItem.setBackground(bitmap)
        removeView?.addItem(newItem)

        binding?.viewRemoveLoading?.visibility = View.GONE
        removeView?.setEnableOnlyScale(false)
        binding?.clGo?.visibility = View.GONE
    } else {
        binding?.viewRemoveLoading?.visibility = View.GONE
        removeView?.setEnableOnlyScale(false)
    }
}
