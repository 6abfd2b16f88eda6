/*
 * Click listener whose action is fixed by the mode given at construction. On a click, mode 0 reads
 * RemoveSmartFragment's companion and any other value reads FuncSelectActivity.defaultMode, and
 * neither branch keeps what it reads.
 */
package com.sysalor.editor.fragment.remove;

import android.view.View;

import com.prirara.retouch.ui.activity.FuncSelectActivity;

public final class RemoveFragmentClickListener implements View.OnClickListener {

    /**
     * Set once by the constructor; 0 selects the first branch of onClick, and every other value,
     * negatives included, selects the default branch.
     */
    public final int mode;

    public RemoveFragmentClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RemoveSmartFragment.Companion companion = RemoveSmartFragment.Companion;
                break;
            default: {
                int i = FuncSelectActivity.defaultMode;
                break;
            }
        }
    }
}
