/*
 * Builds the rewarded-video failure dialog. onCreateView inflates the layout and confirms required
 * children in a fixed order. It wraps the cl_get_vip child in a GetVipBinding and stores that, the
 * retry text and the close icon in a ThreePartBinding. A missing child aborts creation with a
 * NullPointerException naming it. onViewCreated then attaches a RewardedFailClickListener, with
 * its own integer, to three values read back from that binding.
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
import androidx.work.impl.model.ThreePartBinding
import com.prirara.retouch.R
import helper.WindowHelper
import listeners.RewardedFailClickListener
import views.ViewFinder
import app.compat.GetVipBinding

class RewardedVideoFailDialog : DialogFragment() {
    private var binding: ThreePartBinding? = null
    private val viewCache = LinkedHashMap<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.let {
            WindowHelper.applyWindowStyle(0, it)
        }
        val v = layoutInflater.inflate(R.layout.vip_lib_dialog_rewarded_video_fail, container, false)
        // Here the retry control is an AppCompatTextView, not a button; id tracks the latest
        // lookup so the thrown message names the first view found missing.
        var id = R.id.btn_retry
        val retryText = ViewFinder.findChildViewById(id, v) as AppCompatTextView?
        if (retryText != null) {
            id = R.id.cl_content
            // cl_content must exist but is not stored.
            if ((ViewFinder.findChildViewById(id, v) as ConstraintLayout?) != null) {
                id = R.id.cl_get_vip
                val getVipView = ViewFinder.findChildViewById<View>(id, v)
                if (getVipView != null) {
                    // The get-VIP block gets its own nested binding, so its root can be reached
                    // through the outer binding later.
                    val getVipBinding = GetVipBinding.bind(getVipView)
                    id = R.id.iv_close
                    val closeView = ViewFinder.findChildViewById(id, v) as AppCompatImageView?
                    if (closeView != null) {
                        id = R.id.tv_desc
                        // tv_desc and tv_title are presence checks only.
                        if ((ViewFinder.findChildViewById(id, v) as AppCompatTextView?) != null) {
                            id = R.id.tv_title
                            if ((ViewFinder.findChildViewById(id, v) as AppCompatTextView?) != null) {
                                // A root that is not a ConstraintLayout makes this cast throw
                                // ClassCastException.
                                val root = v as ConstraintLayout
                                binding = ThreePartBinding(root, retryText, getVipBinding, closeView, 3)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view through cl_get_vip exists but iv_close does not, id was last set
        // to R.id.iv_close, so the message names iv_close.
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy, not onDestroyView, so the binding is still held between the two
        // callbacks.
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Integers 0, 1 and 2 go to the three listeners in order; d must be a GetVipBinding whose
        // root is a ConstraintLayout, or the cast throws, and a null binding makes all three calls
        // no-ops.
        super.onViewCreated(view, savedInstanceState)
        (binding?.c as AppCompatTextView?)?.setOnClickListener(RewardedFailClickListener(this, 0))
        ((binding?.d as GetVipBinding?)?.root as ConstraintLayout?)?.setOnClickListener(RewardedFailClickListener(this, 1))
        (binding?.e as AppCompatImageView?)?.setOnClickListener(RewardedFailClickListener(this, 2))
    }
}
