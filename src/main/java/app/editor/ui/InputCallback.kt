package app.editor.ui

/** Told when the soft keyboard's height or visibility changes. */
interface InputCallback {
    fun onKeyboardHeightChanged(height: Int, maxHeight: Int, visible: Boolean)
}
