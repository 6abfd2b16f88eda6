package com.prirara.retouch.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.prirara.retouch.R;
import com.prirara.retouch.ui.base.BaseDialogFragment;

import helper.WindowHelper;

public final class CopyRightDialog extends BaseDialogFragment {

    public final java.util.LinkedHashMap viewCache3 = new java.util.LinkedHashMap();

    @Override
    public int getLayoutId() {
        return R.layout.dialog_copyright;
    }

    @Override
    public void onStart() {
        // The window is styled on every start, once the dialog has been built. Both the dialog and
        // its window are still null-checked.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowHelper.applyWindowStyle(
                        0,
                        window
                );
            }
        }
    }

    @Override
    public void initView(View rootView) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Two calls are needed: this one blocks outside taps, and setCancelable(false) below
            // blocks the back key.
            dialog.setCanceledOnTouchOutside(false);
        }
        Dialog dialog1 = getDialog();
        if (dialog1 != null) {
            dialog1.setCancelable(false);
        }
    }

    public final void _$_clearFindViewByIdCache() {
        // Nothing in this class adds to viewCache3, and it is cleared on each onDestroyView.
        this.viewCache3.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
}
