/*
 * Exit dialog cancel callback that does nothing, so the editor stays as it is.
 */
package com.sysalor.editor.fragment.localedit

object ExitDialogCancelAction : () -> Unit {
    override fun invoke() {
    }
}
