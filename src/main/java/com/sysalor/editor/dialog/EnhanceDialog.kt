/*
 * Shows a full-screen dialog with a back button and a start button and no video. Outside touches
 * are ignored, and keys go to DialogKeyListener with 6.
 */
package com.sysalor.editor.dialog

import android.view.View
import android.view.ViewGroup
import com.sysalor.common.ui.dialog.DialogKeyListener
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EDialogEnhanceBinding

class EnhanceDialog : BaseDialogFragment() {
    var onClickListener: ((Int) -> Unit)? = null

    companion object {
        const val CLICK_CLOSE = 1000//关闭弹框
        const val CLICK_START = 1001//开始使用
        const val CLICK_BACK = 1002//点击返回，关闭弹框
    }

    private var binding: EDialogEnhanceBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.e_dialog_enhance
    }

    override fun initView(rootView: View) {
        binding = EDialogEnhanceBinding.bind(rootView)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(DialogKeyListener(this, 6))
        // The two buttons use one listener class, distinguished by 0 and 1.
        binding?.ivBack?.setOnClickListener(EnhanceDialogClickListener(this, 0))
        binding?.tvStart?.setOnClickListener(EnhanceDialogClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // The dialog is sized in onStart, when its window exists, so it covers the whole screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onDestroyView() {
        onClickListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is dropped in onDestroy rather than onDestroyView.
        binding = null
    }
}
