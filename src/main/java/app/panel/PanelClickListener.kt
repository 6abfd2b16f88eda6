/*
 * Handles a click on a panel trigger view by dropping clicks that come too soon, then calling
 * onViewClick on each element of layout.a, then choosing between two layout calls based on the
 * bound panel's trigger id and state.
 */
package app.panel

import android.view.View
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.panel.PanelView
import app.debug.RetouchRegistry as Logger
import com.effective.android.panel.view.panel.IPanelView

class PanelClickListener(val layout: PanelSwitchLayout, val binding: IPanelView?) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // Clicks within 500 ms of the previous one are ignored.
        if (currentTimeMillis - PanelSwitchLayout.G <= 500) {
            Logger.log(
                layout.TAG + "#initListener", "panelItem invalid click! preClickTime: " +
                    PanelSwitchLayout.G + " currentClickTime: " + currentTimeMillis
            )
            return
        }
        layout.a?.forEach { it.onViewClick(v) }

        // With no binding the id is 0, and that 0 is still compared and passed on below.
        val bindingTriggerViewId = binding?.getBindingTriggerViewId() ?: 0

        // The first branch needs all four conditions; any other case passes the trigger id to
        // layout.c.
        if (layout.p == bindingTriggerViewId && binding is PanelView && binding.c && binding.isShown) {
            PanelSwitchLayout.b(layout, 2)
        } else {
            layout.c(bindingTriggerViewId, true)
        }

        // Written only after a click is accepted, so ignored clicks do not extend the 500 ms
        // window.
        PanelSwitchLayout.G = currentTimeMillis
    }
}
