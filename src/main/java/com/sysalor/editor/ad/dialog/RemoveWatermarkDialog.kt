/*
 * Shows a dialog offering to watch a video to remove the watermark, with close, watch-video and
 * decline actions. The companion helper creates it, stores the two callbacks and shows it through
 * the given fragment manager. initView binds the root view and routes all three clicks to onClick,
 * which dismisses first and then runs the matching stored callback. Close runs no callback. The
 * binding lives from initView until onDestroy.
 */
package com.sysalor.editor.ad.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.sysalor.editor.R
import com.sysalor.editor.databinding.ERemoveWatermarkDialogBinding
import com.sysalor.editor.dialog.BaseDialogFragment

class RemoveWatermarkDialog : BaseDialogFragment(), View.OnClickListener {
    companion object {
        /**
         * Both callbacks are set before show, so onClick finds them already stored.
         */
        fun showRemoveWatermarkDialog(fragmentManager: FragmentManager, watchAd: () -> Unit, onClickNoListener: () -> Unit) {
            RemoveWatermarkDialog().apply {
                addClickNoListener(onClickNoListener)
                addClickWatchAdListener(watchAd)
            }.show(fragmentManager)
        }
    }

    /**
     * Null before initView and after onDestroy, which is why it is accessed with safe calls.
     */
    private var binding: ERemoveWatermarkDialogBinding? = null

    private var watchAdListener: (() -> Unit)? = null

    fun addClickWatchAdListener(watchAd: () -> Unit) {
        watchAdListener = watchAd
    }

    private var clickNoListener: (() -> Unit)? = null

    fun addClickNoListener(clickNo: () -> Unit) {
        clickNoListener = clickNo
    }


    /**
     * All three views share this one listener, so onClick tells them apart by view id.
     */
    override fun initView(rootView: View) {
        binding = ERemoveWatermarkDialogBinding.bind(rootView)
        binding?.also {
            it.ivClose.setOnClickListener(this@RemoveWatermarkDialog)
            it.clWatchVideo.setOnClickListener(this@RemoveWatermarkDialog)
            it.tvNo.setOnClickListener(this@RemoveWatermarkDialog)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.e_remove_watermark_dialog
    }

    /**
     * A click from any other view, or a null view, matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.cl_watch_video -> {
                // Dismiss is requested before the callback runs, so the callback never sees this
                // dialog still waiting for the user.
                dismiss()
                watchAdListener?.invoke()
            }
            R.id.tv_no -> {
                dismiss()
                clickNoListener?.invoke()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // If the dialog or its window is still null here, the background is left as it is.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//Dialog背景透明
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view binding so the destroyed dialog's views are no longer referenced from
        // this fragment.
        binding = null
    }
}
