/*
 * Unhides the fragment's atmosphere layer, if present, and redraws the editor view.
 */
package com.sysalor.editor.fragment.atmosphere

internal class ShowEditorLayerCallback(val fragment: AtmosphereFragment) : () -> Unit {
    override fun invoke() {
        fragment.getAtmosphereLayer()?.isHide = false
        fragment.editorView?.refresh()
    }
}
