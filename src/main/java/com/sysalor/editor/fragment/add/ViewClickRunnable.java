/*
 * Runnable that simulates a click on a view, which runs that view's click listener, after loading
 * AddFragment's Companion. Kind 0 clicks the view without checking it. Every other kind first
 * checks the view for null.
 */
package com.sysalor.editor.fragment.add;

import android.view.View;

public final class ViewClickRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewClickRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        switch (kind) {
            case 0: {
                AddFragment.Companion companion = AddFragment.Companion;
                // A null view throws NullPointerException here, because this branch has no check.
                view.performClick();
                return;
            }
            default: {
                AddFragment.Companion companion = AddFragment.Companion;
                if (view != null) {
                    view.performClick();
                }
                return;
            }
        }
    }
}
