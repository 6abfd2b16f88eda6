/*
 * Shows a tip dialog. Its continue button closes the dialog and reports true to a listener set
 * through setOnClickListener.
 */
package com.sysalor.editor.replacesky.dialog

import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EDialogSkyNotFoundBinding
import com.sysalor.editor.dialog.BaseDialogFragment

class SkyNotFoundTipDialog : BaseDialogFragment() {

    internal var clickListener: ((Boolean) -> Unit)? = null

    override fun getLayoutId() = R.layout.e_dialog_sky_not_found

    override fun initView(rootView: View) {
        val binding = EDialogSkyNotFoundBinding.bind(rootView)
        binding?.tvContinue?.setOnClickListener {
            // Dismissing with state loss allowed keeps a tap from throwing after the host has
            // saved its state.
            dismissAllowingStateLoss()
            clickListener?.invoke(true)
        }
    }

    fun setOnClickListener(listener: (Boolean) -> Unit) {
        clickListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The listener is dropped with the view, so a host that recreates the view must set it
        // again.
        clickListener = null
        super.onDestroyView()
    }
}
