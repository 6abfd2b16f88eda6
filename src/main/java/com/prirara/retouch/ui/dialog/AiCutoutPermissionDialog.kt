/*
 * Shows a consent dialog for the AI cutout feature, with a check box that must be ticked before
 * the continue button is enabled and a text block carrying accent-coloured, tappable
 * privacy-policy and terms-of-use links. initView checks that the layout holds every expected
 * view, builds the binding, and wires the close, check-box and continue handlers before building
 * the linked text. The continue click goes to AiCutoutPermissionClickListener. On destruction the
 * dialog reads the stored "sp_agree_use_ai_cutout_service" flag, logs an analytics event when it
 * is false and passes it to onResult.
 */
package com.prirara.retouch.ui.dialog

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.SPUtil
import com.prirara.retouch.R
import com.prirara.retouch.ui.base.BaseDialogFragment
import com.prirara.retouch.databinding.DialogSubscribeGuideBinding

class AiCutoutPermissionDialog: BaseDialogFragment() {
    /**
     * Set in initView and cleared at the end of onDestroy, so it is null before the view exists
     * and after teardown.
     */
    internal var binding: DialogSubscribeGuideBinding?= null
    /**
     * Invoked from onDestroy with the stored agreement flag, which reads as false when it was
     * never stored.
     */
    var onResult: ((Boolean) -> Unit)?=null
    override fun initView(view: View?) {
        if (view == null) return
        // Every view of the layout is required; the first missing one is reported
        for (id in intArrayOf(
            R.id.checkbox, R.id.cl_content, R.id.iv_bg, R.id.iv_close, R.id.tv_after,
            R.id.tv_before, R.id.tv_content, R.id.tv_continue, R.id.tv_desc, R.id.tv_title
        )) {
            if (view.findViewById<View>(id) == null) {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }

        val agreeCheckBox = view.findViewById<CheckBox>(R.id.checkbox)
        val ivClose = view.findViewById<AppCompatImageView>(R.id.iv_close)
        val privateTextView = view.findViewById<AppCompatTextView>(R.id.tv_content)
        val okTextView = view.findViewById<AppCompatTextView>(R.id.tv_continue)
        // The binding is built by hand from the views found above; the root view must be a
        // ConstraintLayout or this cast throws ClassCastException.
        binding = DialogSubscribeGuideBinding(
            view as ConstraintLayout,
            agreeCheckBox,
            ivClose,
            privateTextView,
            okTextView
        )

        dialog?.setCanceledOnTouchOutside(false)
        ivClose.setOnClickListener {
            dismiss()
        }
        // Ties the continue button's enabled state to the check box, so continue can only be
        // tapped while the box is ticked.
        agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            okTextView.isEnabled = isChecked
        }
        context?.analysis(R.string.anal_cutout_8)
        val strPrivacy1 = getString(R.string.app_name)
        val strPrivacy2 = getString(R.string.privacy_policy)
        val strPrivacy3 = getString(R.string.terms_of_use)
        // The four format arguments are the app name twice, then the terms text, then the privacy
        // text; the result must contain both link texts, and only the first occurrence of each
        // gets styled.
        val fullStrPrivacy = getString(R.string.a060,strPrivacy1,strPrivacy1,strPrivacy3,strPrivacy2)
        val ssbPrivacy = SpannableStringBuilder(fullStrPrivacy)
        val fromIndexOfStrPrivacy = fullStrPrivacy.indexOf(strPrivacy2)
        val toIndexOfStrPrivacy = fromIndexOfStrPrivacy + strPrivacy2.length
        val fromIndexOfStrAgreement = fullStrPrivacy.indexOf(strPrivacy3)
        val toIndexOfStrAgreement = fromIndexOfStrAgreement + strPrivacy3.length
        val privacySpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        val agreeSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        ssbPrivacy.setSpan(
            privacySpan,
            fromIndexOfStrPrivacy,
            toIndexOfStrPrivacy,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssbPrivacy.setSpan(
            UrlClickableSpan(this, getString(R.string.privacy_url), getString(R.string.privacy_policy)),
            fromIndexOfStrPrivacy,
            toIndexOfStrPrivacy,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The replacement is the same string resource as strPrivacy2, so the length does not
        // change and the terms indexes computed before this edit still point at the terms text.
        ssbPrivacy.replace(
            fromIndexOfStrPrivacy,
            toIndexOfStrPrivacy,
            getString(R.string.privacy_policy)
        )
        ssbPrivacy.setSpan(
            agreeSpan,
            fromIndexOfStrAgreement,
            toIndexOfStrAgreement,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssbPrivacy.setSpan(
            UrlClickableSpan(this, getString(R.string.terms_of_service_url), getString(R.string.terms_of_use)),
            fromIndexOfStrAgreement,
            toIndexOfStrAgreement,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ssbPrivacy.replace(
            fromIndexOfStrAgreement,
            toIndexOfStrAgreement,
            getString(R.string.terms_of_use)
        )

        // LinkMovementMethod is what lets the click spans react to taps; without it the links
        // would only be coloured.
        binding?.extrasProvider?.apply {
            this.movementMethod = LinkMovementMethod.getInstance()
            this.text = ssbPrivacy
        }
        okTextView.setOnClickListener(AiCutoutPermissionClickListener(this, 1))
        // Matches the button to the check box's starting state, since the listener above fires
        // only on later changes.
        okTextView.isEnabled = agreeCheckBox.isChecked
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_ai_cutout_image_permission
    }

    override fun onDestroy() {
        // The flag is only read here, with false as the default when it is absent; the analytics
        // event is logged before super.onDestroy, and onResult runs after it but before binding is
        // cleared.
        if(SPUtil.getSP("sp_agree_use_ai_cutout_service",false).not()) {
            context?.analysis(R.string.anal_cutout_10)
        }
        super.onDestroy()
        onResult?.invoke(SPUtil.getSP("sp_agree_use_ai_cutout_service",false))
        binding = null
    }

}
