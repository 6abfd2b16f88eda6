/*
 * Reacts to taps and long presses on draft items in the home work list, and acts only on items
 * whose itemType is 2. A long press opens edit mode on the draft adapter when the item is not yet
 * selectable. In select mode, it toggles the item's selection. A tap in select mode toggles
 * selection and re-checks whether editing can continue, while a tap outside select mode opens the
 * draft in the editor. Both paths use fragment.homeViewModel.drafts as the selected set and emit
 * selectedChanged after each change.
 */
package com.prirara.retouch.ui.fragment.home

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.util.ClickUtil
import com.sysalor.material.bean.MaterialLoadSealed
import com.prirara.retouch.ui.activity.SelectPicActivity
import java.io.File
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import e4.ItemChildLongPressListener

class ProjectDraftItemListener(private val fragment: HomeWorkFragment) : ItemChildLongPressListener,
    OnItemChildClickListener {

    override fun onItemChildLongPress(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Taps on the same view id within 300 ms are dropped, so a double tap cannot toggle an
        // item twice.
        if (ClickUtil.isFastDoubleClick(view.id, 300)) {
            return
        }
        //编辑
        val projectDraftBean = fragment.draftAdapter?.getItem(position)
        if (projectDraftBean != null && projectDraftBean.itemType == 2) {
            if (!projectDraftBean.isSelectMode) {
                fragment.setImageStatusVisible(true)
                fragment.draftAdapter?.openEditMode(
                    fragment.binding?.factoryProvider as RecyclerView?,
                    true
                )
            }
            // This is checked anew instead of using else: the flag is read again after
            // openEditMode, so the same long press also toggles the item if that call has switched
            // it into select mode.
            if (projectDraftBean.isSelectMode) {
                fragment.draftAdapter?.selectItem(
                    fragment.binding?.factoryProvider as RecyclerView?,
                    position,
                    InitProjectDraftAdapter2Callback
                )
                val selectedItems = fragment.homeViewModel.drafts
                // This is a toggle: a bean already in drafts is removed, otherwise it is added, so
                // these listeners never add the same bean twice.
                if (selectedItems.contains(projectDraftBean)) {
                    selectedItems.remove(projectDraftBean)
                } else {
                    selectedItems.add(projectDraftBean)
                }
                fragment.homeViewModel.selectedChanged.tryEmit(Unit)
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (ClickUtil.isFastDoubleClick(view.id, 300)) {
            return
        }
        //选中
        val projectDraftBean = fragment.draftAdapter?.getItem(position)
        if (projectDraftBean != null && projectDraftBean.itemType == 2) {
            if (projectDraftBean.isSelectMode) {
                fragment.draftAdapter?.selectItem(
                    fragment.binding?.factoryProvider as RecyclerView?,
                    position,
                    InitProjectDraftAdapter1Callback
                )
                val selectedItems = fragment.homeViewModel.drafts
                if (selectedItems.contains(projectDraftBean)) {
                    selectedItems.remove(projectDraftBean)
                } else {
                    selectedItems.add(projectDraftBean)
                }
                fragment.homeViewModel.selectedChanged.tryEmit(Unit)
                // changeCanContinueEdit runs inside the fragment's lifecycleScope, so it is
                // cancelled if the fragment's lifecycle ends first.
                fragment.lifecycleScope.launch {
                    fragment.changeCanContinueEdit()
                }
            } else {
                //原图不存在时使用预览图路径
                val sourceImagePath = if (File(projectDraftBean.sourceImage).exists()) {
                    projectDraftBean.sourceImage
                } else {
                    // This is the fallback when the source file is gone. The preview must be a
                    // MaterialLoadSealed.FileMaterial here, as any other kind fails the cast.
                    val filePath =
                        (projectDraftBean.previewImage as MaterialLoadSealed.FileMaterial).filePath
                    filePath
                }

                (fragment.activity as SelectPicActivity).jumpToEdit(
                    sourceImagePath
                )
            }
        }
    }
}
