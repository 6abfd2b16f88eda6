/*
 * Shows a permission prompt with a message and cancel and confirm buttons. newInstance passes the
 * message in the arguments bundle, and onCreateView removes the title and styles the window before
 * it inflates the layout. onViewCreated fills in the texts and wires both buttons to onClick.
 * onClick always dismisses the dialog and calls confirmListener only for the confirm button.
 */
package com.prirara.retouch.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.prirara.retouch.R;

import helper.WindowHelper;

/**
 * Description: 权限去设置的弹窗
 */
public class AppSettingsDialog
        extends DialogFragment
        implements View.OnClickListener {

    /**
     * Optional callback that runs after the confirm button dismisses the dialog, and it receives
     * the tapped view. If it is null, confirm only closes the dialog.
     */
    public View.OnClickListener confirmListener;

    /**
     * Only the "tips" key is stored. The "positiveText" and "negativeText" keys that onViewCreated
     * reads stay absent, so the layout's default button labels remain.
     */
    public static AppSettingsDialog newInstance(String tips) {
        Bundle bundle = new Bundle();
        bundle.putString("tips", tips);
        AppSettingsDialog dialog = new AppSettingsDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        }
        else if (id == R.id.tv_sure) {
            dismiss();

            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // requestFeature has to run before the window gets its content, so it is called here
            // before the layout is inflated and returned.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            WindowHelper.applyWindowStyle(0, dialog.getWindow());
        }

        return inflater.inflate(R.layout.dialog_permission_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = this.getArguments();
        if (bundle == null) {
            // With no arguments, the title keeps its layout text and neither button gets a click
            // listener, so neither button responds.
            return;
        }
        String title = bundle.getString("tips");
        String positive = bundle.getString("positiveText");
        String negative = bundle.getString("negativeText");

        AppCompatTextView contentView = view.findViewById(R.id.tv_title);
        AppCompatTextView sureTv = view.findViewById(R.id.tv_sure);
        AppCompatTextView cancelTv = view.findViewById(R.id.tv_cancel);

        contentView.setText(title);
        // A null or empty label leaves the layout's own text in place.
        if (!TextUtils.isEmpty(positive)) {
            sureTv.setText(positive);
        }
        if (!TextUtils.isEmpty(negative)) {
            cancelTv.setText(negative);
        }

        sureTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }
}
