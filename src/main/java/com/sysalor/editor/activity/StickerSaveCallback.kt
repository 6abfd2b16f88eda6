/*
 * Saves the current sticker bitmap into the public DCIM/ImageX/ps/ folder on the IO dispatcher,
 * then shows a toast on Main. Rapid repeat taps are ignored, and nothing is saved when ptuView or
 * its sticker is null.
 */
package com.sysalor.editor.activity

import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.common.util.createExternalPublicDirectoryImageUri
import com.sysalor.common.util.saveImageToExternalPublicDirectory
import com.sysalor.editor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StickerSaveCallback(private val activity: PSActivity) : () -> Unit {
    override fun invoke() {
        activity.updateDeleteState()
        // Debounced by the favorites button id, so taps inside ClickUtil's window return early.
        if (ClickUtil.isFastDoubleClick(R.id.cl_favorites)) {
            return
        }
        // The sticker is read on the calling thread before switching to IO.
        val sticker = activity.ptuView?.sticker ?: return
        activity.launch(Dispatchers.IO) {
            val uri = createExternalPublicDirectoryImageUri(
                activity,
                publicDirectory = "DCIM/ImageX/ps/",
            )
            // A null URI skips the save, yet the delay and toast still run.
            uri?.let {
                saveImageToExternalPublicDirectory(
                    activity, sticker, it
                )
            }
            delay(500)
            withContext(Dispatchers.Main) {
                ToastUtil.longBottom(R.string.ps_8)
            }
        }
    }
}
