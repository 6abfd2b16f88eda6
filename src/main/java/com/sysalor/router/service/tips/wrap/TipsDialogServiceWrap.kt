/*
 * Gives callers a static entry point to TipsDialogService, loaded once through AutoServiceUtil
 * when the object is first used; with no implementation, showTipsDialog does nothing and callBack
 * is never run.
 */
package com.sysalor.router.service.tips.wrap

import androidx.fragment.app.FragmentActivity
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.tips.TipsDialogService

object TipsDialogServiceWrap {

    private val service = AutoServiceUtil.load(TipsDialogService::class.java)

    fun showTipsDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        cancel: String,
        confirm: String,
        callBack: () -> Unit = {}
    ) {
        service?.showTipsDialog(activity, title, content, cancel, confirm, callBack)
    }
}
