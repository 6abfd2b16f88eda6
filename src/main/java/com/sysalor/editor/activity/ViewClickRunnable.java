/*
 * A Runnable that simulates a click on the view it holds, through performClick, each time it runs.
 */
package com.sysalor.editor.activity;

import android.view.View;

public final class ViewClickRunnable implements Runnable {
    public final View targetView;
    public final int actionType;
    public ViewClickRunnable(View targetView,int actionType) {
        this.actionType = actionType;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        View view = targetView;

        // Both branches call performClick, so actionType does not change what happens.
        switch (actionType) {
            default:{
                view.performClick();
                break;
            }
            case 0:{
                view.performClick();
                break;
            }
        }
    }
}
