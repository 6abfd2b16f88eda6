/*
 * Posted by the seek bar's listener when a drag ends, and fades the bar's progress label out over
 * 500 ms when run.
 */
package com.sysalor.common.view;

public final class HideTextRunnable implements Runnable {
    public final TextSeekBar.MyListener listener;

    public HideTextRunnable(TextSeekBar.MyListener myListener) {
        this.listener = myListener;
    }

    @Override
    public final void run() {
        listener.textSeekBar.textAnim(false, 500);
    }
}
