/*
 * Shows a fixed no-network notice that closes only through its got-it button, because back and
 * touches outside do not cancel it.
 */
package com.sysalor.common.ui.dialog

import android.graphics.Color
import android.view.View
import com.sysalor.common.R
import com.sysalor.common.databinding.DialogNoNetworkBinding
import helper.WindowHelper

class NoNetWorkDialog : BaseDialogFragment() {

    companion object {
        @Deprecated("")
        private const val TAG = "NoNetWorkDialog"
    }

    private var binding: DialogNoNetworkBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_no_network
    }

    override fun initView(view: View?) {
        view?.let {
            binding = DialogNoNetworkBinding.bind(it)
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.let { window -> WindowHelper.setBackgroundColor(Color.TRANSPARENT, window) }
            binding?.tvGotIt?.setOnClickListener {
                dismiss()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding does not keep the destroyed view; initView binds a
        // new one if the view is recreated.
        binding = null
    }
}
