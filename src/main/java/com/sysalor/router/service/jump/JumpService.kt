package com.sysalor.router.service.jump

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager as a1_2

interface JumpService {

    fun gotoActivityByUri(context: Context, requestCode: Int, uri: Uri)
    /**
     * A call giving at most onConfirm resolves to this overload, since it leaves fewer defaults
     * unfilled than the next one.
     */
    fun showTipsDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        confirmText: String,
        cancelText: String,
        isCancelable: Boolean,
        onConfirm: () -> Unit = {},
    )

    fun showTipsDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        confirmText: String,
        cancelText: String,
        isCancelable: Boolean,
        onConfirm: () -> Unit = {},
        onCancel: () -> Unit = {}
    )

    fun showTipsDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        isCancelable: Boolean,
    )

    /**
     * Both callbacks are required here, with no defaults.
     */
    fun showExitDialog(
        fragment: a1_2,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    )

    fun showExitDialog(
        fragment: a1_2, tips: String, isShowSave: Boolean,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    )

}
