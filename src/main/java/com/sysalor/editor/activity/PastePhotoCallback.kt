/*
 * Pastes into ptuView while a loading indicator is shown, then adds the item on the IO dispatcher.
 */
package com.sysalor.editor.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PastePhotoCallback(private val activity: PSActivity) : () -> Unit {
    override fun invoke() {
        activity.updateDeleteState()
        activity.showLoading()
        activity.ptuView?.paste()
        activity.launch(Dispatchers.IO) {
            activity.ptuView?.addItem()
            // Keeps the loading indicator up 500 ms after addItem returns, then hides it on Main.
            delay(500)
            withContext(Dispatchers.Main) {
                activity.hideLoading()
            }
        }
    }
}
