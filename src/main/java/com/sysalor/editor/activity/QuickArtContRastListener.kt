/*
 * Routes material lists, picked images and long presses into QuickArtContRastActivity. A new
 * material list replaces the adapter data, the first selected bean is passed to revolve, and once
 * the activity is initialized the list scrolls that bean into view. A long press on a type 1 or 2
 * item sets colorKey, selects the row, copies its icon to row 0 and calls revolve. A picked Uri is
 * decoded off the main thread and becomes sourceBitmap, and a copy becomes editedBitmap and is
 * shown in quickArtView.
 */
package com.sysalor.editor.activity

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.util.BitmapUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.activity.result.ActivityResultCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.editor.bean.ArtContRastBean
import functional.Callback
import app.adapter.listener.OnItemChildLongClickListener2

class QuickArtContRastListener(private val activity: QuickArtContRastActivity) :
    ActivityResultCallback<Uri>,
    OnItemChildLongClickListener2,
    Callback<MutableList<ArtContRastBean>> {

    override fun accept(t: MutableList<ArtContRastBean>?) {
        // The adapter gets a new list copied from t, and a null t is passed through as null.
        activity.adapter?.setNewInstance(t?.toMutableList())

        // Only the first selected bean reaches revolve.
        for (bean in t ?: emptyList()) {
            if (bean.isSelect) {
                activity.revolve(bean)
                break
            }
        }

        activity.binding.rvArtcontrast?.let {
            // Scrolling is skipped until the activity reports initialized.
            if (activity.initialized) {
                val layoutManager = it.layoutManager as LinearLayoutManager?
                layoutManager?.let { lm ->
                    var position = 0
                    // If no row is selected, position stays 0 and the list scrolls to the top.
                    for (i in 0 until activity.adapter!!.data.size) {
                        val itemBean = activity.adapter!!.getItem(i)
                        if (itemBean?.isSelect == true) {
                            position = i
                            break
                        }
                    }
                    val first = lm.findFirstVisibleItemPosition()
                    val last = lm.findLastVisibleItemPosition()
                    // The list scrolls unless the row lies strictly inside the visible range. For
                    // example, with first 3 and last 8, rows 4 to 7 stay put, while rows 3 and 8
                    // scroll.
                    if (position !in (first + 1) until last) {
                        it.scrollToPosition(position)
                    }
                }
            }
        }
    }

    override fun onActivityResult(result: Uri) {
        handleUri(activity, result)
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        val data = activity.adapter?.data?.get(position)
        val itemType = data?.itemType
        if (data != null) {
            // Only item types 1 and 2 respond; other types and null rows are ignored.
            if (itemType == 1 || itemType == 2) {
                activity.colorKey = data.materialId
                activity.adapter?.select(position, activity.binding.rvArtcontrast)

                // Row 0 takes the selected row's icon and is redrawn.
                activity.adapter?.getItem(0)?.iconImage = activity.adapter?.getItem(position)?.iconImage
                activity.adapter?.notifyItemChanged(0)

                activity.revolve(data)
            }
        }
    }

    /** A picked photo becomes the new source, as the album button does. */
    private fun handleUri(activity: QuickArtContRastActivity, uri: Uri) {
        activity.lifecycleScope.launch {
            // Decoding runs on the IO dispatcher, and a null result ends the coroutine with
            // nothing changed.
            val temp = withContext(Dispatchers.IO) {
                BitmapUtil.decodeUri(activity, uri)
            } ?: return@launch
            activity.sourceBitmap = temp
            // editedBitmap is a separate copy so sourceBitmap stays untouched; if the copy fails,
            // sourceBitmap has already been replaced.
            val tempBitmap = BitmapUtil.copy(activity.sourceBitmap) ?: return@launch
            activity.editedBitmap = tempBitmap
            // setInitGradientBlend runs only when quickArtView exists.
            activity.quickArtView?.let {
                it.setBitmap(tempBitmap)
                activity.setInitGradientBlend()
            }
        }
    }
}
