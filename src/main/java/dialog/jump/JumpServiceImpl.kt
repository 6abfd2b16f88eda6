/*
 * Implements the JumpService calls by opening activities from a URI and by building, configuring
 * and showing exit and tips dialogs. Each dialog method creates a new dialog, attaches click
 * listeners that wrap the caller's callbacks, and shows it on the given fragment manager under a
 * fixed tag. The tips dialog overloads handle cancel in three ways: finishing the activity only,
 * finishing and then calling a callback, or attaching no listener at all.
 */
package dialog.jump

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ui.listener.CallbackClickListener
import callbacks.ClickCallback
import com.sysalor.common.ui.dialog.ExitDialog
import com.sysalor.common.util.GotoUtil
import com.sysalor.router.service.jump.JumpService
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.ui.dialog.TipsDialog

class JumpServiceImpl : JumpService {
    override fun gotoActivityByUri(context: Context, requestCode: Int, uri: Uri) {
        // The requestCode parameter is not used; the URI is passed on as a string together with a
        // string resource id for the helper.
        GotoUtil.openActivityByUri(context, uri.toString(), R.string.you_version_too_low)
    }

    override fun showExitDialog(fragmentManager: FragmentManager, clickListener: ClickCallback, cancelListener: ClickCallback) {
        ExitDialog.newInstance(App.instance.getString(R.string.exit_tips)).apply {
            // Each CallbackClickListener in this class is given a different integer, from 1 to 6,
            // alongside the caller's callback.
            setCancelListener(CallbackClickListener(cancelListener, 1))
            setOnClickListener(CallbackClickListener(clickListener, 2))
        }.show(fragmentManager, "exitDialog")
    }

    override fun showTipsDialog(activity: FragmentActivity,
                                title: String,
                                cancel: String,
                                hidePositive: Boolean) {
        // The title is stored under tips and cancel under negativeText; this overload sets
        // arguments directly instead of calling newInstance, and it attaches no listeners.
        val bundle = Bundle().apply {
            putString("tips", title)
            putString("negativeText", cancel)
            putBoolean("hide_positive", hidePositive)
        }
        TipsDialog().also {
            it.arguments = bundle
        }.show(activity.supportFragmentManager, "tipsDialog")
    }

    override fun showTipsDialog(activity: FragmentActivity,
                                title: String,
                                content: String,
                                cancel: String,
                                confirm: String,
                                finishActivity: Boolean,
                                callBack: ClickCallback) {
        TipsDialog.newInstance(title, content, cancel, confirm).apply {
            // Cancel only finishes the activity, and only when finishActivity is true; no cancel
            // callback reaches the caller in this overload.
            cancelListener = ActivityFinishClickListener(finishActivity, activity)
            sureListener = CallbackClickListener(callBack, 6)
        }.show(activity.supportFragmentManager, "tipsDialog")
    }

    override fun showExitDialog(fragmentManager: FragmentManager, tips: String, hideCancel: Boolean, clickListener: ClickCallback, cancelListener: ClickCallback) {
        ExitDialog.newInstance(tips, hideCancel).apply {
            setCancelListener(CallbackClickListener(cancelListener, 4))
            setOnClickListener(CallbackClickListener(clickListener, 5))
        }.show(fragmentManager, "exitDialog")
    }

    override fun showTipsDialog(activity: FragmentActivity,
                                title: String,
                                content: String,
                                cancel: String,
                                confirm: String,
                                finishActivity: Boolean,
                                callBack: ClickCallback,
                                cancelCallBack: ClickCallback) {
        TipsDialog.newInstance(title, content, cancel, confirm).apply {
            // ExitClickListener finishes first when asked, then always calls cancelCallBack.
            cancelListener = ExitClickListener(finishActivity, activity, cancelCallBack)
            sureListener = CallbackClickListener(callBack, 3)
        }.show(activity.supportFragmentManager, "tipsDialog")
    }
}
