/*
 * Runnable whose kind picks the work: kind 0 acts only when PanelSwitchLayout.e(layout.p) is
 * false, and any other kind calls layout.f(false).
 */
package app.panel

import com.effective.android.panel.view.PanelSwitchLayout
import app.editor.ui.SoftInputController

class PanelRefreshTask2(val layout: PanelSwitchLayout, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (!PanelSwitchLayout.e(layout.p)) {
                    // A nonzero p, or a false o, leads to layout.c(-1, true); only p of 0 with o
                    // true hides the keyboard.
                    if (layout.p != 0) {
                        layout.c(-1, true)
                    } else if (layout.o) {
                        (layout.e.inputActionImpl as SoftInputController).hideKeyboard(true)
                    } else {
                        layout.c(-1, true)
                    }
                }
            }
            else -> layout.f(false)
        }
    }
}
