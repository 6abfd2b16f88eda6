/*
 * Builds a local-edit layer over the source bitmap and returns the result of its init call.
 */
package com.sysalor.editor.fragment.localedit

import android.graphics.Bitmap
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.LocalEditLayer

internal fun createLocalEditLayer(editor: EditorView, source: Bitmap): LocalEditLayer {
    return LocalEditLayer(editor, source)
        .init()
}
