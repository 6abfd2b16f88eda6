/*
 * Declares navigation and dialog operations that another module implements. These are opening a
 * screen from a Uri with a request code, tip dialogs with optional confirm and cancel callbacks,
 * and exit dialogs shown through a FragmentManager.
 */
package com.sysalor.router.service.jump

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

interface JumpService {

    fun gotoActivityByUri(context: Context, requestCode: Int, uri: Uri)
    fun showTipsDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        confirmText: String,
        cancelText: String,
        isCancelable: Boolean,
        onConfirm: () -> Unit = {},
    )

    /**
     * Differs from the previous overload only by the extra onCancel callback. Both overloads
     * default their callbacks to no-ops.
     */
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

    /**
     * This overload takes no button texts and no callbacks.
     */
    fun showTipsDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        isCancelable: Boolean,
    )

    fun showExitDialog(
        fragment: FragmentManager,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    )

    /**
     * Adds tips text and an isShowSave flag. Neither callback has a default here, so callers must
     * pass both.
     */
    fun showExitDialog(
        fragment: FragmentManager, tips: String, isShowSave: Boolean,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    )

}
