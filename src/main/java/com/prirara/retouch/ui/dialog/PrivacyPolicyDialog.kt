/*
 * Shows a dialog whose text view is filled with an agreement string read from a remote repository.
 * initView finds the button and two text views, wraps them in a binding, starts updateToRemind and
 * makes the button dismiss the dialog; a missing view ends in a NullPointerException naming that
 * resource. updateToRemind runs through launch, turns escaped line breaks into real ones, colors
 * two marker phrases with the accent color, attaches clickable spans to them and puts the result
 * on the text view. onStart blocks cancellation and sets up the window, and onDestroy drops the
 * binding.
 */
package com.prirara.retouch.ui.dialog

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.PanelUtil
import com.prirara.retouch.R
import com.prirara.retouch.repositorys.privacy.PrivacyStateHolder
import com.prirara.retouch.ui.base.BaseDialogFragment
import databinding.DialogPrivacyPolicyBinding
import kotlinx.coroutines.launch
import viewmodel.PrivacyPolicyViewModel
import views.ViewLookup
import helper.WindowHelper

class PrivacyPolicyDialog : BaseDialogFragment() {

    /**
     * Set only once all three views are found in initView, and cleared in onDestroy; the launched
     * text update reads it through safe calls, so a cleared binding skips the update.
     */
    private var binding: DialogPrivacyPolicyBinding? = null

    /**
     * viewModels scopes the instance to this fragment and creates it on first access.
     */
    private val viewModel by viewModels<PrivacyPolicyViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.dialog_privacy_policy
    }

    override fun initView(view: View?) {
        if (view != null) {
            // id is reassigned before each lookup so the exception below names the view that was
            // missing; if tv_update is absent, id still holds R.id.tv_update when the exception is
            // built.
            var id = R.id.btn_got_it
            val btnGotIt = ViewLookup.findChildView(id, view) as AppCompatButton?
            if (btnGotIt != null) {
                id = R.id.tv_tips
                // tv_tips is only checked for presence and is not kept in the binding.
                if ((ViewLookup.findChildView(id, view) as AppCompatTextView?) != null) {
                    id = R.id.tv_update
                    val tvUpdate = ViewLookup.findChildView(id, view) as AppCompatTextView?
                    if (tvUpdate != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // FrameLayout.
                        binding = DialogPrivacyPolicyBinding(view as FrameLayout, btnGotIt, tvUpdate)
                        updateToRemind()
                        (binding?.btnGotIt as AppCompatButton?)?.setOnClickListener {
                            dismiss()
                        }
                        return
                    }
                }
            }
            // Reached only when a lookup returned null; a null view skips the whole method without
            // error.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    private fun updateToRemind() {
        launch {
            //1.部分文案需要远程获取，如果获取不到显示空白，不显示默认文案
            // Initializes the view model lazily
            viewModel
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a PrivacyStateHolder.
            if (PrivacyStateHolder.instance == null) {
                synchronized(PrivacyStateHolder.lock) {
                    if (PrivacyStateHolder.instance == null) {
                        PrivacyStateHolder.instance = PrivacyStateHolder()
                    }
                }
            }
            // With the empty default, a missing key leaves the text view blank.
            val agreement = PanelUtil.getRemoteRepository().getString("XUpdateAgreement", "")
            // Turns literal backslash-r backslash-n sequences into real CRLF breaks, so a remote
            // value of a\r\nb shows as two lines.
            val text = agreement.replace("\\r\\n", "\r\n")
            val builder = SpannableStringBuilder(text)
            if (text.contains("\u300a\u9690\u79c1\u653f\u7b56\u300b")) {
                // indexOf finds the first occurrence only, and the spans cover six characters from
                // that index.
                var start = text.indexOf("\u300a\u9690\u79c1\u653f\u7b56\u300b")
                if (start < 0) {
                    start = 0
                }
                val end = start + 6
                builder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                getString(R.string.privacy_policy)
                getString(R.string.url_privacy_agreement)
                // This span only receives taps because LinkMovementMethod is set on the text view
                // below.
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.replace(start, end, "\u300a\u9690\u79c1\u653f\u7b56\u300b")
            }
            if (text.contains("\u300a\u670d\u52a1\u6761\u6b3e\u300b")) {
                val start = text.indexOf("\u300a\u670d\u52a1\u6761\u6b3e\u300b")
                val end = 6 + start
                // SPAN_INCLUSIVE_EXCLUSIVE, unlike the first marker, lets text inserted at the
                // start of this range take on the span.
                builder.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)),
                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                getString(R.string.ai_learn_plan_terms_service)
                getString(R.string.url_terms_of_service)
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.replace(start, end, "\u300a\u670d\u52a1\u6761\u6b3e\u300b")
            }
            (binding?.tvUpdate as AppCompatTextView?)?.movementMethod = LinkMovementMethod.getInstance()
            (binding?.tvUpdate as AppCompatTextView?)?.highlightColor =
                ContextCompat.getColor(requireContext(), R.color.transparent)
            (binding?.tvUpdate as AppCompatTextView?)?.text = builder
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super so any later update from launch finds null and does nothing.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches cannot close the dialog, so it closes through the
        // button's dismiss.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let {
            WindowHelper.setupWindow(0, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
