/*
 * Shows the rewarded-video tips dialog. onCreateView inflates its layout and checks nine required
 * children in a fixed order, keeping the nested GetVipBinding, the watch row, the close icon and
 * two text views in a LayoutBinding. onViewCreated then stops outside touches from dismissing the
 * dialog and installs a BackKeyFilter key listener. It fills text from the optional "title" and
 * "desc2" arguments and attaches RewardedTipsClickListener to three views from the binding. A
 * missing child stops creation with a NullPointerException naming it.
 */
package com.prirara.retouch.ui.dialog.ad.rewardedad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.prirara.retouch.R
import com.prirara.retouch.ui.dialog.BackKeyFilter
import helper.WindowHelper
import app.ui.LayoutBinding
import listeners.RewardedTipsClickListener
import views.ViewFinder
import app.compat.GetVipBinding

class RewardedVideoTipsDialog : DialogFragment() {
    private var binding: LayoutBinding? = null
    private val viewCache = LinkedHashMap<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.let {
            WindowHelper.applyWindowStyle(0, it)
        }

        val v = layoutInflater.inflate(R.layout.vip_lib_dialog_rewarded_video_tips, container, false)
        // id follows the current lookup so the exception names the first absent view; cl_content,
        // iv_watch, tv_title and tv_watch are checked for presence but not stored.
        var id = R.id.cl_content
        if ((ViewFinder.findChildViewById(id, v) as ConstraintLayout?) != null) {
            id = R.id.cl_get_vip
            val getVipView = ViewFinder.findChildViewById<View>(id, v)
            if (getVipView != null) {
                // The get-VIP block is wrapped in its own binding so its root can take a click
                // listener later.
                val getVipBinding = GetVipBinding.bind(getVipView)
                id = R.id.cl_watch
                val watchLayout = ViewFinder.findChildViewById(id, v) as ConstraintLayout?
                if (watchLayout != null) {
                    id = R.id.iv_close
                    val closeView = ViewFinder.findChildViewById(id, v) as AppCompatImageView?
                    if (closeView != null) {
                        id = R.id.iv_watch
                        if ((ViewFinder.findChildViewById(id, v) as AppCompatImageView?) != null) {
                            id = R.id.tv_desc
                            val descText = ViewFinder.findChildViewById(id, v) as AppCompatTextView?
                            if (descText != null) {
                                id = R.id.tv_desc2
                                val desc2View = ViewFinder.findChildViewById(id, v) as AppCompatTextView?
                                if (desc2View != null) {
                                    id = R.id.tv_title
                                    if ((ViewFinder.findChildViewById(id, v) as AppCompatTextView?) != null) {
                                        id = R.id.tv_watch
                                        if ((ViewFinder.findChildViewById(id, v) as AppCompatTextView?) != null) {
                                            // A root that is not a ConstraintLayout makes this
                                            // cast throw ClassCastException.
                                            val root = v as ConstraintLayout
                                            binding = LayoutBinding(root, getVipBinding, watchLayout, closeView, descText, desc2View, 6)
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For instance, with every view up to tv_desc present and tv_desc2 absent, id equals
        // R.id.tv_desc2 when the nested checks fall through, so the message names tv_desc2.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding lives until the fragment is destroyed and is replaced whenever onCreateView
        // runs again.
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike ReloadDialog, these settings are applied after the view exists; BackKeyFilter(1)
        // becomes the dialog's key listener, so it sees key events before the dialog's own
        // handling.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setOnKeyListener(BackKeyFilter(1))
        }
        // With no arguments bundle, both text views keep the text set in the layout.
        arguments?.let {
            val title = it.getString("title")
            // A missing or empty title leaves the layout text untouched.
            if (!title.isNullOrEmpty()) {
                // The title argument is shown in the description text view
                (binding?.primaryTextView as AppCompatTextView?)?.text = title
            }
            val desc2Text = it.getString("desc2")
            // The secondary text view is only ever switched to VISIBLE here; without a non-empty
            // desc2 it keeps whatever visibility the layout gives it.
            if (!desc2Text.isNullOrEmpty()) {
                (binding?.secondaryTextView as AppCompatTextView?)?.text = desc2Text
                (binding?.secondaryTextView as AppCompatTextView?)?.visibility = View.VISIBLE
            }
        }
        (binding?.secondaryActionView as ConstraintLayout?)?.setOnClickListener(RewardedTipsClickListener(this, 0))
        ((binding?.actionView as GetVipBinding?)?.root as ConstraintLayout?)?.setOnClickListener(RewardedTipsClickListener(this, 1))
        (binding?.closeView as AppCompatImageView?)?.setOnClickListener(RewardedTipsClickListener(this, 2))
    }
}
