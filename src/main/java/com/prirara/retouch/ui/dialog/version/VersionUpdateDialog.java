/*
 * Update prompt anchored at the bottom centre of the screen and flagged full screen. Binding its
 * view reports a fixed event string through AiServiceExtKt.analysis, blocks dismissal by back or
 * outside touch, and sets the window background through WindowHelper. The close icon and the
 * reload text each get a VersionUpdateClickListener, told apart by variants 0 and 1.
 */
package com.prirara.retouch.ui.dialog.version;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.update.VersionUpdateClickListener;

import helper.WindowHelper;

import com.sysalor.aiservice.util.AiServiceExtKt;
import com.prirara.retouch.R;
import com.prirara.retouch.ui.base.BaseDialogFragment;

import java.util.LinkedHashMap;

public final class VersionUpdateDialog extends BaseDialogFragment {

    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void initView(View v) {
        // Reported on every initView call, so once each time the view is created.
        AiServiceExtKt.analysis("更新_提示_页面打开");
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

        // Stays null when there is no dialog or no window, and then gravity is left unchanged.
        WindowManager.LayoutParams layoutParams;
        Dialog dialog4 = this.getDialog();
        if (dialog4 != null) {
            Window wr = dialog4.getWindow();
            if (wr != null) {
                layoutParams = wr.getAttributes();
            } else {
                layoutParams = null;
            }
        } else {
            layoutParams = null;
        }

        if (layoutParams != null) {
            // The attributes object is edited in place.
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        // The view and each found child are checked separately, so a missing close icon does not
        // stop the reload text from getting its listener.
        if (v != null) {
            View imageView = (ImageView) v.findViewById(R.id.iv_close);
            if (imageView != null) {
                imageView.setOnClickListener(new VersionUpdateClickListener(this, 0));
            }
        }

        if (v != null) {
            View textView = (TextView) v.findViewById(R.id.tv_reload);
            if (textView != null) {
                textView.setOnClickListener(new VersionUpdateClickListener(this, 1));
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.new_dialog_version_update;
    }

    @Override
    public final boolean isFullScreen() {
        // Reports this dialog to BaseDialogFragment as full screen.
        return true;
    }

    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // viewCache is cleared after the base class has torn the view down.
        this._$_clearFindViewByIdCache();
    }
}
