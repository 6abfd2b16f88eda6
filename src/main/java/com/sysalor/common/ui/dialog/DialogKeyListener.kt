/*
 * Handles the back key for several dialog fragments in one listener, where kind picks which dialog
 * type owner is cast to and what the key does. Only the key release counts: each branch returns
 * true when it acts, and everything else falls through to false so the dialog's own handling runs.
 */
package com.sysalor.common.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import com.sysalor.editor.dialog.ColorizeDialog
import com.sysalor.editor.dialog.ContRastDialog
import com.sysalor.editor.dialog.DeScratchDialog
import com.sysalor.editor.dialog.DoubleExposureDialog
import com.sysalor.editor.dialog.DynamicFaceDialog
import com.sysalor.editor.dialog.EnhanceDialog
import com.sysalor.editor.dialog.NetFailTipsDialog
import com.sysalor.editor.dialog.ReplaceSkyDialog
import com.sysalor.editor.dialog.SpiralDialog

/**
 * 多个对话框共用的返回键处理，kind 决定 owner 是哪一种对话框
 */
class DialogKeyListener(private val owner: DialogFragment, private val kind: Int) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Kinds 0 to 8 map to fixed dialog types and any other value falls to SpiralDialog; if
        // owner is not the type its kind names, the cast throws ClassCastException on the first
        // key event.
        when (kind) {
            0 -> with(owner as RecommendAppDialog) {
                // Back steps through the web history while there is any; on the first page
                // canGoBack is false, so the method returns false and the dialog's default back
                // handling applies.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && webView?.canGoBack() == true) {
                    webView?.goBack()
                    return true
                }
            }
            1 -> with(owner as ColorizeDialog) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // The callback gets 997 here and for DeScratchDialog, but 1002 for the other
                    // editor dialogs, and the dialog is dismissed after the callback.
                    onClickListener?.invoke(997)
                    dismiss()
                    return true
                }
            }
            2 -> with(owner as ContRastDialog) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onClickListener?.invoke(1002)
                    dismiss()
                    return true
                }
            }
            3 -> with(owner as DeScratchDialog) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onClickListener?.invoke(997)
                    dismiss()
                    return true
                }
            }
            4 -> with(owner as DoubleExposureDialog) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onClickListener?.invoke(1002)
                    dismiss()
                    return true
                }
            }
            5 -> with(owner as DynamicFaceDialog) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onClickListener?.invoke(1002)
                    dismiss()
                    return true
                }
            }
            6 -> with(owner as EnhanceDialog) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onClickListener?.invoke(1002)
                    dismiss()
                    return true
                }
            }
            7 -> with(owner as NetFailTipsDialog) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    // Unlike the other branches this one does not dismiss, so whether the dialog
                    // closes depends on closeListener; back is consumed even when the listener is
                    // null.
                    closeListener?.invoke()
                    return true
                }
            }
            8 -> with(owner as ReplaceSkyDialog) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onClickListener?.invoke(1002)
                    dismiss()
                    return true
                }
            }
            else -> with(owner as SpiralDialog) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onClickListener?.invoke(1002)
                    dismiss()
                    return true
                }
            }
        }
        // Reached for every other key, for key presses rather than releases, and for kind 0 when
        // there is no history.
        return false
    }
}
