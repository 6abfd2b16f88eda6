/*
 * Shows a network-failure prompt with a message, a retry button and a close button. Each button
 * runs its listener and then dismisses the dialog, and the back key does the same as close.
 * showFailTipsDialog puts the message into arguments and attaches the listeners before showing.
 * initView reads the texts, falling back to string resources, and wires the handlers. Touching
 * outside does not dismiss it.
 */
package com.sysalor.editor.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.sysalor.editor.R
import com.sysalor.editor.databinding.ELayoutNoNetworkTipsViewBinding

class NetFailTipsDialog : BaseDialogFragment() {
    companion object {
        const val EXTRA_MESSAGE = "extra_message"
        const val EXTRA_BTN_TEXT = "extra_btn_text"

        fun showFailTipsDialog(
            fragmentManager: FragmentManager,
            message: String,
            retryListener: () -> Unit,
            closeListener: () -> Unit,
        ) {
            val dialog = NetFailTipsDialog()
            val extra = Bundle().apply {
                putString(EXTRA_MESSAGE, message)
            }
            dialog.arguments = extra
            dialog.setListener(retryListener, closeListener)
            dialog.show(fragmentManager)
        }
    }

    /**
     * The defaults are no-op lambdas, so a caller may pass either listener alone.
     */
    fun setListener(
        retryListener: () -> Unit = {},
        closeListener: () -> Unit = {},
    ) {
        this.retryListener = retryListener
        this.closeListener = closeListener
    }

    private var binding: ELayoutNoNetworkTipsViewBinding? = null

    var retryListener: (() -> Unit)? = null
    var closeListener: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.e_layout_no_network_tips_view

    override fun initView(view: View) {
        binding = ELayoutNoNetworkTipsViewBinding.bind(view)
        // getString with a default covers a missing key or null value, and the elvis covers null
        // arguments.
        val msg = arguments?.getString(EXTRA_MESSAGE, getString(R.string.a110))
            ?: getString(R.string.a110)
        val btnText = arguments?.getString(EXTRA_BTN_TEXT, getString(R.string.a111))
            ?: getString(R.string.a111)
        binding?.apply {
            tvTitle.text = msg
            btnRetry.text = btnText
        }

        // The back key acts like the close button
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Close runs only on ACTION_UP, so one press closes once, while the down event is
                // still consumed by returning true.
                if (event.action == KeyEvent.ACTION_UP) {
                    closeListener?.invoke()
                    this@NetFailTipsDialog.dismiss()
                }
                true
            } else {
                false
            }
        }
        binding?.apply {
            btnRetry.setOnClickListener {
                retryListener?.invoke()
                this@NetFailTipsDialog.dismiss()
            }
            ivClose.setOnClickListener {
                closeListener?.invoke()
                this@NetFailTipsDialog.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The user must leave through retry, close or back.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
