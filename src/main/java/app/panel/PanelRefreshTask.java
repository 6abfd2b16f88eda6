/*
 * A Runnable posted on a PanelSwitchLayout. When layout.c(0, true) returns false, the layout's p
 * is non-zero and hasPendingCheck is set, it re-posts itself after delayMillis. run always clears
 * hasPendingCheck afterwards. The re-posted run therefore does not re-post again unless a caller
 * sets the flag anew.
 */
package app.panel;

import com.effective.android.panel.view.PanelSwitchLayout;

public final class PanelRefreshTask implements Runnable {
    public long delayMillis;
    public boolean hasPendingCheck;
    public final PanelSwitchLayout layout;

    public PanelRefreshTask(PanelSwitchLayout panelSwitchLayout) {
        this.layout = panelSwitchLayout;
    }

    @Override
    public final void run() {
        int i = PanelSwitchLayout.H;
        PanelSwitchLayout panelSwitchLayout = this.layout;
        if (!panelSwitchLayout.c(0, true) && panelSwitchLayout.p != 0 && this.hasPendingCheck) {
            panelSwitchLayout.postDelayed(this, this.delayMillis);
        }
        this.hasPendingCheck = false;
    }
}
