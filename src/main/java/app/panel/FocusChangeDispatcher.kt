package app.panel

import android.view.View
import com.effective.android.panel.view.PanelSwitchLayout

// Kind 0: target is a PanelSwitchLayout; otherwise target is a listener notified only on focus gain.
class FocusChangeDispatcher(
    val target: Any,
    val kind: Int,
) : View.OnFocusChangeListener {

    /**
     * target is cast without a check, so a target that does not match kind throws
     * ClassCastException.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val panelSwitchLayout = target as PanelSwitchLayout
                // Listeners hear both focus gain and loss. A null list is skipped.
                panelSwitchLayout.d?.forEach { it.onFocusChanged(hasFocus) }
                PanelSwitchLayout.b(panelSwitchLayout, 3)
            }
            else -> if (hasFocus) {
                        (target as View.OnFocusChangeListener).onFocusChange(v, hasFocus)
                    }
        }
    }
}
