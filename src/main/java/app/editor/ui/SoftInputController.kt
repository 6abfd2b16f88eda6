/*
 * Hides the soft keyboard and shows or hides the host view as keyboard height reports arrive. Each
 * change in onKeyboardHeightChanged stores the height, sets the host view's visibility and then
 * picks one of three paths: post showTask after a delay, run hideTask at once, or only clear
 * focus. Through hideWithDelay, focusEditText and readyToShow are reset and pending tasks are
 * dropped. The focusEditText flag decides whether hideKeyboard works on the edit text or on the
 * host view.
 */
package app.editor.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.request.tracker.ShowKeyboardTask
import app.util2.HideKeyboardTask
import com.bumptech.glide.PanelUtil
import com.sysalor.extend.ui.activity.EditTextWatcher
import java.util.WeakHashMap

/*
 * Wraps the soft input keyboard to facilitate input
 */
class SoftInputController constructor(
    val host: InputHost,
) : InputCallback {

    val editText: EditText = host.editText!!
    var initialIndex: Int = -1
    var focusEditText = true
    /**
     * Starts at Int.MAX_VALUE, so a first report of any other height gets past the equality check
     * in onKeyboardHeightChanged.
     */
    var keyboardHeight = Int.MAX_VALUE
    var readyToShow = true
    var clickListener: View.OnClickListener? = null
    val showTask = ShowKeyboardTask(this)
    val hideTask = HideKeyboardTask(this, 19)

    init {
        WeakHashMap<Any, Any>()
        editText.addTextChangedListener(EditTextWatcher(this, 2))
        editText.accessibilityDelegate = SelectionAccessibilityDelegate(this)
    }

    fun hideKeyboard(clearFocus: Boolean) {
        val viewToClear: View
        val softInput: InputMethodManager
        // focusEditText is set back to true by hideWithDelay and set to false by the visible path
        // of onKeyboardHeightChanged, so the view whose window token is used depends on which of
        // them ran last.
        viewToClear = if (focusEditText) {
            editText
        } else {
            host.view
        }
        softInput =
            host.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        softInput.hideSoftInputFromWindow(viewToClear.windowToken, 0)
        if (clearFocus) {
            viewToClear.clearFocus()
        }
    }

    fun hideWithDelay(delayed: Boolean, immediate: Boolean) {
        readyToShow = true
        focusEditText = true
        if (host.view.hasFocus()) {
            host.view.clearFocus()
        }
        // Both tasks are removed before anything is posted or run, so repeated calls leave at most
        // one pending showTask.
        editText.removeCallbacks(showTask)
        editText.removeCallbacks(hideTask)
        // With delayed true, showTask runs after 200 ms carrying the immediate flag. With only
        // immediate true, hideTask runs at once on this thread. With neither, only readyToShow
        // ends up false.
        if (delayed) {
            showTask.immediate = immediate
            editText.postDelayed(showTask, 200L)
        } else if (immediate) {
            hideTask.run()
        } else {
            readyToShow = false
        }
    }

    override fun onKeyboardHeightChanged(height: Int, maxHeight: Int, visible: Boolean) {
        val visibility: Int
        // A repeated report of the same height returns at once, leaving visibility, focus and
        // tasks as they were.
        if (height == keyboardHeight) {
            return
        }
        keyboardHeight = height
        if (visible) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
        host.view.visibility = visibility
        val v = host.view
        if (v.parent is ViewGroup) {
            (v.parent as ViewGroup).isFocusableInTouchMode = true
            (v.parent as ViewGroup).isFocusable = true
        }
        if (visible) {
            // A visible report with height 0 takes the delayed path, so showTask runs 200 ms later
            // with immediate set.
            if (height == 0) {
                hideWithDelay(true, true)
            } else {
                // A height of -1 skips the cached-height check and goes straight to clearing
                // focus.
                if (height != -1) {
                    val context = host.context
                    // Called first for its side effect; the result is not used here
                    PanelUtil.getKeyboardHeight(context)
                    // && binds tighter than ||. The keyboard is hidden at once when both cached
                    // keyboard heights are -1, or when getKeyboardHeight(context) is at most maxHeight.
                    if (PanelUtil.portraitKeyboardHeight == -1 && PanelUtil.landscapeKeyboardHeight == -1 || PanelUtil.getKeyboardHeight(context) <= maxHeight) {
                        hideWithDelay(false, true)
                        return
                    }
                }
                readyToShow = true
                // focusEditText is cleared here, so a later hideKeyboard call uses the host view's
                // window token instead of the edit text's.
                focusEditText = false
                if (v.hasFocus()) {
                    v.clearFocus()
                }
                readyToShow = false
            }
        } else {
            // For a hidden keyboard, hideWithDelay(false, false) runs no task and leaves
            // readyToShow false.
            hideWithDelay(false, false)
        }
    }
}
