package com.sysalor.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Shows, hides and toggles the soft keyboard, and reports when it opens or closes in an activity.
 */
class KeyboardUtil {

    /** Told whether the keyboard is visible and where the visible window now ends. */
    interface IKeyBoardVisibleListener {
        fun onSoftKeyBoardVisible(visible: Boolean, windowBottom: Int)
    }

    /** Told whether the keyboard is visible and how tall it is. */
    interface OnSoftKeyboardVisibilityListener {
        fun onVisibilityChanged(visible: Boolean, keyboardHeight: Int)
    }

    private fun inputMethodManager(context: Context): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    fun hideSoftKeyboard(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: activity.window.decorView
        inputMethodManager(activity)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideSoftKeyboard(activity: Activity?, view: View?) {
        if (activity == null || view == null) {
            return
        }
        view.clearFocus()
        inputMethodManager(activity)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSoftKeyboard(view: View?, activity: Activity?) {
        if (activity == null || view == null) {
            return
        }
        view.requestFocus()
        inputMethodManager(activity)?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun toggleSoftKeyboard(view: View?, activity: Activity?) {
        if (activity == null || view == null) {
            return
        }
        view.requestFocus()
        @Suppress("DEPRECATION")
        inputMethodManager(activity)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun addOnSoftKeyBoardVisibleListener(activity: Activity, listener: IKeyBoardVisibleListener) {
        watchKeyboard(activity) { visible, windowBottom, _ ->
            listener.onSoftKeyBoardVisible(visible, windowBottom)
        }
    }

    fun addOnSoftKeyBoardVisibleListener(activity: Activity, listener: OnSoftKeyboardVisibilityListener) {
        watchKeyboard(activity) { visible, _, keyboardHeight ->
            listener.onVisibilityChanged(visible, keyboardHeight)
        }
    }

    /**
     * The keyboard counts as visible while it covers more than a quarter of the window; each change
     * is reported once.
     */
    private fun watchKeyboard(activity: Activity, onChange: (Boolean, Int, Int) -> Unit) {
        val decorView = activity.window.decorView
        var lastVisible: Boolean? = null
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                decorView.getWindowVisibleDisplayFrame(rect)
                val windowHeight = decorView.rootView.height
                val keyboardHeight = windowHeight - rect.bottom
                val visible = keyboardHeight > windowHeight / 4
                if (visible != lastVisible) {
                    lastVisible = visible
                    onChange(visible, rect.bottom, if (visible) keyboardHeight else 0)
                }
            }
        })
    }
}
