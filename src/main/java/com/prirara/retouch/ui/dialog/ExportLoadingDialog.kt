package com.prirara.retouch.ui.dialog

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.sysalor.common.view.DialogLoadingView
import com.prirara.retouch.R
import com.prirara.retouch.ui.base.BaseDialogFragment
import app.ui.LayoutBinding
import helper.WindowHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExportLoadingDialog : BaseDialogFragment() {
    /**
     * Called with the id of the clicked view (the third or the fourth), always before the dialog is
     * dismissed.
     */
    var viewModel: ((Int) -> Unit)? = null

    private var binding: LayoutBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_export_loading
    }

    override fun initView(view: View?) {
        if (view == null) return

        // Looks up a required child view, failing with the resource name when it is absent
        fun <T : View> requireChild(id: Int): T =
            view.findViewById<T>(id) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id))
            )

        binding = LayoutBinding(
            view as FrameLayout,
            requireChild<DialogLoadingView>(R.id.process_loading),
            requireChild<AppCompatTextView>(R.id.tv_cancel),
            requireChild<AppCompatTextView>(R.id.tv_got_it),
            requireChild<AppCompatTextView>(R.id.tv_loading),
            requireChild<AppCompatTextView>(R.id.tv_retry)
        )

        // Back press and outside taps cannot close the dialog, so only the two click handlers
        // dismiss it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.run {
            WindowHelper.setWindowFlags(0, this)
        }

        binding?.tvRetry?.text =
            getString(R.string.z121, getString(R.string.app_name))
        binding?.loadingView?.visibility = View.VISIBLE
        binding?.loadingView?.start(10000L)

        binding?.tvCancel?.setOnClickListener {
            viewModel?.invoke(it.id)
            // Allowing state loss lets a click dismiss the dialog even after the host has saved
            // its state.
            dismissAllowingStateLoss()
        }

        binding?.tvGotIt?.setOnClickListener {
            viewModel?.invoke(it.id)
            dismissAllowingStateLoss()
        }
    }

    // Switches the dialog to its finished state after a short delay
    fun setStatus(){
        // If the dialog is destroyed during the one-second delay, binding is null and these
        // updates do nothing.
        this.launch {
            delay(1000)
            binding?.loadingView?.cancelAnim()
            binding?.loadingView?.visibility = View.GONE
            binding?.tvCancel?.visibility = View.GONE
            binding?.tvGotIt?.visibility = View.VISIBLE
            binding?.tvLoading?.text = getString(R.string.p204)
            binding?.tvRetry?.text = getString(R.string.p181)
            binding?.tvGotIt?.text = getText(R.string.got_it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}

// The dialog's binding (LayoutBinding kind 1) keeps process_loading in extra, tv_cancel in third,
// tv_got_it in fourth, tv_loading in first and tv_retry in second.
private val LayoutBinding.loadingView get() = extra as DialogLoadingView
private val LayoutBinding.tvCancel get() = third as AppCompatTextView
private val LayoutBinding.tvGotIt get() = fourth as AppCompatTextView
private val LayoutBinding.tvLoading get() = first as AppCompatTextView
private val LayoutBinding.tvRetry get() = second as AppCompatTextView
