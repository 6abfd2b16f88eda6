/*
 * Shows the privacy consent text with agree and disagree buttons. initView builds the message from
 * string resources, colors the privacy-agreement and terms-of-service phrases with the accent
 * color and puts a DialogLinkSpan on each. Agree dismisses the dialog, while disagree passes a
 * back press to the hosting activity. Outside taps are ignored, and key events go to
 * DialogBackKeyListener.
 */
package com.prirara.retouch.ui.dialog;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.retouch.R;
import com.prirara.retouch.ui.base.BaseDialogFragment;

import androidx.core.content.ContextCompat;

public class PrivacyAgreementDialog
        extends BaseDialogFragment
        implements View.OnClickListener {

    /**
     * Both fields are bound in initView and stay null until it runs.
     */
    public AppCompatTextView contentView;
    public AppCompatButton disagreeButton;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy_agreement;
    }

    @Override
    public void initView(View rootView) {
        contentView = rootView.findViewById(R.id.tv_content);
        disagreeButton = rootView.findViewById(R.id.btn_disagree);

        AppCompatButton agreeButton = rootView.findViewById(R.id.btn_agree);

        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);

        // getDialog() is not null-checked here, so initView must run while the dialog exists.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogBackKeyListener(this));

        String privacyAgreement = getString(R.string.privacy_agreement);
        String termsOfService = getString(R.string.terms_of_service);
        String appName = getString(R.string.app_name);
        int appColor = ContextCompat.getColor(getContext(), R.color.colorAccent);

        // 隐私条款内容
        String privacyAgreementContent = this.getString(R.string.privacy_agreement_content, appName, privacyAgreement, termsOfService);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(privacyAgreementContent);

        // Each phrase is found with indexOf on the formatted text, so only its first occurrence is
        // marked. If the template leaves a phrase out, indexOf returns -1 and setSpan throws for
        // the negative start.
        int errorContentPrivacyAgreement = privacyAgreementContent.indexOf(privacyAgreement);
        int privacyAgreementStart = errorContentPrivacyAgreement;
        // End is exclusive. If the text were "Read Privacy Policy" and the phrase "Privacy
        // Policy", start would be 5 and end 5 + 14 = 19.
        int privacyAgreementEnd = errorContentPrivacyAgreement + privacyAgreement.length();

        int errorContentTermsOfService = privacyAgreementContent.indexOf(termsOfService);
        int termsOfServiceStart = errorContentTermsOfService;
        int termsOfServiceEnd = errorContentTermsOfService + termsOfService.length();

        ForegroundColorSpan privacySpan = new ForegroundColorSpan(appColor);
        ForegroundColorSpan termsSpan = new ForegroundColorSpan(appColor);
        spannableStringBuilder.setSpan(privacySpan, privacyAgreementStart, privacyAgreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        getString(R.string.privacy_agreement);
        getString(R.string.url_privacy_agreement);
        // The color span and the link span cover exactly the same range, so the colored text is
        // also the clickable text.
        spannableStringBuilder.setSpan(new DialogLinkSpan(this, 0), privacyAgreementStart, privacyAgreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The replacement is the same resource string that was searched for, so the length does
        // not change and the terms offsets computed earlier still point at the right characters.
        spannableStringBuilder.replace(privacyAgreementStart, privacyAgreementEnd, getString(R.string.privacy_agreement));
        spannableStringBuilder.setSpan(termsSpan, termsOfServiceStart, termsOfServiceEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        getString(R.string.terms_of_service);
        getString(R.string.url_terms_of_service);
        spannableStringBuilder.setSpan(new DialogLinkSpan(this, 0), termsOfServiceStart, termsOfServiceEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.replace(termsOfServiceStart, termsOfServiceEnd, getString(R.string.terms_of_service));
        // LinkMovementMethod lets taps in the TextView reach clickable spans. Without it the link
        // spans would not react.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(spannableStringBuilder);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_agree) {
            dismiss();
        } else if (v.getId() == R.id.btn_disagree) {
            if (getActivity() != null) {
                // Disagree does not dismiss the dialog. It forwards a back press to the activity,
                // and the activity's back handling decides what happens.
                getActivity().onBackPressed();
            }
        }
    }
}
