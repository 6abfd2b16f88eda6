package com.sysalor.editor.fragment.remove

/**
 * No-op callback for the remove guide.
 */
internal object RemoveGuideCallback : () -> Unit {
    /**
     * Can be passed wherever a () -> Unit is needed; calling it has no effect.
     */
    override fun invoke() {
    }
}
