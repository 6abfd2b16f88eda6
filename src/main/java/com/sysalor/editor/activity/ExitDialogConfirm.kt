/*
 * Confirm callback for the exit dialog. It logs an analytics click event for the editor's
 * exit-confirm button, then runs the supplied exit action.
 */
package com.sysalor.editor.activity

import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R

/**
 * exit 需执行 EditorActivity 的 super.onBackPressed()
 */
class ExitDialogConfirm(
    private val activity: EditorActivity,
    private val exit: () -> Unit
) : () -> Unit {
    override fun invoke() {
        analysis(
            activity,
            R.string.anal_com_editor,
            R.string.anal_com_editor_main,
            R.string.anal_exit_confirm_button,
            R.string.anal_click
        )
        // Runs only after the analytics call returns.
        exit()
    }

}
