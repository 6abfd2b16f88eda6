/*
 * Declares the contract for showing a tips dialog with a title, content and two button labels,
 * where callBack defaults to a no-op.
 */
package com.sysalor.router.service.tips

import androidx.fragment.app.FragmentActivity

interface TipsDialogService {
    fun showTipsDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        cancel: String,
        confirm: String,
        callBack: () -> Unit = {}
    )
}
