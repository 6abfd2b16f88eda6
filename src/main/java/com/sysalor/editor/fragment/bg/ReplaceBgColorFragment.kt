package com.sysalor.editor.fragment.bg

import com.sysalor.editor.activity.ReplaceBgActivity
import com.sysalor.editor.activity.ReplaceBgActivity2
import com.sysalor.editor.fragment.ColorPickerFragment
import com.sysalor.editor.view.editor.EditorView

/**
 * The colour picker of the replace-background screens: its picker reads colours from their
 * editor view.
 */
class ReplaceBgColorFragment : ColorPickerFragment() {
    override fun bindView(): EditorView? =
        (activity as? ReplaceBgActivity)?.editorView ?: (activity as? ReplaceBgActivity2)?.editorView
}
