/*
 * Shows a rating prompt, logs analytics when it opens, on each choice and when it closes, and
 * reports the choice through callback. initView finds three text views, builds a FourPartBinding,
 * makes the dialog non-cancelable and formats the text of e with the app name. Tapping c reports
 * false and dismisses. Tapping d reports true, replaces the text of e and hides both c and d, but
 * leaves the dialog open. onDestroy logs the close and releases callback and binding.
 */
package com.prirara.retouch.ui.dialog

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.work.impl.model.FourPartBinding
import com.sysalor.common.R as CommonR
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.AppUtil
import com.prirara.retouch.R
import com.prirara.retouch.ui.base.BaseDialogFragment
import views.ViewLookup
import helper.WindowHelper

/**
 * 提交页面评分弹框
 *
 */
class RatingFilterDialog : BaseDialogFragment() {
    /**
     * Set by the caller before showing. It gets false from c or true from d, and is cleared in
     * onDestroy so the dialog keeps no reference to the caller.
     */
    var callback: ((Boolean) -> Unit)? = null

    private var binding: FourPartBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_rating_filter
    }

    override fun initView(view: View?) {
        if (view != null) {
            // As each lookup runs, id tracks the last one tried, so the exception below names the
            // missing view.
            var id = R.id.tv_dislike
            val tvDislike = ViewLookup.findChildView(id, view) as AppCompatTextView?
            if (tvDislike != null) {
                id = R.id.tv_like
                val tvLike = ViewLookup.findChildView(id, view) as AppCompatTextView?
                if (tvLike != null) {
                    id = R.id.tv_title
                    val tvTitle = ViewLookup.findChildView(id, view) as AppCompatTextView?
                    if (tvTitle != null) {
                        binding = FourPartBinding(view as FrameLayout, tvDislike, tvLike, tvTitle, 2)
                        val context = context
                        context?.let {
                            // The page-start event is skipped when the fragment has no context.
                            analysis(it, CommonR.string.anal_rating, CommonR.string.anal_first_filter, CommonR.string.anal_page_start)
                        }

                        // Cancellation and the window are set up here in initView, once the views
                        // are bound.
                        dialog?.setCancelable(false)
                        dialog?.setCanceledOnTouchOutside(false)
                        dialog?.window?.let {
                            WindowHelper.setupWindow(0, it)
                        }

                        (binding?.e as AppCompatTextView?)?.text =
                            String.format(resources.getString(R.string.a275), AppUtil.getAppName(getContext()).toString())

                        (binding?.c as AppCompatTextView?)?.setOnClickListener {
                            // The event is logged before the callback, so it is recorded even if
                            // the callback throws.
                            analysis(it.context, CommonR.string.anal_rating, CommonR.string.anal_first_filter, CommonR.string.anal_no)
                            callback?.invoke(false)
                            // dismissAllowingStateLoss lets the dialog close even after the host's
                            // state has been saved.
                            dismissAllowingStateLoss()
                        }
                        (binding?.d as AppCompatTextView?)?.setOnClickListener {
                            // This branch does not dismiss; it only swaps the text and hides both
                            // choices.
                            analysis(it.context, CommonR.string.anal_rating, CommonR.string.anal_first_filter, CommonR.string.anal_yes)
                            callback?.invoke(true)
                            (binding?.e as AppCompatTextView?)?.text = resources.getString(R.string.a450)
                            (binding?.d as AppCompatTextView?)?.visibility = View.GONE
                            (binding?.c as AppCompatTextView?)?.visibility = View.GONE
                        }
                        return
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            // The close event is logged in onDestroy, so it fires however the dialog ended,
            // including after either choice.
            analysis(it, CommonR.string.anal_rating, CommonR.string.anal_first_filter, CommonR.string.anal_page_close)
        }
        callback = null
        binding = null
    }
}
