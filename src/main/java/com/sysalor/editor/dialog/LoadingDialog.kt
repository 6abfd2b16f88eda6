/*
 * Shows a loading dialog whose outside-touch cancelling comes from its arguments. Both cancelling
 * and dismissing are passed to a single optional DialogInterface.OnDismissListener.
 */
package com.sysalor.editor.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.sysalor.editor.R

class LoadingDialog : BaseDialogFragment() {
    companion object {
        const val TAG = "LoadingDialog"

        @JvmStatic
        @JvmOverloads
        fun newInstance(outSideCancel: Boolean = true): LoadingDialog {
            return LoadingDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("outSideCancel", outSideCancel)
                }
            }
        }
    }

    private var dismissListener: DialogInterface.OnDismissListener? = null

    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener) {
        this.dismissListener = dismissListener
    }

    override fun getLayoutId(): Int {
        return R.layout.e_dialog_loading_new
    }

    override fun initView(rootView: View) {
        // When arguments exist but lack the key, getBoolean yields false; without arguments the
        // dialog's default is kept.
        arguments?.getBoolean("outSideCancel")?.let {
            dialog?.setCanceledOnTouchOutside(it)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel, from an outside touch or the back key, reaches the same listener as a dismiss.
        dismissListener?.onDismiss(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }
}
