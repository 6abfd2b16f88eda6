package com.sysalor.editor.fragment.atmosphere

/**
 * Process-wide holder of the AI cutout state shared by the editor screens. [instance] stays null
 * until one is set; destroy() drops it, so the next screen starts clean. Nothing in the tree sets
 * an instance yet, so the atmosphere screen's teardown call finds none.
 */
class AiCutoutCache private constructor() {

    fun destroy() {
        if (instance === this) {
            instance = null
        }
    }

    companion object {
        @Volatile
        var instance: AiCutoutCache? = null
            private set
    }
}
