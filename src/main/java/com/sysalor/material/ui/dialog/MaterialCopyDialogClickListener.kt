/*
 * Handles the copy dialog's two buttons: after checking that the value is present and a clipboard
 * manager exists, it copies the text, shows a success toast and dismisses; otherwise it shows a
 * failure toast and keeps the dialog open.
 */
package com.sysalor.material.ui.dialog

import android.content.ClipData
import android.text.TextUtils
import android.view.View
import com.sysalor.material.R
import com.sysalor.common.util.ToastUtil

class MaterialCopyDialogClickListener(
    private val dialog: MaterialCopyDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // Copies dialog.id, read at click time.
            0 -> {
                val clipData = ClipData.newPlainText("Copy ID", dialog.id)
                // The empty branch is the success path; the else shows the failure toast and
                // returns.
                if (!TextUtils.isEmpty(dialog.id)
                    && dialog.clipboardManager != null
                    && clipData != null
                ) {
                } else {
                    ToastUtil.shortCenter(dialog.context, R.string.dialog_14)
                    return
                }

                // The check above means clipboardManager is non-null here.
                dialog.clipboardManager!!.setPrimaryClip(clipData)
                ToastUtil.shortCenter(dialog.context, R.string.dialog_12)
                dialog.dismiss()
            }

            else -> {
                // Copies the material_email_report string resource, not dialog.email, which only
                // decides whether copying is allowed.
                val clipData = ClipData.newPlainText("Copy EMAIL", dialog.getString(R.string.material_email_report))
                if (!TextUtils.isEmpty(dialog.email)
                    && dialog.clipboardManager != null
                    && clipData != null
                ) {

                } else {
                    ToastUtil.shortCenter(dialog.context, R.string.dialog_15)
                    return
                }
                // Reached only after the check, so the copy always runs.
                dialog.clipboardManager?.setPrimaryClip(clipData)
                ToastUtil.shortCenter(dialog.context, R.string.dialog_13)
                dialog.dismiss()
            }
        }
    }
}
