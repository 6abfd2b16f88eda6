/*
 * Generic two-button message dialog. newInstance packs the message and labels into the arguments.
 * initView reads them together with optional flags that choose which button gets the highlighted
 * style and whether either button is hidden. onClick dismisses the dialog first and then calls the
 * matching cancel or sure listener.
 */
package com.prirara.retouch.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.retouch.R;
import com.prirara.retouch.ui.base.BaseDialogFragment;

import androidx.core.content.ContextCompat;

public class TipsDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Optional listeners, each called with the tapped view after the dialog is dismissed. If one
     * is null, its button only closes the dialog.
     */
    public View.OnClickListener sureListener;
    public View.OnClickListener cancelListener;

    public AppCompatTextView contentView;
    public AppCompatTextView cancelButton;
    public AppCompatTextView sureButton;

    /**
     * newInstance never sets the "hide_negative_btn", "hide_positive" or "is_top_light" flags. A
     * caller who wants other values must add them to the returned dialog's arguments before it is
     * shown.
     */
    public static TipsDialog newInstance(String tips, String positiveText, String neutralText, String negativeText) {
        Bundle bundle = new Bundle();
        bundle.putString("tips", tips);
        bundle.putString("positiveText", positiveText);
        bundle.putString("neutralText", neutralText);
        bundle.putString("negativeText", negativeText);
        TipsDialog dialog = new TipsDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is not null-checked, so this relies on the dialog existing when the fragment
        // starts.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();

            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        } else if (v.getId() == R.id.tv_sure) {
            dismiss();

            if (sureListener != null) {
                sureListener.onClick(v);
            }
        }
    }

    @Override
    public void initView(View rootView) {
        // With a null root every view field stays null.
        if (rootView == null) {
            return;
        }

        contentView = rootView.findViewById(R.id.tv_content);
        cancelButton = rootView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        sureButton = rootView.findViewById(R.id.tv_sure);
        sureButton.setOnClickListener(this);

        Bundle bundle = this.getArguments();
        // Without arguments, both buttons are wired but the texts, styles and visibility stay as
        // the layout defines them.
        if (bundle == null) {
            return;
        }

        String tips = bundle.getString("tips");
        String positiveText = bundle.getString("positiveText");
        String neutralText = bundle.getString("neutralText");
        String negativeText = bundle.getString("negativeText");
        // When the keys are absent, both buttons are visible and is_top_light is true.
        boolean hideNegativeBtn = bundle.getBoolean("hide_negative_btn", false);
        boolean hidePositive = bundle.getBoolean("hide_positive", false);
        boolean isTopLight = bundle.getBoolean("is_top_light", true);
        // With true, the default, the sure button gets the gradient background and white text and
        // the cancel button the muted style. With false the two styles swap.
        if (isTopLight) {
            sureButton.setBackgroundResource(R.drawable.bg_round_gradient);
            sureButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            cancelButton.setBackgroundResource(R.drawable.bg_cancel_btn);
            cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4D000000));
        } else {
            cancelButton.setBackgroundResource(R.drawable.bg_round_gradient);
            cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            sureButton.setBackgroundResource(R.drawable.bg_cancel_btn);
            sureButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4D000000));
        }

        // GONE hides the button and also frees its space in the layout.
        if (hideNegativeBtn) {
            cancelButton.setVisibility(View.GONE);
        }
        if (hidePositive) {
            sureButton.setVisibility(View.GONE);
        }

        contentView.setText(tips);
        // A null or empty label keeps the layout's text.
        if (!TextUtils.isEmpty(positiveText)) {
            sureButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            cancelButton.setText(negativeText);
        }
    }
}
