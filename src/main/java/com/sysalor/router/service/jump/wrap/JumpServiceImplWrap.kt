/*
 * Forwards navigation and dialog requests to a JumpService implementation from AutoServiceUtil.
 * Every method passes its arguments straight through with a safe call. When no implementation is
 * loaded, each call returns without effect and no listener or callback is invoked.
 */
package com.sysalor.router.service.jump.wrap

import android.content.Context
import android.net.Uri

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.jump.JumpService

object JumpServiceImplWrap {

    /**
     * Resolved once when the object is first initialized and kept for its lifetime; it is
     * nullable, hence the safe call in every method.
     */
    private val jumpService = AutoServiceUtil.load(JumpService::class.java)

    fun openActivity(context: Context, requestCode: Int, uri: Uri) {
        jumpService?.gotoActivityByUri(context, requestCode, uri)
    }

    fun showExitDialog(
        fragmentManager: FragmentManager,
        clickListener: () -> Unit,
        cancelListener: () -> Unit
    ) {
        jumpService?.showExitDialog(fragmentManager, clickListener, cancelListener)
    }

    /**
     * Takes callBack before isCancelClose so both can be defaulted, then hands them to the service
     * in the reverse order.
     */
    fun showTipsDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        cancel: String,
        confirm: String,
        callBack: () -> Unit = {},
        isCancelClose: Boolean = true
    ) {
        jumpService?.showTipsDialog(
            activity,
            title,
            content,
            cancel,
            confirm,
            isCancelClose,
            callBack
        )
    }

    /**
     * This overload adds tips and isClickDismiss and has no defaults, unlike the first
     * showExitDialog.
     */
    fun showExitDialog(
        fragmentManager: FragmentManager,
        tips: String,
        isClickDismiss: Boolean,
        clickListener: () -> Unit,
        cancelListener: () -> Unit,
    ) {
        jumpService?.showExitDialog(
            fragmentManager,
            tips,
            isClickDismiss,
            clickListener,
            cancelListener,
        )
    }

    fun showTipsDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        cancel: String,
        confirm: String,
        callBack: () -> Unit,
        cancelCallBack: () -> Unit,
        isCancelClose: Boolean = true
    ) {
        jumpService?.showTipsDialog(
            activity,
            title,
            content,
            cancel,
            confirm,
            isCancelClose,
            callBack,
            cancelCallBack
        )
    }

    fun showTipsDialog(
        activity: FragmentActivity,
        title: String,
        cancel: String,
        isCancelClose: Boolean
    ) {
        jumpService?.showTipsDialog(activity, title, cancel, isCancelClose)
    }
}
