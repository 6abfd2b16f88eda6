/*
 * Shows a confirmation dialog with a message, a confirm button and an optional cancel button,
 * configured through the argument Bundle built by the newInstance overloads. onCreateView removes
 * the title and styles the window before inflating; onViewCreated reads the arguments, sets the
 * texts and routes both buttons to onClick. onClick dismisses the dialog and then calls the
 * matching listener, if one was set.
 */
package com.sysalor.common.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import org.jetbrains.annotations.NotNull;

import helper.WindowHelper;

import com.sysalor.common.R;

public class ExitDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Set through setCancelListener and setOnClickListener; both may stay null, which onClick
     * checks before calling.
     */
    public View.OnClickListener cancelListener;
    public View.OnClickListener sureListener;

    public final static String TAG = "ExitDialog";
    public final static String EXTRA_TIPS = "tips";
    public final static String POSITIVE_TEXT = "positiveText";
    public final static String NEGATIVE_TEXT = "negativeText";
    public final static String HIDE_NEGATIVE_BTN = "hide_negative_btn";

    /**
     * Stores only the message, so both buttons keep the layout's texts and the cancel button stays
     * visible.
     */
    public static ExitDialog newInstance(String tips) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TIPS, tips);
        ExitDialog fragment = new ExitDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * hideBtn true sets the cancel button to GONE, leaving only the confirm button.
     */
    public static ExitDialog newInstance(String tips,boolean hideBtn) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TIPS, tips);
        args.putBoolean(HIDE_NEGATIVE_BTN,hideBtn);
        ExitDialog fragment = new ExitDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null or empty button text is ignored in onViewCreated, keeping the layout's text for that
     * button.
     */
    public static ExitDialog newInstance(String tips, String positiveText, String negative) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TIPS, tips);
        args.putString(POSITIVE_TEXT, positiveText);
        args.putString(NEGATIVE_TEXT, negative);
        ExitDialog fragment = new ExitDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both branches dismiss before running the listener; clicks from any other view do
        // nothing.
        if (id == R.id.tv_cancel) {
            dismiss();
            if (null != cancelListener) {
                cancelListener.onClick(v);
            }
        } else if (id == R.id.tv_sure) {
            dismiss();
            if (null != sureListener) {
                sureListener.onClick(v);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // requestFeature must run before the dialog's content is set, which DialogFragment does
        // after this view is returned; getDialog is null when the fragment is not shown as a
        // dialog.
        if(null != dialog && null != dialog.getWindow()) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            WindowHelper.applyWindowStyle(0, dialog.getWindow());
        }
        return inflater.inflate(R.layout.common_dialog_exit, container,false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments no click listeners are attached, so neither button reacts.
        if (null == bundle) {
            return;
        }
        String tips = bundle.getString(EXTRA_TIPS);
        String positiveText = bundle.getString(POSITIVE_TEXT);
        String negative = bundle.getString(NEGATIVE_TEXT);
        // Defaults to false, so only the two-argument newInstance can hide the cancel button.
        boolean hideNegative = bundle.getBoolean(HIDE_NEGATIVE_BTN,false);

        AppCompatTextView tvContent = view.findViewById(R.id.tv_content);
        AppCompatTextView tvSure = view.findViewById(R.id.tv_sure);
        AppCompatTextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvContent.setText(tips);
        if (!TextUtils.isEmpty(positiveText)) {
            tvSure.setText(positiveText);
        }

        if (!TextUtils.isEmpty(negative)) {
            tvCancel.setText(negative);
        }

        if (hideNegative){
            tvCancel.setVisibility(View.GONE);
        }

        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

    }

    /**
     * Sets the confirm-button callback, run by onClick after dismissal.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        this.sureListener = listener;
    }
    public void setCancelListener(View.OnClickListener listener){
        this.cancelListener = listener;
    }

    public void setNeutralListener(View.OnClickListener listener){

    }
}
