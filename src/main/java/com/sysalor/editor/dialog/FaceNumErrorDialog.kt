/*
 * Shows a dialog that cannot be cancelled and displays a title and a message from its arguments,
 * with one confirm button. newInstance must be used to create it so that the texts are present
 * when initView reads them.
 */
package com.sysalor.editor.dialog

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import callbacks.BooleanCallback
import com.sysalor.editor.R
import app.ui.listener.ClickListener

class FaceNumErrorDialog : BaseDialogFragment() {
    var onClickListener: BooleanCallback? = null

    companion object {
        const val TAG = "FaceNumErrorDialog"
        const val TIPS_TITLE = "tips_title"//弹框提示title
        const val TIPS_CONTENT = "tips_content"//弹框提示内容

        /**
         * @param title 提示标题
         * @param content 提示内容
         */
        fun newInstance(
            title: String,
            content: String
        ): FaceNumErrorDialog {
            // The texts travel in the arguments bundle, which Android keeps when it recreates the
            // fragment, so they survive a rotation.
            val bundle = Bundle()
            val faceNumErrorDialog = FaceNumErrorDialog()
            bundle.putString(TIPS_TITLE, title)
            bundle.putString(TIPS_CONTENT, content)
            faceNumErrorDialog.arguments = bundle
            return faceNumErrorDialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.e_dialog_face_num_error
    }

    override fun initView(rootView: View) {
        dialog?.setCanceledOnTouchOutside(false)
        // setCancelable(false) also blocks the back key, so the confirm button is the only control
        // the layout offers for leaving the dialog.
        dialog?.setCancelable(false)
        val tipsTitle = arguments?.getString(TIPS_TITLE)
        val tipsContent = arguments?.getString(TIPS_CONTENT)
        // If arguments or a key is missing, the text is set to null and the view shows nothing.
        rootView.findViewById<AppCompatTextView>(R.id.tv_title)?.text = tipsTitle
        rootView.findViewById<AppCompatTextView>(R.id.tv_content)?.text = tipsContent
        rootView.findViewById<AppCompatTextView>(R.id.tv_sure)?.setOnClickListener(
            ClickListener(
                this, 3
            )
        )
    }
}
