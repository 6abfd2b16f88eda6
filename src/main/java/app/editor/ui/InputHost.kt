package app.editor.ui

import android.content.Context
import android.view.View
import android.widget.EditText

/**
 * The content area of a panel layout: its text field, the view that takes focus instead of it,
 * the panel that touches are checked against, and whether the area is paused.
 */
interface InputHost {
    val editText: EditText?
    val view: View
    val context: Context
    val isPaused: Boolean
    val panel: View?
    val tag: String
}
