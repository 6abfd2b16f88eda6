/*
 * Stand-in for PanelSwitchHelper's com.effective.android.panel.PanelSwitchHelper (the library is
 * not served). The builder finds the PanelSwitchLayout of the activity or fragment, hands it the
 * listeners and wires each panel's trigger view: a click opens its panel, a click on the open
 * panel's trigger goes back to the keyboard, focus on the text field shows the keyboard.
 */
package com.effective.android.panel

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.ContentScrollMeasurerBuilder
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListenerBuilder
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListenerBuilder
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListenerBuilder
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.interfaces.listener.OnViewClickListenerBuilder
import com.effective.android.panel.view.PanelSwitchLayout

class PanelSwitchHelper private constructor(private val layout: PanelSwitchLayout) {

    fun toKeyboardState(): Boolean = layout.c(0, true)

    fun toPanelState(triggerViewId: Int): Boolean = layout.c(triggerViewId, true)

    @JvmOverloads
    fun resetState(hideKeyboard: Boolean = true): Boolean = layout.c(-1, hideKeyboard)

    fun isPanelState(): Boolean = layout.p > 0

    fun isKeyboardState(): Boolean = layout.p == 0

    class Builder private constructor(private val window: Window?, private val root: View?) {
        private val viewClickListeners = mutableListOf<OnViewClickListener>()
        private val panelChangeListeners = mutableListOf<OnPanelChangeListener>()
        private val keyboardStateListeners = mutableListOf<OnKeyboardStateListener>()
        private val editFocusChangeListeners = mutableListOf<OnEditFocusChangeListener>()
        private val scrollMeasurers = mutableListOf<ContentScrollMeasurer>()
        private val panelHeightMeasurers = mutableListOf<PanelHeightMeasurer>()
        private var keepPanelState = false
        private var contentScrollOutsideEnable = true

        constructor(activity: Activity) : this(activity.window, activity.window.decorView)

        constructor(fragment: Fragment) : this(
            (fragment as? DialogFragment)?.dialog?.window ?: fragment.activity?.window,
            fragment.view
        )

        fun addViewClickListener(function: OnViewClickListenerBuilder.() -> Unit): Builder {
            viewClickListeners.add(OnViewClickListenerBuilder().also(function))
            return this
        }

        fun addPanelChangeListener(function: OnPanelChangeListenerBuilder.() -> Unit): Builder {
            panelChangeListeners.add(OnPanelChangeListenerBuilder().also(function))
            return this
        }

        fun addKeyboardStateListener(function: OnKeyboardStateListenerBuilder.() -> Unit): Builder {
            keyboardStateListeners.add(OnKeyboardStateListenerBuilder().also(function))
            return this
        }

        fun addEditTextFocusChangeListener(function: OnEditFocusChangeListenerBuilder.() -> Unit): Builder {
            editFocusChangeListeners.add(OnEditFocusChangeListenerBuilder().also(function))
            return this
        }

        fun addContentScrollMeasurer(function: ContentScrollMeasurerBuilder.() -> Unit): Builder {
            scrollMeasurers.add(ContentScrollMeasurerBuilder().also(function))
            return this
        }

        fun addPanelHeightMeasurer(measurer: PanelHeightMeasurer): Builder {
            panelHeightMeasurers.add(measurer)
            return this
        }

        fun keepPanelState(keep: Boolean): Builder {
            keepPanelState = keep
            return this
        }

        fun contentScrollOutsideEnable(enable: Boolean): Builder {
            contentScrollOutsideEnable = enable
            return this
        }

        /**
         * This build does not follow the soft keyboard's real height from window layout changes,
         * as the library does; the stub's keyboard listeners only hear switches made through the
         * layout. keepPanelState, contentScrollOutsideEnable and the content scroll measurers are
         * just stored on the layout, while the library uses them to keep panels on focus loss and
         * to scroll content.
         */
        @JvmOverloads
        fun build(showKeyboard: Boolean = false): PanelSwitchHelper {
            val layout = findLayout(root)
                ?: throw IllegalArgumentException("PanelSwitchHelper#build : rootView is null or holds no PanelSwitchLayout")
            layout.a = viewClickListeners
            layout.b = panelChangeListeners
            layout.c = keyboardStateListeners
            layout.d = editFocusChangeListeners
            layout.scrollMeasurers = scrollMeasurers
            layout.panelHeightMeasurers = panelHeightMeasurers
            layout.contentScrollOutsizeEnable = contentScrollOutsideEnable
            layout.o = keepPanelState
            layout.g = window
            layout.panelContainer?.panels?.forEach { panel ->
                val trigger = layout.findViewById<View>(panel.triggerViewId) ?: return@forEach
                trigger.setOnClickListener { v ->
                    layout.a?.forEach { it.onViewClick(v) }
                    if (layout.p == panel.triggerViewId && panel.c && panel.isShown) {
                        PanelSwitchLayout.b(layout, 2)
                    } else {
                        layout.c(panel.triggerViewId, true)
                    }
                }
            }
            layout.e.editText?.let { editText: EditText ->
                editText.setOnFocusChangeListener { v, hasFocus ->
                    layout.d?.forEach { it.onFocusChange(v, hasFocus) }
                    if (hasFocus) PanelSwitchLayout.b(layout, 3)
                }
                editText.setOnClickListener { v ->
                    layout.a?.forEach { it.onViewClick(v) }
                    PanelSwitchLayout.b(layout, 3)
                }
            }
            layout.B = true
            layout.f(true)
            val helper = PanelSwitchHelper(layout)
            if (showKeyboard) helper.toKeyboardState()
            return helper
        }

        private fun findLayout(view: View?): PanelSwitchLayout? {
            if (view is PanelSwitchLayout) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    findLayout(view.getChildAt(i))?.let { return it }
                }
            }
            return null
        }
    }
}
