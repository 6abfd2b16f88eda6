/*
 * Shows a reload dialog whose layout children are checked one by one in onCreateView. If all are
 * present, they are wrapped in a LayoutBinding kept in the binding field; otherwise creation fails
 * with a NullPointerException naming the missing view. onViewCreated runs after onCreateView
 * returns, so the binding it reads is already set when it attaches ReloadClickListener instances.
 * The binding is cleared only in onDestroy, so it can outlast the view.
 */
package com.prirara.retouch.ui.dialog.ad.rewardedad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import com.prirara.retouch.R
import helper.WindowHelper
import app.ui.LayoutBinding
import listeners.ReloadClickListener
import views.ViewFinder

class ReloadDialog : DialogFragment() {
    private var binding: LayoutBinding? = null
    private val viewCache = LinkedHashMap<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog can be null, for example before the dialog exists, so the safe calls skip this
        // setup then; touches outside the dialog will not dismiss it.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
        }
        dialog?.window?.let {
            WindowHelper.applyWindowStyle(0, it)
        }

        val v = layoutInflater.inflate(R.layout.vip_lib_material_reload_dialog, container, false)
        // id always holds the ID just looked up, so a failed lookup reports that view: if
        // btn_retry and group_loading are found but iv_close is not, the message names iv_close.
        var id = R.id.btn_retry
        val retryButton = ViewFinder.findChildViewById(id, v) as AppCompatButton?
        if (retryButton != null) {
            id = R.id.group_loading
            val loadingGroup = ViewFinder.findChildViewById(id, v) as Group?
            if (loadingGroup != null) {
                id = R.id.iv_close
                val closeView = ViewFinder.findChildViewById(id, v) as AppCompatImageView?
                if (closeView != null) {
                    id = R.id.progress_bar
                    val progressBar = ViewFinder.findChildViewById<View>(id, v)
                    if (progressBar != null) {
                        id = R.id.try_group
                        val tryGroup = ViewFinder.findChildViewById(id, v) as Group?
                        if (tryGroup != null) {
                            id = R.id.tv_loading
                            // tv_loading and tv_title only need to exist; neither is kept in the
                            // binding.
                            if ((ViewFinder.findChildViewById(id, v) as AppCompatTextView?) != null) {
                                id = R.id.tv_title
                                if ((ViewFinder.findChildViewById(id, v) as AppCompatTextView?) != null) {
                                    // The inflated root must itself be a ConstraintLayout, or this
                                    // cast throws ClassCastException instead of the missing-view
                                    // exception.
                                    val root = v as ConstraintLayout
                                    binding = LayoutBinding(root, retryButton, loadingGroup, closeView, progressBar, tryGroup, 7)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding releases the view references it holds until onCreateView builds a
        // new one.
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The same listener type gets this dialog and a different integer per view, 0 and 1; if
        // binding is null, the safe casts turn both calls into no-ops.
        super.onViewCreated(view, savedInstanceState)
        (binding?.actionView as AppCompatButton?)?.setOnClickListener(ReloadClickListener(this, 0))
        (binding?.closeView as AppCompatImageView?)?.setOnClickListener(ReloadClickListener(this, 1))
    }
}
