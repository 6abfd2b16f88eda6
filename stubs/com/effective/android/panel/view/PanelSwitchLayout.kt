/*
 * Stand-in for PanelSwitchHelper's com.effective.android.panel.view.PanelSwitchLayout (the library
 * is not served). It holds a content part and a PanelContainer and switches between no panel (-1),
 * the keyboard (0) and the panel of a trigger view id, showing and hiding the panels and the soft
 * keyboard as asked and telling its listeners. Field and method names follow the library's build,
 * which the app's own panel helpers call.
 */
package com.effective.android.panel.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.view.panel.PanelContainer

open class PanelSwitchLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The content part of the layout and the input action it drives. */
    class Content(private val layout: PanelSwitchLayout) {
        /** Set by the helper that installs the layout; null shows and hides the keyboard directly. */
        @JvmField
        var inputActionImpl: Any? = null

        val editText: EditText?
            get() = findEditText(layout)

        private fun findEditText(view: View): EditText? {
            if (view is EditText) return view
            if (view is android.view.ViewGroup && view !is PanelContainer) {
                for (i in 0 until view.childCount) {
                    findEditText(view.getChildAt(i))?.let { return it }
                }
            }
            return null
        }
    }

    @JvmField
    val TAG: String = "PanelSwitchLayout"

    /** Click, panel change, keyboard state and edit focus listeners. */
    @JvmField
    var a: MutableList<OnViewClickListener>? = null
    @JvmField
    var b: MutableList<OnPanelChangeListener>? = null
    @JvmField
    var c: MutableList<OnKeyboardStateListener>? = null
    @JvmField
    var d: MutableList<OnEditFocusChangeListener>? = null

    @JvmField
    val e: Content = Content(this)

    @JvmField
    var g: Window? = null

    /** Keep the panel state when the window loses focus. */
    @JvmField
    var o: Boolean = false

    /** The current state: -1 none, 0 keyboard, otherwise the trigger view id of the open panel. */
    @JvmField
    var p: Int = -1

    /** The window configuration the helper measured. */
    @JvmField
    var u: Any? = null

    @JvmField
    var A: ViewTreeObserver.OnGlobalLayoutListener? = null

    @JvmField
    var B: Boolean = false

    var contentScrollOutsizeEnable: Boolean = true
    var scrollMeasurers: MutableList<ContentScrollMeasurer> = mutableListOf()
    var panelHeightMeasurers: MutableList<PanelHeightMeasurer> = mutableListOf()

    private var keyboardHeight = 0

    init {
        orientation = VERTICAL
    }

    val panelContainer: PanelContainer?
        get() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<PanelContainer>().firstOrNull()

    /**
     * Switches to [panelId] (-1 none, 0 keyboard, else a panel's trigger id). Returns false when it
     * is the state already.
     */
    fun c(panelId: Int, checkKeyboard: Boolean): Boolean {
        if (panelId == p) {
            return false
        }
        val container = panelContainer
        val editText = e.editText
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        when (panelId) {
            -1 -> {
                container?.hidePanels()
                if (checkKeyboard && editText != null) imm?.hideSoftInputFromWindow(editText.windowToken, 0)
                p = panelId
                b?.forEach { it.onNone() }
            }
            0 -> {
                container?.hidePanels()
                if (editText != null) {
                    editText.requestFocus()
                    imm?.showSoftInput(editText, 0)
                }
                p = panelId
                b?.forEach { it.onKeyboard() }
                c?.forEach { it.onKeyboardChange(true, keyboardHeight) }
            }
            else -> {
                val panel = container?.showPanel(panelId) ?: return false
                if (checkKeyboard && editText != null) imm?.hideSoftInputFromWindow(editText.windowToken, 0)
                val wasKeyboard = p == 0
                p = panelId
                if (wasKeyboard) c?.forEach { it.onKeyboardChange(false, 0) }
                b?.forEach { it.onPanel(panel) }
                b?.forEach { it.onPanelSizeChange(panel, true, 0, 0, panel.width, d(panelId)) }
            }
        }
        return true
    }

    /** The height for a state: the panel's measured or default height, or the keyboard's. */
    fun d(state: Int): Int {
        if (state == 0) return keyboardHeight
        panelHeightMeasurers.firstOrNull { it.getPanelTriggerId() == state }?.let {
            return it.getTargetPanelDefaultHeight()
        }
        return panelContainer?.getPanelView(state)?.height ?: 0
    }

    /** Lays the panels out again for the current state; [reset] also hides them when no panel is open. */
    fun f(reset: Boolean) {
        val container = panelContainer ?: return
        if (p > 0) {
            container.showPanel(p)
        } else if (reset || p == -1) {
            container.hidePanels()
        }
        requestLayout()
    }

    companion object {
        /** The library's click-time and version statics. */
        @JvmField
        var G: Long = 0L

        @JvmField
        var H: Int = 0

        /** Back to the keyboard (after a click on the open panel's trigger, or a focus change). */
        @JvmStatic
        fun b(layout: PanelSwitchLayout, reason: Int): Boolean = layout.c(0, true)

        /** Whether the state is "no panel". */
        @JvmStatic
        fun e(state: Int): Boolean = state == -1
    }
}
