/*
 * Shows a tips dialog that cannot be cancelled by back press or outside taps, leaving its close,
 * cancel and sure views, wired to TipsClickListener with modes 0, 1 and 2, to respond.
 */
package com.sysalor.editor.dialog

import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EDialogTipsBinding
import helper.WindowHelper

class TipsDialog : BaseDialogFragment() {
    companion object{
        const val TAG ="TipsDialog"
    }
    var onClickListener: ((Int) -> Unit)? = null

    private var binding: EDialogTipsBinding? = null

    override fun getLayoutId(): Int = R.layout.e_dialog_tips

    override fun initView(rootView: View) {
        binding = EDialogTipsBinding.bind(rootView)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let { WindowHelper.applyBackground(0, it) }

        binding?.ivClose?.setOnClickListener(TipsClickListener(this, 0))
        binding?.tvCancel?.setOnClickListener(TipsClickListener(this, 1))
        binding?.tvSure?.setOnClickListener(TipsClickListener(this, 2))
    }

    override fun onDestroyView() {
        // Unlike the guide dialogs, the callback is cleared after super.onDestroyView rather than
        // before it.
        super.onDestroyView()
        onClickListener = null
    }
}
