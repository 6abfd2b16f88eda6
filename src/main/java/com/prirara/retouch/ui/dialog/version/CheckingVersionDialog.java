/*
 * Non-cancelable dialog shown while a version check runs. Back presses and outside touches cannot
 * dismiss it, its window background is set through WindowHelper, and the close icon gets a
 * ClickListener with variant 13.
 */
package com.prirara.retouch.ui.dialog.version;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import app.ui.listener.ClickListener;

import helper.WindowHelper;

import com.prirara.retouch.R;
import com.prirara.retouch.ui.base.BaseDialogFragment;

import java.util.LinkedHashMap;

public final class CheckingVersionDialog extends BaseDialogFragment {

    /**
     * Static, so all instances share it and it can be read without an instance; each initView
     * resets it to false.
     */
    public static boolean isChecking;
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void initView(View v) {
        // getDialog is looked up again before each step; when it is null, every dialog setting is
        // skipped, but the flag reset and the listener still run.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }

        Dialog dialog2 = this.getDialog();
        if (dialog2 != null) {
            dialog2.setCanceledOnTouchOutside(false);
        }

        Dialog dialog3 = this.getDialog();
        if (dialog3 != null) {
            Window window = dialog3.getWindow();
            if (window != null) {
                WindowHelper.setBackground(0, window);
            }
        }

        isChecking = false;
        // With a null view or no iv_close in the layout, no close listener is attached.
        if (v != null) {
            View iv_close = (ImageView) v.findViewById(R.id.iv_close);
            if (iv_close != null) {
                iv_close.setOnClickListener(new ClickListener(this, 13));
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_checking_version;
    }

    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
}
