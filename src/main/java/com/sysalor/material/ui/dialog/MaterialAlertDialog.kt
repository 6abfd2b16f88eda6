/*
 * A confirm dialog that cannot be cancelled by back press or outside touch, with title, message
 * and button labels taken from arguments and caller-set callbacks run after the matching button
 * dismisses it.
 */
package com.sysalor.material.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sysalor.material.R
import com.sysalor.material.databinding.MaterialDialogNewAlertDialogBinding
import helper.WindowHelper

class MaterialAlertDialog : DialogFragment() {

    var binding: MaterialDialogNewAlertDialogBinding? = null

    var positiveCallback: (() -> Unit)? = null
    var negativeCallback: (() -> Unit)? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.material_dialog_new_alert_dialog, container, false)
    }

    /**
     * Callbacks are cleared together with the view, so a recreated view has none until the caller
     * sets them again.
     */
    override fun onDestroyView() {
        binding = null
        positiveCallback = null
        negativeCallback = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MaterialDialogNewAlertDialogBinding.bind(view)

        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply { WindowHelper.setupWindow(0, this) }

        // A null argument leaves the layout's own text in place.
        val msg = arguments?.getString("extra_msg")
        val positiveBtnStr = arguments?.getString("extra_positive_btn_str")
        val negativeBtnStr = arguments?.getString("extra_negative_btn_str")
        val titleStr = arguments?.getString("extra_title")
        if (titleStr != null)
            binding?.tvTitle?.text = titleStr

        if (positiveBtnStr != null)
            binding?.tvPositive?.text = positiveBtnStr

        if (negativeBtnStr != null)
            binding?.tvNegative?.text = negativeBtnStr

        // An empty message hides the message view; a null one leaves it as the layout defines it.
        if (msg != null) {
            if (msg.isEmpty()) {
                binding?.tvMessage?.visibility = View.GONE
            } else {
                binding?.tvMessage?.text = msg
                binding?.tvMessage?.visibility = View.VISIBLE
            }
        }

        // Both buttons dismiss first and then run their callback, which may be null.
        binding?.tvNegative?.setOnClickListener {
            dismiss()
            negativeCallback?.invoke()
        }
        binding?.tvPositive?.setOnClickListener {
            dismiss()
            positiveCallback?.invoke()
        }
    }
}
