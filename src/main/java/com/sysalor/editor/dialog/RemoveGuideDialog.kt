/*
 * Shows a full-screen guide dialog without background dim that holds a ShadowView mask, and
 * tapping the mask dismisses it. initView looks up the mask, the anchor and the content container
 * and calls updateMarginBottom(0). A later call resizes the container to the given height and has
 * the mask update from the container and anchor, posted to the anchor's queue. Dismissal writes a
 * preference flag in a coroutine and then runs dismissListener.
 */
package com.sysalor.editor.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sysalor.common.ui.dialog.BaseDialogFragment
import com.sysalor.common.util.SPUtil
import com.sysalor.editor.R
import com.sysalor.editor.view.ShadowView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 去背誘導彈窗
 */
class RemoveGuideDialog : BaseDialogFragment() {
    companion object {
        const val TAG = "RemoveGuideDialog"

        @JvmStatic
        fun newInstance(): RemoveGuideDialog {
            val dialog = RemoveGuideDialog()
            val args = Bundle().apply {
                putBoolean("outSideCancel", true)
            }
            dialog.arguments = args
            return dialog
        }
    }

    var shadowMask: ShadowView? = null
    var anchorView: View? = null
    private var adContent: LinearLayout? = null

    var dismissListener: (() -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.e_dialog_remove_guide
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun initView(view: View?) {
        dialog?.window?.attributes?.let {
            // A dimAmount of 0 removes the window's background dimming.
            it.dimAmount = 0f
        }

        shadowMask = view?.findViewById(R.id.svMask)
        val cvVideo = view?.findViewById<CardView>(R.id.cvVideo)
        anchorView = view?.findViewById(R.id.vAnchor)
        adContent = view?.findViewById(R.id.ll_ad_content)

        updateMarginBottom(0)

        shadowMask?.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The write runs in a GlobalScope coroutine, so dismissListener may run before it
        // finishes.
        GlobalScope.launch {
            SPUtil.setSP("first_show_remove_guide", false)
        }
        dismissListener?.invoke()
    }

    fun updateMarginBottom(height: Int) {
        adContent?.let {
            // The container's parent must give it ConstraintLayout.LayoutParams, or this cast
            // throws.
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = height
            it.layoutParams = layoutParams
        }
        anchorView?.post {
            shadowMask?.update(adContent, anchorView)
        }
    }
}
