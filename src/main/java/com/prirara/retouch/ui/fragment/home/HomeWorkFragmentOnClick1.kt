/*
 * Logs an analytics event, then saves the selected drafts to a public directory; the callback
 * shows a toast and clears the selection.
 */
package com.prirara.retouch.ui.fragment.home

import com.sysalor.aiservice.util.analysis
import com.sysalor.common.util.ToastUtil
import com.prirara.retouch.R
import com.prirara.retouch.viewmodels.home.downloadImageToPublicDirectory

suspend fun HomeWorkFragment.onClick1() {
    analysis("作品_保存_点击")
    homeViewModel.downloadImageToPublicDirectory(
        draftAdapter?.data?.filter { it.select }
    ) {
        ToastUtil.longTop(R.string.a189)
        resetSelection()
    }
}
