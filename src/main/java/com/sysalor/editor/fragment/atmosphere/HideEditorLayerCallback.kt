/*
 * Hides the fragment's atmosphere layer, if present, and redraws the editor view.
 */
package com.sysalor.editor.fragment.atmosphere

internal class HideEditorLayerCallback(val fragment: AtmosphereFragment) : () -> Unit {
    override fun invoke() {
        fragment.getAtmosphereLayer()?.isHide = true
        fragment.editorView?.refresh()
    }
}
