package com.prirara.retouch.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyFilter implements DialogInterface.OnKeyListener {

    public final int variant;

    public BackKeyFilter(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Both branches match KEYCODE_BACK, so every back event, down or up, is consumed
        // whatever the variant.
        switch (this.variant) {
            case 0:
                return keyCode == KeyEvent.KEYCODE_BACK;
            default:
                return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }
}
