/*
 * Refreshes one downloaded background's item: looks up its stored package by theme id and file
 * path, marks it present, then redraws the item and the activity's local list.
 */
package com.sysalor.editor.fragment.bg

import com.sysalor.editor.activity.ReplaceBgActivity
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import kotlinx.coroutines.delay

/**
 * 从服务器下载下来后，需要更新状态
 */
internal suspend fun ServiceBgFragment.updateMaterialExists(
    materialPackageBean: MaterialPackageBean,
    bgBean: BgBean,
    position: Int,
) {
    delay(200)
    // Non-file materials send an empty path; a null result leaves the flags unchanged, yet the
    // item is still redrawn.
    dbViewModel.materialIsExists(
        materialPackageBean.themeId,
        (bgBean.materialLoadSealed as? MaterialLoadSealed.FileMaterial)?.filePath ?: ""
    )?.let {
        bgBean.isExists = true
        bgBean.isDownloading = false
        bgBean.materialPackageBean = it
    }
    mAdapter?.notifyItemChanged(position)
    (activity as? ReplaceBgActivity)?.updateLocalFragment()
}
