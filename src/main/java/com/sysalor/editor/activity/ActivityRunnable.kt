/*
 * Runs one deferred action on an activity, chosen by the int passed in: load the editor view,
 * clear the editor view's padding, set up the text layer, or click the exit-adjust button. Each
 * action casts the activity to a specific subclass, so a mismatched pairing throws
 * ClassCastException when run.
 */
package com.sysalor.editor.activity

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ActivityRunnable(private val activity: BaseActivity, private val actionType: Int) : Runnable {
    companion object {
        const val DEFAULT = 0
        const val REMOVE_MARGIN = 1

        //text edit
        const val TEXT_EDIT_PANEL_POST = 2
    }

    override fun run() {
        when(actionType) {
            DEFAULT -> {
                (activity as EditorActivity).run {
                    lifecycleScope.launch {
                        loadEditorView()
                    }
                }
            }
            REMOVE_MARGIN -> {
                (activity as MelnoTroActivity).run {
                    fragment?.editorView?.setPadding(0, 0, 0, 0)
                }
            }
            TEXT_EDIT_PANEL_POST -> {
                (activity as TextEditActivity).run {
                    setupTextLayer()
                }
            }
            else -> {
                (activity as ReplaceBgActivity).run {
                    // Every action type other than 0, 1 and 2 ends up here.
                    binding?.ivExitAdjust?.performClick()
                }
            }
        }
    }
}
