package app.request.tracker

import app.editor.ui.SoftInputController

/**
 * The delayed step of [SoftInputController.hideWithDelay]: once the delay has passed the field is
 * no longer waiting to show, and with [immediate] the keyboard is hidden and focus cleared.
 */
class ShowKeyboardTask(val controller: SoftInputController) : Runnable {
    @JvmField
    var immediate = false

    override fun run() {
        controller.readyToShow = false
        if (immediate) {
            controller.hideKeyboard(true)
        }
    }
}
