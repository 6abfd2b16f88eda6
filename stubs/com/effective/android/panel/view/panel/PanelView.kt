/*
 * Stand-in for PanelSwitchHelper's panel views (com.effective.android.panel.view.panel: IPanelView,
 * PanelView, PanelContainer; the library is not served). A PanelView is a plain container tied to
 * the view that triggers it (layout attribute panel_triggerView); a PanelContainer holds the panels
 * and shows the one asked for.
 */
package com.effective.android.panel.view.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

interface IPanelView {
    fun getBindingTriggerViewId(): Int
    fun isTriggerViewCanToggle(): Boolean
    fun isShowing(): Boolean
}

open class PanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IPanelView {

    /** The id of the view that opens this panel. */
    @JvmField
    var triggerViewId: Int = View.NO_ID

    /** Whether a second click on the trigger view closes the panel again. */
    @JvmField
    var c: Boolean = true

    init {
        if (attrs != null) {
            for (i in 0 until attrs.attributeCount) {
                when (attrs.getAttributeName(i)) {
                    "panel_triggerView" -> triggerViewId = attrs.getAttributeResourceValue(i, View.NO_ID)
                    "panel_toggle" -> c = attrs.getAttributeBooleanValue(i, true)
                }
            }
        }
    }

    override fun getBindingTriggerViewId(): Int = triggerViewId

    override fun isTriggerViewCanToggle(): Boolean = c

    override fun isShowing(): Boolean = isShown
}

open class PanelContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val panels: List<PanelView>
        get() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<PanelView>()

    fun getPanelView(triggerViewId: Int): PanelView? = panels.firstOrNull { it.triggerViewId == triggerViewId }

    /** Shows the panel of the trigger id and hides the others; an unknown id hides the container. */
    fun showPanel(triggerViewId: Int): PanelView? {
        val target = getPanelView(triggerViewId)
        panels.forEach { it.visibility = if (it === target) View.VISIBLE else View.GONE }
        visibility = if (target != null) View.VISIBLE else View.GONE
        return target
    }

    fun hidePanels() {
        panels.forEach { it.visibility = View.GONE }
        visibility = View.GONE
    }
}
