/*
 * Shows the loading view, asks the view model for frame data and applies the result by frame kind:
 * normal, template or colorful. Each callback launches the fragment update in the receiver scope
 * and single-selects the position in the frame list. The item's first material is then recorded as
 * pending, and the loader hides after one second or on any exception.
 */
package com.sysalor.editor.fragment.frame

import android.text.TextUtils
import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.bean.MaterialDataItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.loadFrameItem(
    fragment: FrameFragment,
    bean: MaterialDataItemBean,
    item: MaterialDataItemBean,
    position: Int
) {
    try {
        fragment.binding?.viewLoading?.run {
            this.root.visibility = View.VISIBLE
        }

        fragment.viewModel.getFrameData(
            bean,
            { path, frameInfoBean ->
                // normal frame
                launch {
                    fragment.updateNormalFrame(path, frameInfoBean)
                    fragment.frameAdapter?.singleSelect(position, fragment.binding?.rvFrame)

                }
            },
            { path, templateBean ->
                // template frame
                launch {
                    fragment.updateTemplateFrame(path, templateBean, fragment.inputBitmap)
                    fragment.frameAdapter?.singleSelect(position, fragment.binding?.rvFrame)
                }
            },
            { colorfulBitmap ->
                // colorful frame
                launch {
                    fragment.updateColorfulFrame(colorfulBitmap)
                }
                // Unlike the other two branches, selection here runs at once, not after the
                // launched update.
                fragment.frameAdapter?.singleSelect(position, fragment.binding?.rvFrame)
            }
        )

        // Only the first material is used; get(0) throws on an empty list, and the catch then just
        // hides the loader.
        item.materialPackageBean?.materialBeans?.get(0)?.let {
            fragment.materialId = it.id ?: ""
            fragment.picPath = it.pic ?: ""
            fragment.needSelect = true
            fragment.pendingPic = it.themeTitle

            if (TextUtils.isEmpty(fragment.pendingPic)) {
                fragment.pendingPic = fragment.getString(R.string.anal_built_in)
            }
        }

        delay(1000)

        fragment.binding?.viewLoading?.run {
            this.root.visibility = View.GONE
        }
    } catch (e: Exception) {
        fragment.binding?.viewLoading?.run {
            this.root.visibility = View.GONE
        }
    }
}
