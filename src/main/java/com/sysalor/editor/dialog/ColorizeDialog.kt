/*
 * Shows a full-screen dialog with a before/after pair of sample images in a compare view, plus
 * back and start buttons. Button clicks go through ColorizeDialogClickListener with codes 0 and 1,
 * and key events through DialogKeyListener with code 1. The public onClickListener is cleared when
 * the view is destroyed, and the binding is dropped later, in onDestroy.
 */
package com.sysalor.editor.dialog

import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import com.sysalor.common.ui.dialog.DialogKeyListener
import com.sysalor.editor.R
import com.sysalor.editor.databinding.EDialogColorizeBinding

class ColorizeDialog : BaseDialogFragment() {

    companion object {
        const val CLICK_CLOSE = 999
        const val CLICK_START = 998
        const val CLICK_BACK = 997
    }

    private var binding: EDialogColorizeBinding? = null

    var onClickListener: ((Int) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.e_dialog_colorize
    }

    override fun initView(rootView: View) {
        binding = EDialogColorizeBinding.bind(rootView)

        // Touches outside do not close the dialog, so only the buttons or keys can close it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(DialogKeyListener(this, 1))

        //sample bitmap
        val sourceBitmap = BitmapFactory.decodeResource(requireContext().resources, R.drawable.e_sample_colorize_source)
        val compareBitmap = BitmapFactory.decodeResource(requireContext().resources, R.drawable.e_sample_colorize_compare)

        binding?.vCompare?.sourceBitmap = sourceBitmap
        binding?.vCompare?.compareBitmap = compareBitmap

        binding?.ivBack?.setOnClickListener(ColorizeDialogClickListener(this, 0))
        binding?.tvStart?.setOnClickListener(ColorizeDialogClickListener(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog window exists, to stretch the window over the whole
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        onClickListener = null
        super.onDestroyView()
    }
}
